/*
 * Abstract callback that builds a CreateQueue invocation for a service and sets its QueueContext
 * input. The shorter constructors fill in instance ID 0 and a null context. Success and failure
 * are empty unless a subclass overrides them.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class CreateQueue
        extends ActionCallback {

    public CreateQueue(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public CreateQueue(ActionInvocation invocation) {
        super(invocation);
    }

    public CreateQueue(Service service) {
        // Chains twice, ending with ID 0 and a null context.
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public CreateQueue(UnsignedIntegerFourBytes instanceId, Service service) {
        this(instanceId, service, null);
    }

    public CreateQueue(Service service, String QueueContext) {
        this(new UnsignedIntegerFourBytes(0), service, QueueContext);
    }

    public CreateQueue(UnsignedIntegerFourBytes instanceId, Service service, String QueueContext) {
        // The action is looked up by name on the service before its QueueContext input is set.
        super(new ActionInvocation(service.getAction("CreateQueue")));
        getActionInvocation().setInput("QueueContext", QueueContext);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
