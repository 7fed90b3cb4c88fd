// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the outputs of AVTransport
// GetPositionInfo (the app only receives it as a parameter type; it reads the invocation's output map instead).
package org.teleal.cling.support.model;

import java.util.Map;

import org.teleal.cling.model.action.ActionArgumentValue;

public class PositionInfo {

    private final Map<String, ActionArgumentValue> values;

    public PositionInfo(Map<String, ActionArgumentValue> values) {
        this.values = values;
    }

}
