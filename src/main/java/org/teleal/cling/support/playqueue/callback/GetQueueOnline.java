package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract GetQueueOnline callback.
 */
public abstract class GetQueueOnline extends ActionCallback {

    public GetQueueOnline(Service service, String QueueName, String QueueID, String QueueType, int QueueLimit, String QueueAutoInsert) {
        super(new ActionInvocation(service.getAction("GetQueueOnline")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("QueueID", QueueID);
        getActionInvocation().setInput("QueueType", QueueType);
        getActionInvocation().setInput("QueueLimit", QueueLimit);
        getActionInvocation().setInput("QueueAutoInsert", QueueAutoInsert);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
