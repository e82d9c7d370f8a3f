// Stand-in for the Umeng share SDK's SHARE_MEDIA, written from the app's calls: the platforms it
// names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, DINGTALK
}
