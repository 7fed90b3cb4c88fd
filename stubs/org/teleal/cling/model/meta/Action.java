// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: an action with its arguments in
// the order the SCPD declares them.
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

public class Action {

    private final String name;
    private final ActionArgument[] arguments;
    private Service service;

    public Action(String name, ActionArgument[] arguments) {
        this.name = name;
        this.arguments = arguments != null ? arguments : new ActionArgument[0];
    }

    public String getName() {
        return name;
    }

    public ActionArgument[] getInputArguments() {
        return filter(ActionArgument.Direction.IN);
    }

    public ActionArgument[] getOutputArguments() {
        return filter(ActionArgument.Direction.OUT);
    }

    public ActionArgument getInputArgument(String name) {
        for (ActionArgument a : getInputArguments())
            if (a.getName().equals(name))
                return a;
        return null;
    }

    private ActionArgument[] filter(ActionArgument.Direction d) {
        List<ActionArgument> list = new ArrayList<ActionArgument>();
        for (ActionArgument a : arguments)
            if (a.getDirection() == d)
                list.add(a);
        return list.toArray(new ActionArgument[list.size()]);
    }

    public Service getService() {
        return service;
    }

    void setService(Service service) {
        this.service = service;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ", " + arguments.length + ") " + name;
    }
}
