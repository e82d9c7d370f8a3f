package com.talvevex.waqudao.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信回调Activity，类名必须为WXEntryActivity
 */
public class WXEntryActivity extends WXCallbackActivity{
}
