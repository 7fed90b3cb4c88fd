// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: an evented state-variable value.
package org.teleal.cling.model.state;

public class StateVariableValue {

    private final String name;
    private final Object value;

    public StateVariableValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value != null ? value.toString() : "";
    }
}
