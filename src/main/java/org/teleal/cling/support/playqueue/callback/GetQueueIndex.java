/*
 * Final callback for the GetQueueIndex action that sets a QueueName input. All its constructors
 * are private, so instances can be created only inside this class. Success and failure are empty.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public final class GetQueueIndex extends ActionCallback {

    private GetQueueIndex(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    private GetQueueIndex(ActionInvocation invocation) {
        super(invocation);
    }

    private GetQueueIndex(Service service) {
        // Chains through the instance-ID form down to a null QueueName.
        this(new UnsignedIntegerFourBytes(0), service);
    }

    private GetQueueIndex(UnsignedIntegerFourBytes instanceId, Service service) {
        // Chains to the name constructor with a null QueueName.
        this(service, null);
    }

    private GetQueueIndex(Service service, String QueueName) {
        // Looks up the action by name on the service, then sets QueueName.
        super(new ActionInvocation(service.getAction("GetQueueIndex")));
        getActionInvocation().setInput("QueueName", QueueName);
    }

    @Override
    public final void success(ActionInvocation invocation) {

    }

    @Override
    public final void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
