package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract SetQueueRecord callback.
 */
public abstract class SetQueueRecord extends ActionCallback {

    public SetQueueRecord(Service service, String QueueName, String QueueID, String Action) {
        super(new ActionInvocation(service.getAction("SetQueueRecord")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("QueueID", QueueID);
        getActionInvocation().setInput("Action", Action);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
