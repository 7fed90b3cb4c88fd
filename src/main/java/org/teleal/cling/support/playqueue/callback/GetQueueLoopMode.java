/*
 * Abstract callback for the GetQueueLoopMode action whose service constructors set no inputs.
 * Handling of the result and errors is left to subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetQueueLoopMode
        extends ActionCallback {

    protected GetQueueLoopMode(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public GetQueueLoopMode(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetQueueLoopMode")));
    }

    public GetQueueLoopMode(Service service) {
        // Delegates with instance ID 0.
        this(new UnsignedIntegerFourBytes(0), service);
    }
}
