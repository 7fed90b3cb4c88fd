package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Abstract GetChannel callback (instance 0). success hands the CurrentChannel output, a decimal
 * WiimuBoxChannel ordinal, to received.
 */
public abstract class GetChannel extends ActionCallback {

    public GetChannel(Service service) {
        super(new ActionInvocation(service.getAction("GetChannel")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, Integer.parseInt(invocation.getOutput("CurrentChannel").toString().trim()));
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }

    public abstract void received(ActionInvocation invocation, int currentChannel);
}
