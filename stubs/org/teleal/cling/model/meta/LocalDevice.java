// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a device hosted by this program.
// The app only names the type; this control point never creates one.
package org.teleal.cling.model.meta;

public class LocalDevice extends Device {

    public LocalDevice(DeviceIdentity identity, String deviceType, DeviceDetails details, Service[] services) {
        super(identity, deviceType, details, services);
    }
}
