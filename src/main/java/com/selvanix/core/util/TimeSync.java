package com.selvanix.core.util;

public class TimeSync {
    public static long getCurrentSyncMills() {
        return System.currentTimeMillis();
    }
}
