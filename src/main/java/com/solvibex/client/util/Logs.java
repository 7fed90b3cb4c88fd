package com.solvibex.client.util;

import android.util.Log;

/**
 * 日志输出，统一用一个 tag。
 */
public class Logs {
    public static final String TAG = "crazyboa";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
