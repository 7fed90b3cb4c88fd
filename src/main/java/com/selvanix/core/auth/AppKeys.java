package com.selvanix.core.auth;

/** App key and secret of the music service, from the settings sdk.appkey and sdk.secret. */
public class AppKeys {
    public static String appKey = System.getProperty("sdk.appkey", "");
    public static String appSecret = System.getProperty("sdk.secret", "");
}
