// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: one call of an action, its inputs
// and its outputs. The output map keeps the order in which the SCPD declares the output arguments.
package org.teleal.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;

public class ActionInvocation {

    private static final Logger log = Logger.getLogger(ActionInvocation.class.getName());

    private final Action action;
    private final Map<String, ActionArgumentValue> input = new LinkedHashMap<String, ActionArgumentValue>();
    private final Map<String, ActionArgumentValue> output = new LinkedHashMap<String, ActionArgumentValue>();
    private ActionException failure;

    public ActionInvocation(Action action) {
        if (action == null)
            throw new IllegalArgumentException("Action can not be null");
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    /**
     * A value for an argument the action does not declare is dropped (logged): only declared inputs are sent.
     */
    public void setInput(String argumentName, Object value) {
        ActionArgument arg = action.getInputArgument(argumentName);
        if (arg == null) {
            log.fine("Argument not declared, not sent: " + argumentName + " of " + action.getName());
            return;
        }
        input.put(argumentName, new ActionArgumentValue(arg, value));
    }

    public ActionArgumentValue getInput(String argumentName) {
        return input.get(argumentName);
    }

    public void setOutput(ActionArgumentValue value) {
        output.put(value.getArgument().getName(), value);
    }

    public ActionArgumentValue getOutput(String argumentName) {
        return output.get(argumentName);
    }

    public Map<String, ActionArgumentValue> getOutputMap() {
        return output;
    }

    public ActionException getFailure() {
        return failure;
    }

    public void setFailure(ActionException failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + action;
    }
}
