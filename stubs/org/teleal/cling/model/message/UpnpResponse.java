// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the status line of a response.
package org.teleal.cling.model.message;

public class UpnpResponse {

    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isFailed() {
        return statusCode >= 300;
    }

    public String getResponseDetails() {
        return statusCode + " " + statusMessage;
    }

    @Override
    public String toString() {
        return "(UpnpResponse) " + getResponseDetails();
    }
}
