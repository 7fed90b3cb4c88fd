package com.solvibex.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solvibex.client.manager.UpdateManager;
import com.solvibex.client.util.Constant;
import com.solvibex.client.util.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版 APK（extra "url"）到 filePath，下完交给安装程序，然后自行结束。
 */
public class UpdateService extends Service {

    public static final int TIMEOUT = 15000;

    /** 下载的 APK 存放处 */
    public static String filePath = Constant.DIR_APK + File.separator + "update.apk";

    private Thread mThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null || (mThread != null && mThread.isAlive())) {
            return START_NOT_STICKY;
        }
        mThread = new Thread("UpdateService") {
            @Override
            public void run() {
                File file = new File(filePath);
                if (download(url, file)) {
                    UpdateManager.installationApk(UpdateService.this, file);
                }
                stopSelf();
            }
        };
        mThread.start();
        return START_NOT_STICKY;
    }

    /**
     * 先下到临时文件，完整后再改名为 file。
     */
    private boolean download(String url, File file) {
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot replace " + file);
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp);
            }
            return true;
        } catch (IOException e) {
            Logs.e("UpdateService download " + url + ": " + e);
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
