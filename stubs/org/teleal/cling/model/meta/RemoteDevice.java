// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a device found on the network.
package org.teleal.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(RemoteDeviceIdentity identity, String deviceType, DeviceDetails details, Service[] services) {
        super(identity, deviceType, details, services);
    }

    @Override
    public RemoteDeviceIdentity getIdentity() {
        return (RemoteDeviceIdentity) super.getIdentity();
    }
}
