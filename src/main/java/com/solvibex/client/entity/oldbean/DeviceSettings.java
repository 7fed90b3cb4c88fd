/*
 * Typed accessors over the inherited JSON settings for one device: its access-point name and
 * capabilities, the Wi-Fi network it joined, its MAC address and IP, who configured the network, a
 * Wi-Fi state code, and test and screen flags. Each getter and setter pair reads or writes one
 * fixed key through BaseSettings.
 */
package com.solvibex.client.entity.oldbean;

public class DeviceSettings extends BaseSettings {
    public static final String DEVICE_AP_NAME_PREFIX = "WifiMusic-Ap";
    /**
     * Values meant for setWhoSetNetWork, although that setter stores any string.
     */
    public static final String WHO_SET_NETWORK_PHONE = "phone";
    public static final String WHO_SET_NETWORK_SOUNDBOX = "soundBox";

    /**
     * Three-digit string codes for setWifiState. getWifiState returns WIFI_STATE_INIT when the key
     * is missing.
     */
    public static final String WIFI_STATE_INIT = "000";
    public static final String WIFI_STATE_SUCCESS = "001";
    public static final String WIFI_STATE_FAILURE = "002";


    public String getApSsid() {
        return settings.optString("apSsid");
    }

    public void setApSsid(String ssid) {
        setSettings("apSsid", ssid);
    }

    public String getApCapabilities() {
        return settings.optString("capabilities");
    }

    public void setApCapabilities(String capabilities) {
        setSettings("capabilities", capabilities);
    }

    /**
     * Uses the same "ssid" and "bssid" keys as AppSettings, but each instance holds its own JSON
     * object, so the values do not collide.
     */
    public String getWifiSsid() {
        return settings.optString("ssid");
    }

    public void setWifiSsid(String ssid) {
        setSettings("ssid", ssid);
    }

    public String getWifiBssid() {
        return settings.optString("bssid");
    }

    public void setWifiBssid(String bssid) {
        setSettings("bssid", bssid);
    }

    public String getMacAddress() {
        return settings.optString("macAddress");
    }

    public void setMacAddress(String macAddress) {
        setSettings("macAddress", macAddress);
    }

    public String getWhoSetNetWork() {
        return settings.optString("whoSetNetWork");
    }

    public void setWhoSetNetWork(String whoSetNetWork) {
        setSettings("whoSetNetWork", whoSetNetWork);
    }

    public String getWifiState() {
        return settings.optString("wifiState", WIFI_STATE_INIT);
    }

    public void setWifiState(String wifiState) {
        setSettings("wifiState", wifiState);
    }


    /**
     * isTestState and hasScreen are overloaded: the no-argument form reads and the boolean form
     * writes.
     */
    public boolean isTestState() {
        return settings.optBoolean("testState", false);
    }

    public void isTestState(boolean testState) {
        setSettings("testState", testState);
    }

    /**
     * optBoolean without a default gives false when the key is missing or not a boolean.
     */
    public boolean hasScreen() {
        return settings.optBoolean("hasScreen");
    }

    public void hasScreen(boolean bool) {
        setSettings("hasScreen", bool);
    }

    public String getIp() {
        return settings.optString("ip");
    }

    public void setIp(String ip) {
        setSettings("ip", ip);
    }
}
