package org.teleal.cling.support.playqueue.callback.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract GetKeyMapping callback. No inputs; the mapping comes back as QueueContext.
 */
public abstract class GetKeyMapping extends ActionCallback {

    public GetKeyMapping(Service service) {
        super(new ActionInvocation(service.getAction("GetKeyMapping")));
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
