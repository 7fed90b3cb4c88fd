/*
 * Reports the device's connectivity as one of three integer states and sets read and connect
 * timeouts, in milliseconds, on a Spring RestTemplate's request factory. existNet is built on
 * getNetState. The RestClientSupport overload unwraps its template and hands it to the
 * RestTemplate overload, which does the real work. Passing -1 for a timeout leaves that timeout as
 * it is.
 */
package com.solvibex.client.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class NetUtils {

    public static final int NET_STATE_NOCONECT = 0;
    public static final int NET_STATE_WIFI = 1;
    public static final int NET_STATE_OTHER = 2;

    /**
     * 获取当前网络状态
     */
    public static int getNetState(Context context) {
        // Starts as no connection, so both a null active network and one that is not yet connected
        // return 0.
        int state = NET_STATE_NOCONECT;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            int nType = info.getType();
            // Any connected type other than Wi-Fi, such as mobile data, maps to NET_STATE_OTHER.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                state = NET_STATE_WIFI;
            } else {
                state = NET_STATE_OTHER;
            }
        }
        return state;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean existNet(Context context) {
        return getNetState(context) != NET_STATE_NOCONECT;
    }

    /**
     * 配置超时时间，单位毫秒
     */
    public static void configTimeout(RestClientSupport restSupport,
                                     int readTimeout, int connectTimeout) {
        // A null support object makes the call do nothing, just as a null template does below.
        if (restSupport == null) {
            return;
        }
        RestTemplate template = restSupport.getRestTemplate();
        configTimeout(template, readTimeout, connectTimeout);
    }

    /**
     * 配置超时时间，单位毫秒
     */
    public static void configTimeout(RestTemplate template, int readTimeout,
                                     int connectTimeout) {
        if (template == null) {
            return;
        }
        // Goes on if either value is above -1; with readTimeout 5000 and connectTimeout -1, only
        // the read timeout is set.
        if (readTimeout > -1 || connectTimeout > -1) {
            ClientHttpRequestFactory factory = template.getRequestFactory();
            // Only these two factory classes are configured; any other factory is left unchanged,
            // with no error.
            if (factory instanceof SimpleClientHttpRequestFactory) {
                SimpleClientHttpRequestFactory simpleClientHttpRequestFactory = (SimpleClientHttpRequestFactory) factory;
                if (readTimeout != -1)
                    simpleClientHttpRequestFactory.setReadTimeout(readTimeout);
                if (connectTimeout != -1)
                    simpleClientHttpRequestFactory
                            .setConnectTimeout(connectTimeout);
            } else if (factory instanceof HttpComponentsClientHttpRequestFactory) {
                HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory = (HttpComponentsClientHttpRequestFactory) factory;
                if (readTimeout != -1)
                    httpComponentsClientHttpRequestFactory
                            .setReadTimeout(readTimeout);
                if (connectTimeout != -1)
                    httpComponentsClientHttpRequestFactory
                            .setConnectTimeout(connectTimeout);
            }
        }
    }
}
