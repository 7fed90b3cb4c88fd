package com.solvibex.client.net;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一次 GET 请求：调用方以匿名子类实现回调，再调 get(url)。
 * 在后台线程上调用时就地同步请求并回调；在主线程上调用时改在新线程里请求与回调，不阻塞界面。
 */
public abstract class OkhttpUtil {

    public static final int TIMEOUT = 10000;

    /** 2xx：回包文本，不为 null */
    public abstract void onSuccess(String result);

    /** 连接出错或非 2xx */
    public abstract void onFailure();

    public void get(final String url) {
        Looper looper = Looper.myLooper();
        if (looper != null && looper == Looper.getMainLooper()) {
            new Thread("OkhttpUtil") {
                @Override
                public void run() {
                    request(url);
                }
            }.start();
        } else {
            request(url);
        }
    }

    private void request(String url) {
        String body;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                onFailure();
                return;
            }
            body = read(conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            onFailure();
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        onSuccess(body);
    }

    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
