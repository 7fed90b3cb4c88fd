// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a GENA subscription of this
// control point to a remote service, with the state-variable values of the latest event.
package org.teleal.cling.model.gena;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.state.StateVariableValue;

public class GENASubscription {

    private final Service service;
    private final int requestedDurationSeconds;
    private String subscriptionId;
    private int actualDurationSeconds;
    private long currentSequence = -1;
    private final Map<String, StateVariableValue> currentValues = new LinkedHashMap<String, StateVariableValue>();

    public GENASubscription(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public Service getService() {
        return service;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setActualDurationSeconds(int actualDurationSeconds) {
        this.actualDurationSeconds = actualDurationSeconds;
    }

    public long getCurrentSequence() {
        return currentSequence;
    }

    public void setCurrentSequence(long currentSequence) {
        this.currentSequence = currentSequence;
    }

    public synchronized Map<String, StateVariableValue> getCurrentValues() {
        return currentValues;
    }

    @Override
    public String toString() {
        return "(GENASubscription, SID: " + subscriptionId + ", SEQUENCE: " + currentSequence + ")";
    }
}
