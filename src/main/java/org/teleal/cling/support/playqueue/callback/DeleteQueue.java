package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract DeleteQueue callback. QueueName is the only input.
 */
public abstract class DeleteQueue extends ActionCallback {

    public DeleteQueue(Service service, String QueueName) {
        super(new ActionInvocation(service.getAction("DeleteQueue")));
        getActionInvocation().setInput("QueueName", QueueName);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
