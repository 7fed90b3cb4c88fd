package com.bravevan.library.utils;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;

/**
 * The IP of a device: the host of its description URL. Null for a device that is not a remote one.
 */
public class WiimuDeviceIPUtils {

    public static String getDeviceIP(Device device) {
        if (device instanceof RemoteDevice)
            return ((RemoteDevice) device).getIdentity().getDescriptorURL().getHost();
        return null;
    }
}
