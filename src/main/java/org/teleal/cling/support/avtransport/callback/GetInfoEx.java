package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Callback for the vendor GetInfoEx action (instance 0). The outputs are read by the caller from the output map, in
 * the order the service declares them.
 */
public abstract class GetInfoEx extends ActionCallback {

    public GetInfoEx(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetInfoEx(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetInfoEx")));
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }
}
