/*
 * Abstract callback that builds a PlayQueueWithIndex invocation with QueueName and Index inputs.
 * Constructors that omit values pass instance ID 0 and nulls. Success and failure do nothing
 * unless overridden.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class PlayQueueWithIndex
        extends ActionCallback {

    public PlayQueueWithIndex(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public PlayQueueWithIndex(ActionInvocation invocation) {
        super(invocation);
    }

    public PlayQueueWithIndex(Service service) {
        // Both QueueName and Index are null on this path.
        this(new UnsignedIntegerFourBytes(0), service, null, null);
    }

    public PlayQueueWithIndex(Service service, String QueueName, UnsignedIntegerFourBytes ui4_Index) {
        this(new UnsignedIntegerFourBytes(0), service, QueueName, ui4_Index);
    }

    public PlayQueueWithIndex(UnsignedIntegerFourBytes instanceId, Service service, String QueueName, UnsignedIntegerFourBytes ui4_Index) {
        // The action is looked up by name on the service. Both inputs are then set on the same
        // invocation, and either may be null when reached from the one-argument constructor.
        super(new ActionInvocation(service.getAction("PlayQueueWithIndex")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("Index", ui4_Index);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
