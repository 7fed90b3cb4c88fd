// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: a failed action with the UPnP
// error code.
package org.teleal.cling.model.action;

public class ActionException extends Exception {

    private final int errorCode;

    public ActionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
