package com.bravevan.library.upnp.impl;

import com.bravevan.library.app.WiimuUpnpApplication;
import com.bravevan.library.upnp.IWiimuAVTransport;
import com.bravevan.library.upnp.IWiimuPlayQueue;
import com.bravevan.library.upnp.IWiimuRenderingControl;
import com.bravevan.library.upnp.IWiimuSubscriptionEvent;
import com.bravevan.library.upnp.IWiimuSubscriptionEventCallback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.controlpoint.SubscriptionCallback;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

/**
 * Entry point of the UPnP actions: the helpers for the three services and the event subscriptions, and execute(),
 * which runs a callback on the control point of the bound UPnP service (WiimuUpnpApplication.upnpservice).
 */
public class WiimuUpnpActionCaller {

    private static final IWiimuAVTransport avTransportHelper = new WiimuAVTransportImpl();
    private static final IWiimuRenderingControl renderingControlHelper = new WiimuRenderingControlImpl();
    private static final IWiimuPlayQueue playQueueHelper = new WiimuPlayQueueImpl();
    private static final IWiimuSubscriptionEvent subscriptEventHelper = new SubscriptionEvent();

    public static IWiimuAVTransport getAVTransportHelper() {
        return avTransportHelper;
    }

    public static IWiimuRenderingControl getRenderingControlHelper() {
        return renderingControlHelper;
    }

    public static IWiimuPlayQueue getPlayQueueHelper() {
        return playQueueHelper;
    }

    public static IWiimuSubscriptionEvent getSubscriptEventHelper() {
        return subscriptEventHelper;
    }

    /**
     * Throws when the UPnP service is not bound yet; otherwise the outcome arrives through the callback.
     */
    public static void execute(ActionCallback callback) throws WiimuActionFailureException {
        controlPoint().execute(callback);
    }

    private static ControlPoint controlPoint() throws WiimuActionFailureException {
        if (WiimuUpnpApplication.upnpservice == null)
            throw WiimuActionFailureException.makeActionException("UPnP service is not bound");
        return WiimuUpnpApplication.upnpservice.getControlPoint();
    }

    private static class SubscriptionEvent implements IWiimuSubscriptionEvent {

        @Override
        public void subscriptEventAVTransport(Device mediaRender, IWiimuSubscriptionEventCallback callback)
                throws Exception {
            subscribe(WiimuServiceScanner.findAVTranportService(mediaRender), callback);
        }

        @Override
        public void subscriptEventPlayQueue(Device mediaRender, IWiimuSubscriptionEventCallback callback)
                throws Exception {
            subscribe(WiimuServiceScanner.findPlayQueueService(mediaRender), callback);
        }

        @Override
        public void subscriptEventRenderingControl(Device mediaRender, IWiimuSubscriptionEventCallback callback)
                throws Exception {
            subscribe(WiimuServiceScanner.findRenderingControlService(mediaRender), callback);
        }

        private void subscribe(Service service, final IWiimuSubscriptionEventCallback callback)
                throws WiimuActionFailureException {
            controlPoint().execute(new SubscriptionCallback(service) {
                @Override
                protected void failed(GENASubscription subscription, UpnpResponse response, Exception exception,
                                      String defaultMsg) {
                    if (callback != null)
                        callback.failed(subscription, response, exception, defaultMsg);
                }

                @Override
                protected void established(GENASubscription subscription) {
                    if (callback != null)
                        callback.established(subscription);
                }

                @Override
                protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse response) {
                    if (callback != null)
                        callback.ended(subscription, reason, response);
                }

                @Override
                protected void eventReceived(GENASubscription subscription) {
                    if (callback != null)
                        callback.eventReceived(subscription);
                }

                @Override
                protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
                    if (callback != null)
                        callback.eventsMissed(subscription, numberOfMissedEvents);
                }
            });
        }
    }
}
