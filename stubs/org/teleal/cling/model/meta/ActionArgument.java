// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: one argument of an action.
package org.teleal.cling.model.meta;

public class ActionArgument {

    public enum Direction {
        IN, OUT
    }

    private final String name;
    private final String relatedStateVariableName;
    private final Direction direction;

    public ActionArgument(String name, String relatedStateVariableName, Direction direction) {
        this.name = name;
        this.relatedStateVariableName = relatedStateVariableName;
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ", " + direction + ") " + name;
    }
}
