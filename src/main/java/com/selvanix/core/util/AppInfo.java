package com.selvanix.core.util;

public class AppInfo {
    public static String USER_AGENT = "Android";
}
