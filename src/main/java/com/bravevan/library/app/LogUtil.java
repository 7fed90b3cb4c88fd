package com.bravevan.library.app;

import android.util.Log;

/**
 * Logger of the UPnP library; silent unless the application enables it (WiimuUpnpApplication.enableWiimuLogger()).
 */
public class LogUtil {

    static boolean enabled;

    public static void log(String tag, String msg) {
        if (enabled)
            Log.i(tag, msg);
    }
}
