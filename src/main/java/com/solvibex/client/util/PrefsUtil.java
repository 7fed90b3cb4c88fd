package com.solvibex.client.util;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * 应用的 SharedPreferences：上次的 Wi-Fi（ip/ssid）、上次连接的音箱、登录信息。
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface PrefsUtil {

    @DefaultString("")
    String ip();

    @DefaultString("")
    String ssid();

    /** 上次连接的音箱，LastConnMessage 的 JSON */
    @DefaultString("")
    String lastDeviceType();

    /** 登录结果 JSON 的 Base64 */
    @DefaultString("")
    String userJson();

    /** 登录平台："weixin"/"qq"/"sina"，未登录为 "" */
    @DefaultString("")
    String platform();

    @DefaultBoolean(false)
    boolean isSkipLogin();
}
