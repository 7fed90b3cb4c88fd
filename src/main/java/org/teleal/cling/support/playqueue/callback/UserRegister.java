package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Abstract UserRegister callback.
 */
public abstract class UserRegister extends ActionCallback {

    public UserRegister(Service service, String QueueName, String UserName, String PassWord) {
        super(new ActionInvocation(service.getAction("UserRegister")));
        getActionInvocation().setInput("QueueName", QueueName);
        getActionInvocation().setInput("UserName", UserName);
        getActionInvocation().setInput("PassWord", PassWord);
    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

    }
}
