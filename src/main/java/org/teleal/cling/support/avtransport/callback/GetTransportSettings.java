/*
 * Builds a GetTransportSettings action invocation for a service and sets its InstanceID input
 * before the callback runs. The success and failure handlers are empty, so any result is dropped
 * unless a subclass overrides them.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GetTransportSettings extends ActionCallback {

    public GetTransportSettings(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public GetTransportSettings(ActionInvocation invocation) {
        super(invocation);
    }

    public GetTransportSettings(Service service) {
        // Delegates with instance ID 0.
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetTransportSettings(UnsignedIntegerFourBytes instanceId, Service service) {
        // The action is looked up by name on the service's metadata, and InstanceID is then set on
        // the new invocation.
        super(new ActionInvocation(service.getAction("GetTransportSettings")));
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
