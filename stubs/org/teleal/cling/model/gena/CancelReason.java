// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: why a subscription ended.
package org.teleal.cling.model.gena;

public enum CancelReason {
    RENEWAL_FAILED,
    DEVICE_WAS_REMOVED,
    UNSUBSCRIBE_FAILED,
    EXPIRED
}
