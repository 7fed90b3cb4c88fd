package com.solvibex.client.util;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class PrefsUtil_
    extends SharedPreferencesHelper
{


    public PrefsUtil_(Context context) {
        super(context.getSharedPreferences("PrefsUtil", 0));
    }

    public StringPrefField ip() {
        return stringField("ip", "");
    }

    public StringPrefField ssid() {
        return stringField("ssid", "");
    }

    public StringPrefField lastDeviceType() {
        return stringField("lastDeviceType", "");
    }

    public StringPrefField userJson() {
        return stringField("userJson", "");
    }

    public StringPrefField platform() {
        return stringField("platform", "");
    }

    public BooleanPrefField isSkipLogin() {
        return booleanField("isSkipLogin", false);
    }

}
