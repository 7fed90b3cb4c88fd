package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract SearchQueueOnline callback; success hands the QueueContext output to received.
 */
public abstract class SearchQueueOnline extends ActionCallback {

    public SearchQueueOnline(Service service, String QueueName, String SearchKey, int QueueLimit) {
        super(new ActionInvocation(service.getAction("SearchQueueOnline")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("SearchKey", SearchKey);
        getActionInvocation().setInput("QueueLimit", QueueLimit);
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
