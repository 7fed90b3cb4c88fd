package com.solvibex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solvibex.standin.files.FileServer;
import com.solvibex.standin.music.MusicServer;
import com.solvibex.standin.sdk.SdkServer;
import com.solvibex.standin.speaker.SpeakerStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * The hosts the app talks to, on this machine (see stubs/ and the address plan in the README), and the phone's Wi-Fi.
 * start() sets the settings the app and the stand-ins read (a setting already given with -D is kept) and starts every
 * stand-in once; stop() ends them (a JVM shutdown hook does it too). Stand-ins bind fixed loopback addresses, so a
 * test class that starts them stops them in its @AfterClass. phoneOnWifi() puts the phone on Wi-Fi (IP 127.0.0.1,
 * SSID HomeNetwork) through Robolectric's shadows; call it after the application exists and before a screen that
 * searches opens. Addresses: UPnP speakers 127.0.0.2 and 127.0.0.3, socket speaker 127.0.0.4, a UPnP speaker that has
 * not joined the network yet 127.0.0.5 (it joins through EasyLink with SSID HomeNetwork and password home-pass and then
 * stays joined until leave() or the stand-ins' restart), direct-mode speaker
 * solvibex.direct.ip (127.0.5.254), music server 127.0.1.1:8080, file server 127.0.1.2:80, SDK server 127.0.1.3:80.
 */
public final class StandIns {

    public static final String PHONE_IP = "127.0.0.1";
    public static final String SSID = "HomeNetwork";
    /** UPnP speakers (found by the unicast search), the socket speaker. */
    public static final String UPNP_1 = "127.0.0.2", UPNP_2 = "127.0.0.3", SOCKET = "127.0.0.4";
    /** The UPnP speaker that waits for EasyLink pairing data, and the home network's password it joins with. */
    public static final String UNJOINED = "127.0.0.5", HOME_PASSWORD = "home-pass";

    private static final List<Object> running = new ArrayList<Object>();
    private static Thread hook;

    private StandIns() {
    }

    public static synchronized void start() throws IOException {
        if (!running.isEmpty()) {
            return;
        }
        setting("music.key", UUID.randomUUID().toString().replace("-", ""));
        setting("sdk.appkey", UUID.randomUUID().toString().replace("-", ""));
        setting("sdk.secret", UUID.randomUUID().toString().replace("-", ""));
        setting("solvibex.direct.ip", "127.0.5.254");
        setting("solvibex.direct.prefix", "127.0.5.");
        setting("upnp.search.hosts", UPNP_1 + "," + UPNP_2 + "," + UNJOINED + "," + System.getProperty("solvibex.direct.ip"));
        try {
            running.add(speaker(UPNP_1, "upnp"));
            running.add(speaker(UPNP_2, "upnp"));
            running.add(speaker(SOCKET, "socket"));
            running.add(unjoinedSpeaker());
            running.add(speaker(System.getProperty("solvibex.direct.ip"), "upnp"));
            running.add(MusicServer.start());
            running.add(FileServer.start());
            running.add(SdkServer.start(new File(System.getProperty("stubs.dir", "stubs"), "sdk-data.json"),
                    "127.0.1.3", 80));
        } catch (IOException e) {
            stop();
            throw e;
        }
        hook = new Thread("stand-ins-stop") {
            @Override
            public void run() {
                stop();
            }
        };
        Runtime.getRuntime().addShutdownHook(hook);
    }

    public static synchronized void stop() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Object s = running.get(i);
            if (s instanceof SpeakerStandIn) {
                ((SpeakerStandIn) s).stop();
            } else if (s instanceof MusicServer) {
                ((MusicServer) s).stop();
            } else if (s instanceof FileServer) {
                ((FileServer) s).stop();
            } else if (s instanceof SdkServer) {
                ((SdkServer) s).stop();
            }
        }
        running.clear();
        if (hook != null && Thread.currentThread() != hook) {
            try {
                Runtime.getRuntime().removeShutdownHook(hook);
            } catch (IllegalStateException e) {
                // the JVM is already shutting down
            }
        }
        hook = null;
    }

    /** Wi-Fi on and connected to the home network (IP 127.0.0.1, SSID HomeNetwork). */
    public static void phoneOnWifi() throws IOException {
        phoneOnWifi(PHONE_IP, SSID);
    }

    /** Wi-Fi on and connected with this IP and SSID (e.g. 127.0.5.2 on the direct-mode speaker's own network). */
    public static void phoneOnWifi(String ip, String ssid) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(info);
        shadowInfo.setInetAddress(InetAddress.getByName(ip));
        shadowInfo.setSSID(ssid);
        shadowInfo.setBSSID("02:00:00:00:01:00");
        shadowInfo.setMacAddress("02:00:00:00:00:01");
        shadowInfo.setSupplicantState(SupplicantState.COMPLETED);
        shadowInfo.setNetworkId(1);
        shadowInfo.setRssi(-50);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static SpeakerStandIn speaker(String ip, String kind) throws IOException {
        Properties p = new Properties();
        p.setProperty("ip", ip);
        p.setProperty("kind", kind);
        p.setProperty("usb.dir", System.getProperty("speaker.usb.dir", ""));
        return SpeakerStandIn.start(p);
    }

    /** The speaker at UNJOINED, back off the network (it waits for EasyLink pairing data again). */
    public static void unjoin() throws IOException {
        SpeakerStandIn s = SpeakerStandIn.at(UNJOINED);
        if (s != null) {
            s.leave();
        }
    }

    private static SpeakerStandIn unjoinedSpeaker() throws IOException {
        Properties p = new Properties();
        p.setProperty("ip", UNJOINED);
        p.setProperty("kind", "upnp");
        p.setProperty("joined", "false");
        p.setProperty("ssid", SSID);
        p.setProperty("psk", HOME_PASSWORD);
        return SpeakerStandIn.start(p);
    }

    private static void setting(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
    }
}
