package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Abstract GetVolume callback (instance 0, Master channel). success hands the CurrentVolume output to
 * received.
 */
public abstract class GetVolume extends ActionCallback {

    public GetVolume(Service service) {
        super(new ActionInvocation(service.getAction("GetVolume")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, Integer.parseInt(invocation.getOutput("CurrentVolume").toString().trim()));
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }

    public abstract void received(ActionInvocation invocation, int currentVolume);
}
