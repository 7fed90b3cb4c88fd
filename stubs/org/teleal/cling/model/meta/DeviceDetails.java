// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: device details. getUuid() and
// getSsidName() are the vendor's additions (the <uuid> element of the description, else the UDN without "uuid:";
// and the <ssidName> element).
package org.teleal.cling.model.meta;

public class DeviceDetails {

    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String uuid;
    private final String ssidName;

    public DeviceDetails(String friendlyName, String manufacturer, String modelName, String uuid, String ssidName) {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.uuid = uuid;
        this.ssidName = ssidName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSsidName() {
        return ssidName;
    }
}
