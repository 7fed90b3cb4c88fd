// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a device's UDN.
package org.teleal.cling.model.meta;

public class DeviceIdentity {

    private final String udn;

    /**
     * @param udn the UDN as the description gives it, e.g. "uuid:1234"
     */
    public DeviceIdentity(String udn) {
        this.udn = udn;
    }

    public String getUdn() {
        return udn;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") UDN: " + udn;
    }
}
