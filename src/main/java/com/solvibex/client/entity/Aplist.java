/*
 * Holds one access-point entry as seven String fields, each copied in and out unchanged by a plain
 * getter and setter, with no parsing or checking. Numeric-looking values such as channel and rssi
 * stay text and may be null. The class is package-private, so only code in this package can name
 * it, and it is Serializable under a fixed version id.
 */
package com.solvibex.client.entity;

import java.io.Serializable;

class Aplist implements Serializable {

    /**
     * Fixed so that serialized forms stay readable after recompiling; changing it makes instances
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1320142020L;

    private String ssid;
    private String encry;
    private String auth;
    private String bssid;
    private String channel;
    private String rssi;
    private String extch;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getEncry() {
        return encry;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getExtch() {
        return extch;
    }

    public void setExtch(String extch) {
        this.extch = extch;
    }

    public Aplist() {
        super();
    }

    /**
     * All arguments are Strings taken by position, so passing two in the wrong order still
     * compiles and silently stores them in each other's fields.
     */
    public Aplist(String ssid, String encry, String auth, String bssid, String channel, String rssi, String extch) {
        super();
        this.ssid = ssid;
        this.encry = encry;
        this.auth = auth;
        this.bssid = bssid;
        this.channel = channel;
        this.rssi = rssi;
        this.extch = extch;
    }

    @Override
    public String toString() {
        return "Aplist [ssid = " + ssid + ", encry = " + encry + ", auth = " + auth + ", bssid = " + bssid + ", channel = " + channel + ", rssi = " + rssi + ", extch = "
                + extch + "]";
    }
}
