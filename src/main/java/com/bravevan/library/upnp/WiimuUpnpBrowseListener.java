package com.bravevan.library.upnp;

import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;
import org.teleal.cling.model.meta.RemoteDevice;

/**
 * Registry listener of the app: subclasses handle discovery, additions and removals; updates and shutdown are
 * ignored here.
 */
public abstract class WiimuUpnpBrowseListener implements RegistryListener {

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice device) {
    }

    @Override
    public void beforeShutdown(Registry registry) {
    }

    @Override
    public void afterShutdown() {
    }
}
