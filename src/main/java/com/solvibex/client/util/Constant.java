/*
 * App-wide constants: storage folders, the port used in local-track URLs, and notification action
 * names.
 */
package com.solvibex.client.util;

import android.os.Environment;

import java.io.File;

/**
 * 项目常量
 */

public class Constant {
    // 文件存储根目录
    public final static String DIR_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    // 文件夹总
    public final static String PACKAGE_NAME = "WifiMusicClient";
    /**
     * All folders sit under external storage plus /WifiMusicClient, resolved once when the class
     * loads.
     */
    public final static String DIR_BASE = DIR_ROOT + File.separator + PACKAGE_NAME;
    public final static String DIR_DB = DIR_BASE + File.separator + "";
    public final static String DIR_CACHE = DIR_BASE + File.separator + "Cache";
    public final static String DIR_LRC = DIR_BASE + File.separator + "";
    public final static String DIR_APK = DIR_BASE + File.separator + "Apk";
    public final static String DIR_BAIDU_LRC = DIR_BASE + File.separator + "" + File.separator + "";// 百度

    /**
     * playLocal() puts this port into the http URLs it builds for local files.
     */
    public final static int PORT = 37000;

    public final static int BITMAP_STANDRD_WIDTH = 72;

    public final static String ACTION_MUSIC_NOTIFICATION_PLAY_OR_PAUSE = "music_notification_play_or_pause";
    public final static String ACTION_MUSIC_NOTIFICATION_NEXT = "music_notification_next";
    public final static String ACTION_MUSIC_NOTIFICATION_CLOSE = "music_notification_close";

}
