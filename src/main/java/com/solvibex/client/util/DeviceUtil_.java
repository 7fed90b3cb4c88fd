/*
 * Subclass of the @EBean DeviceUtil that holds a Context. Each getInstance_ call builds a new
 * instance, rebind swaps the stored Context, and init_ does nothing.
 */
package com.solvibex.client.util;

import android.content.Context;

public final class DeviceUtil_
    extends DeviceUtil {

    private Context context_;

    private DeviceUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static DeviceUtil_ getInstance_(Context context) {
        return new DeviceUtil_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
