package com.solvibex.client.util;

import java.util.Locale;
import java.util.regex.Pattern;

import bean.WifiTrack;

/**
 * 字符串工具：空安全的比较、时间格式、IP 校验、歌曲来源的换算。
 */
public class StringUtils {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * 歌曲来源在 custom:className 里的名字，下标即 WifiTrack 的 source 值。
     */
    private static final String[] IOS_SOURCES = {"CrazyTrack", "LocalTrack", "XiamiTrack", "HimalayaTrack"};

    public static boolean contains(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        return str.contains(searchStr);
    }

    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 秒数 → "HH:mm:ss"，负数按 0 算。
     */
    public static String setTimeStr(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 毫秒 → "mm:ss"，满一小时为 "H:mm:ss"。
     */
    public static String setTimeStrMS(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long total = ms / 1000;
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isboolIp(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /**
     * 歌曲来源 → 服务器的 ctype：自家服务器 0，虾米 1000，喜马拉雅 1001。
     */
    public static int changeCtype(int source) {
        switch (source) {
            case WifiTrack.XIAMI:
                return WifiTrack.CTYPE_XIAMI;
            case WifiTrack.HIMALAYA:
                return WifiTrack.CTYPE_HIMALAYA;
            default:
                return WifiTrack.CTYPE_SERVER;
        }
    }

    public static String androidSourceToIOSSource(int source) {
        if (source < 0 || source >= IOS_SOURCES.length) {
            source = WifiTrack.CRAZY;
        }
        return IOS_SOURCES[source];
    }

    public static int IOSSourceToandroidSource(String className) {
        for (int i = 0; i < IOS_SOURCES.length; i++) {
            if (IOS_SOURCES[i].equals(className)) {
                return i;
            }
        }
        return WifiTrack.CRAZY;
    }
}
