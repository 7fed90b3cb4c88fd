package com.bravevan.library.smartlinkver2;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * EasyLink Wi-Fi provisioning. A run sends the pairing data (the phone's SSID and the password) once a second as a
 * UDP datagram to each loopback host of "upnp.search.hosts" (EasyLink port 65123), and after each send asks the search
 * executor whether a new speaker answers (the executor notes the ones already answering first); the first answer
 * completes the link, else the run times out after
 * MAX_DURATION seconds.
 */
public class EasylinkBroadcastReceiver {

    static final int MAX_DURATION = 60;
    static final int EASYLINK_PORT = 65123;

    private Application app;
    private SampleEasylinkSearchImpl searchExecutor;
    private volatile Thread worker;
    private OnLinkingListener listener;

    public void onCreate(Application app) {
        this.app = app;
    }

    public void setEasylinkSearchExecutor(SampleEasylinkSearchImpl searchExecutor) {
        this.searchExecutor = searchExecutor;
    }

    public synchronized void onStartEasylink(Application app, final String password, final OnLinkingListener l) {
        onStopEasylink();
        this.app = app;
        this.listener = l;
        final String ssid = currentSsid(app);
        l.onStart();
        Thread t = new Thread("easylink") {
            @Override
            public void run() {
                try {
                    if (searchExecutor != null)
                        searchExecutor.begin();
                } catch (Exception e) {
                    l.onSendFailure(e);
                }
                for (int i = 0; i < MAX_DURATION && worker == this; i++) {
                    try {
                        long started = System.currentTimeMillis();
                        sendPairingData(ssid, password);
                        l.onSending(i, MAX_DURATION);
                        String[] found = searchExecutor != null ? searchExecutor.search() : null;
                        if (found != null && worker == this) {
                            worker = null;
                            l.onLinkCompleted(found[0], found[1]);
                            return;
                        }
                        long left = 1000 - (System.currentTimeMillis() - started);
                        if (left > 0)
                            Thread.sleep(left);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        l.onSendFailure(e);
                    }
                }
                if (worker == this) {
                    worker = null;
                    l.onTimeout();
                }
            }
        };
        worker = t;
        t.start();
    }

    public synchronized void onStopEasylink() {
        Thread t = worker;
        worker = null;
        if (t != null) {
            t.interrupt();
            if (listener != null)
                listener.onStop();
        }
    }

    public void onDestroy(Application app) {
        onStopEasylink();
        this.app = null;
    }

    private static String currentSsid(Application app) {
        WifiManager wm = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        return ssid != null ? ssid.replace("\"", "") : "";
    }

    private static void sendPairingData(String ssid, String password) throws Exception {
        byte[] s = ssid.getBytes("UTF-8");
        byte[] p = (password != null ? password : "").getBytes("UTF-8");
        byte[] data = new byte[2 + s.length + p.length];
        data[0] = (byte) s.length;
        data[1] = (byte) p.length;
        System.arraycopy(s, 0, data, 2, s.length);
        System.arraycopy(p, 0, data, 2 + s.length, p.length);
        DatagramSocket socket = new DatagramSocket();
        try {
            for (String h : System.getProperty("upnp.search.hosts", "").split(",")) {
                if (h.trim().length() == 0)
                    continue;
                InetAddress host = InetAddress.getByName(h.trim());
                if (host.isLoopbackAddress())
                    socket.send(new DatagramPacket(data, data.length, host, EASYLINK_PORT));
            }
        } finally {
            socket.close();
        }
    }
}
