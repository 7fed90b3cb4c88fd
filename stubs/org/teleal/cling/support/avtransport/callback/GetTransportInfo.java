// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the AVTransport GetTransportInfo callback.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.TransportInfo;

public abstract class GetTransportInfo extends ActionCallback {

    public GetTransportInfo(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetTransportInfo(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetTransportInfo")));
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new TransportInfo(invocation.getOutputMap()));
    }

    public abstract void received(ActionInvocation invocation, TransportInfo info);
}
