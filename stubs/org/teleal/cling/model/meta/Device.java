// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a device with its services.
package org.teleal.cling.model.meta;

public abstract class Device {

    private final DeviceIdentity identity;
    private final String deviceType;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceIdentity identity, String deviceType, DeviceDetails details, Service[] services) {
        this.identity = identity;
        this.deviceType = deviceType;
        this.details = details;
        this.services = services != null ? services : new Service[0];
        for (Service s : this.services)
            s.setDevice(this);
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service[] getServices() {
        return services;
    }

    /**
     * True when every service has its actions (its SCPD was read).
     */
    public boolean isFullyHydrated() {
        for (Service s : services)
            if (!s.hasActions())
                return false;
        return true;
    }

    public String getDisplayString() {
        String name = details != null ? details.getFriendlyName() : null;
        String model = details != null ? details.getModelName() : null;
        return (name != null ? name : deviceType) + (model != null ? " " + model : "");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return identity.getUdn().equals(((Device) o).identity.getUdn());
    }

    @Override
    public int hashCode() {
        return identity.getUdn().hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") Identity: " + identity + ", Type: " + deviceType;
    }
}
