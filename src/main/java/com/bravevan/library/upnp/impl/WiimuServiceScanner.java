package com.bravevan.library.upnp.impl;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

/**
 * Finds the services of a renderer by service type name ("urn:<domain>:service:<name>:<version>"), so the domain and
 * version may vary: AVTransport and RenderingControl (urn:schemas-upnp-org) and the vendor PlayQueue service
 * (urn:schemas-wiimu-com:service:PlayQueue:1). Throws when the device or the service is missing.
 */
class WiimuServiceScanner {

    static Service findAVTranportService(Device device) throws WiimuActionFailureException {
        return find(device, "AVTransport");
    }

    static Service findRenderingControlService(Device device) throws WiimuActionFailureException {
        return find(device, "RenderingControl");
    }

    static Service findPlayQueueService(Device device) throws WiimuActionFailureException {
        return find(device, "PlayQueue");
    }

    private static Service find(Device device, String name) throws WiimuActionFailureException {
        if (device == null)
            throw WiimuActionFailureException.makeActionException("No device for service " + name);
        for (Service service : device.getServices()) {
            String type = service.getServiceType();
            if (type != null && type.contains(":service:" + name + ":"))
                return service;
        }
        throw WiimuActionFailureException.makeActionException("Service " + name + " not found on " + device);
    }
}
