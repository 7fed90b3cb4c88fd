package com.bravevan.library.upnp;

import org.teleal.cling.model.meta.Device;

/**
 * Opens GENA subscriptions to the services of a renderer.
 */
public interface IWiimuSubscriptionEvent {

    void subscriptEventAVTransport(Device mediaRender, IWiimuSubscriptionEventCallback callback) throws Exception;

    void subscriptEventPlayQueue(Device mediaRender, IWiimuSubscriptionEventCallback callback) throws Exception;

    void subscriptEventRenderingControl(Device mediaRender, IWiimuSubscriptionEventCallback callback) throws Exception;
}
