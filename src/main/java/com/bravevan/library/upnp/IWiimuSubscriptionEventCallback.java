package com.bravevan.library.upnp;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;

/**
 * Events of one GENA subscription (the callbacks of Cling's SubscriptionCallback).
 */
public interface IWiimuSubscriptionEventCallback {

    void failed(GENASubscription subscription, UpnpResponse response, Exception exception, String defaultMsg);

    void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);

    void eventReceived(GENASubscription subscription);

    void established(GENASubscription subscription);

    void ended(GENASubscription subscription, CancelReason reason, UpnpResponse response);
}
