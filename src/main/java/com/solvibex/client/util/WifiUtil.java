package com.solvibex.client.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi 帮助方法：本机 IP、SSID、扫描、等待连上。
 */
public class WifiUtil {

    /** 没给超时时等待连上的秒数 */
    public static final int DEFAULT_TIMEOUT = 30;

    public interface WifiConnectedListener {
        void onConnected();

        void timeout();
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiInfo getConnectionInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    /**
     * 本机 Wi-Fi 的 IP，"a.b.c.d"；WifiInfo 里的整数是低字节在前。
     */
    public static String getIp(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return intToIp(info == null ? 0 : info.getIpAddress());
    }

    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 当前 SSID，去掉系统加的一对引号；没有连接时为 ""。
     */
    public static String getSSID(Context context) {
        WifiInfo info = getConnectionInfo(context);
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replaceAll("^\"|\"$", "");
    }

    /**
     * 当前是否走 Wi-Fi：Wi-Fi 打开且已拿到 IP（0.0.0.0 算没有）。
     */
    public static boolean curIsWifi(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (!wifiManager.isWifiEnabled()) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getIpAddress() != 0;
    }

    /**
     * 注册扫描结果广播并开始扫描；receiver 由调用方注销。
     */
    public static void startScan(Context context, BroadcastReceiver receiver) {
        WifiManager wifiManager = getWifiManager(context);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
    }

    public static void setWifiConnectedListener(Context context, WifiConnectedListener listener) {
        setWifiConnectedListener(context, DEFAULT_TIMEOUT, listener);
    }

    /**
     * 在后台线程每秒查一次，连上（握手完成且有 IP）就回调 onConnected，
     * timeoutSec 秒内没连上则回调 timeout。回调都在后台线程。
     */
    public static void setWifiConnectedListener(final Context context, final int timeoutSec,
                                                final WifiConnectedListener listener) {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i <= timeoutSec; i++) {
                    if (isConnected(context)) {
                        listener.onConnected();
                        return;
                    }
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                listener.timeout();
            }
        }.start();
    }

    private static boolean isConnected(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return info != null && info.getIpAddress() != 0
                && info.getSupplicantState() == SupplicantState.COMPLETED;
    }
}
