package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract BrowseQueue callback; success hands the QueueContext output (the play list XML) to received.
 */
public abstract class BrowseQueue extends ActionCallback {

    public BrowseQueue(Service service, String QueueName) {
        super(new ActionInvocation(service.getAction("BrowseQueue")));
        getActionInvocation().setInput("QueueName", QueueName);
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(String.valueOf(invocation.getInput("QueueName")), invocation.getOutput("QueueContext"));
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }

    public abstract void received(String QueueName, Object obj);
}
