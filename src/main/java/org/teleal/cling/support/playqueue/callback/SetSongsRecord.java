package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract SetSongsRecord callback.
 */
public abstract class SetSongsRecord extends ActionCallback {

    public SetSongsRecord(Service service, String QueueName, String SongID, String Action) {
        super(new ActionInvocation(service.getAction("SetSongsRecord")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("SongID", SongID);
        getActionInvocation().setInput("Action", Action);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
