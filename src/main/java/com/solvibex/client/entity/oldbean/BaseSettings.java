/*
 * Base for settings beans that keep all their values in one JSONObject. loadSettings replaces that
 * object from a JSON string, and toString serializes it back, so a subclass's state round-trips as
 * text.
 */
package com.solvibex.client.entity.oldbean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSettings {
    protected JSONObject settings = new JSONObject();

    /**
     * Null input keeps the current object. Malformed JSON is only printed, and the current object
     * also stays.
     */
    public void loadSettings(String settings) {
        if (settings != null) {
            try {
                this.settings = new JSONObject(settings);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the runtime subclass name, so each subclass gets its own key.
     */
    public String getKey() {
        return this.getClass().getName();
    }

    @Override
    public String toString() {
        return settings.toString();
    }

    /**
     * A JSONException from put is printed and not passed to the caller.
     */
    protected void setSettings(String key, Object val) {
        try {
            settings.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
