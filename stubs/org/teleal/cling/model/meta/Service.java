// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a service of a device with the
// actions of its SCPD, in declared order.
package org.teleal.cling.model.meta;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class Service {

    private final String serviceType;
    private final String serviceId;
    private final URL descriptorURL;
    private final URL controlURL;
    private final URL eventSubscriptionURL;
    private final Map<String, Action> actions = new LinkedHashMap<String, Action>();
    private Device device;

    public Service(String serviceType, String serviceId, URL descriptorURL, URL controlURL,
                   URL eventSubscriptionURL, Action[] actions) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.descriptorURL = descriptorURL;
        this.controlURL = controlURL;
        this.eventSubscriptionURL = eventSubscriptionURL;
        if (actions != null) {
            for (Action a : actions) {
                a.setService(this);
                this.actions.put(a.getName(), a);
            }
        }
    }

    public String getServiceType() {
        return serviceType;
    }

    public URL getControlURL() {
        return controlURL;
    }

    public URL getEventSubscriptionURL() {
        return eventSubscriptionURL;
    }

    /**
     * Returns null when the SCPD declares no action of that name.
     */
    public Action getAction(String name) {
        return actions.get(name);
    }

    public boolean hasActions() {
        return !actions.isEmpty();
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") ServiceId: " + serviceId;
    }
}
