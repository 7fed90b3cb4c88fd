// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves: the sign-in platforms
// the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
