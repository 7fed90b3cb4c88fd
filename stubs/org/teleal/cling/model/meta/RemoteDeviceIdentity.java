// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: UDN, max age and description URL.
package org.teleal.cling.model.meta;

import java.net.URL;

public class RemoteDeviceIdentity extends DeviceIdentity {

    private final int maxAgeSeconds;
    private final URL descriptorURL;

    public RemoteDeviceIdentity(String udn, int maxAgeSeconds, URL descriptorURL) {
        super(udn);
        this.maxAgeSeconds = maxAgeSeconds;
        this.descriptorURL = descriptorURL;
    }

    public int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public URL getDescriptorURL() {
        return descriptorURL;
    }
}
