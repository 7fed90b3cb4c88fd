/*
 * Typed accessors over the JSON object inherited from BaseSettings, holding app-level flags plus a
 * saved network SSID and BSSID. Each getter reads one fixed key with a default, and each setter
 * writes through setSettings, so values set here show up in toString output.
 */
package com.solvibex.client.entity.oldbean;

@SuppressWarnings("CanBeFinal")
public class AppSettings extends BaseSettings {

    /**
     * Returns true until the key has been written, so a fresh or never-loaded settings object
     * reports the first state.
     */
    public boolean isAppFirstState() {
        return settings.optBoolean("appFirstState", true);
    }

    public void setAppFirstState(boolean bool) {
        setSettings("appFirstState", bool);
    }

    public String getSsid() {
        return settings.optString("ssid");
    }

    public void setSsid(String ssid) {
        setSettings("ssid", ssid);
    }

    public String getBssid() {
        return settings.optString("bssid");
    }

    public void setBssid(String bssid) {
        setSettings("bssid", bssid);
    }

    /**
     * This is an overloaded pair. The no-argument form reads the flag, defaulting to true, and the
     * boolean form stores it.
     */
    public boolean doCheckUpdate() {
        return settings.optBoolean("checkUpdate", true);
    }

    public void doCheckUpdate(boolean checkUpdate) {
        setSettings("checkUpdate", checkUpdate);
    }

    /**
     * Defaults to false when the key is absent.
     */
    public boolean hasRememberedExitMode() {
        return settings.optBoolean("rememberedExitMode", false);
    }

    public void setRememberedExitMode(boolean remember) {
        setSettings("rememberedExitMode", remember);
    }
}
