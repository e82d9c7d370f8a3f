/*
 * Adds nothing; all behavior is inherited from the Umeng DingCallBack class.
 */
package com.talvevex.waqudao.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
