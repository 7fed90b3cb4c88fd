package com.bravevan.library.app;

import android.app.Application;

import com.bravevan.library.upnp.WiimuUpnpBrowseListener;
import com.bravevan.library.upnp.WiimuUpnpTemplate;

import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.android.AndroidUpnpService;

/**
 * Application base of the UPnP library. When enableSearchDevice() is true, onCreate binds the UPnP service through
 * the template (which then searches once), and searches again every half max age, so that devices that still answer
 * stay in the registry (found devices expire after getRegisterItemMaintainMaxAgeSeconds() unless seen again).
 */
public abstract class WiimuUpnpApplication extends Application {

    public static AndroidUpnpService upnpservice;

    private WiimuUpnpTemplate wiimuUpnpTemplate;
    private Timer searchTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.enabled = enableWiimuLogger();
        if (enableSearchDevice()) {
            getWiimuUpnpTemplate().initUpnpSearch();
            int maxAge = getRegisterItemMaintainMaxAgeSeconds();
            if (maxAge > 0) {
                long period = Math.max(1, maxAge / 2) * 1000L;
                searchTimer = new Timer("upnp-search", true);
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getWiimuUpnpTemplate().executeUpnpSearch();
                    }
                }, period, period);
            }
        }
    }

    /**
     * Stops the periodic search and unbinds the UPnP service.
     */
    @Override
    public void onTerminate() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        if (enableSearchDevice()) {
            getWiimuUpnpTemplate().stopUpnpSearch();
        }
        super.onTerminate();
    }

    public synchronized WiimuUpnpTemplate getWiimuUpnpTemplate() {
        if (wiimuUpnpTemplate == null)
            wiimuUpnpTemplate = new WiimuUpnpTemplate(this, newWiimuUpnpBrowseListener());
        return wiimuUpnpTemplate;
    }

    public boolean enableSearchDevice() {
        return false;
    }

    public boolean enableWiimuLogger() {
        return false;
    }

    /**
     * Registry max age of found devices in seconds; 0 keeps the max age the devices announce.
     */
    public int getRegisterItemMaintainMaxAgeSeconds() {
        return 0;
    }

    public abstract WiimuUpnpBrowseListener newWiimuUpnpBrowseListener();

    public void onWifiReconnected() {
    }
}
