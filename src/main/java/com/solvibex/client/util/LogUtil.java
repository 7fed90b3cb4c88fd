package com.solvibex.client.util;

import android.util.Log;

/**
 * 日志输出：不给 tag 时用默认 tag。
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
