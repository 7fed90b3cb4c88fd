package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract SetQueueLoopMode callback. LoopMode is the ordinal of WiimuQueueLoopMode.
 */
public abstract class SetQueueLoopMode extends ActionCallback {

    public SetQueueLoopMode(Service service, int LoopMode) {
        super(new ActionInvocation(service.getAction("SetQueueLoopMode")));
        getActionInvocation().setInput("LoopMode", LoopMode);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
