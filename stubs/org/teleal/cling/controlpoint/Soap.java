// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the SOAP 1.1 request/response of a
// UPnP action. Inputs go in the SCPD's declared order; outputs are read in the SCPD's declared output order.
package org.teleal.cling.controlpoint;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionException;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Element;

final class Soap {

    private Soap() {
    }

    /**
     * Sets the outputs, or the failure, on the invocation. Returns the HTTP response status, or null when no
     * response arrived.
     */
    static UpnpResponse invoke(ActionInvocation invocation) {
        Action action = invocation.getAction();
        Service service = action.getService();
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(action.getName()).append(" xmlns:u=\"").append(service.getServiceType()).append("\">");
        for (ActionArgument arg : action.getInputArguments()) {
            ActionArgumentValue v = invocation.getInput(arg.getName());
            body.append('<').append(arg.getName()).append('>')
                    .append(v == null ? "" : v.getValue() instanceof Boolean
                            ? ((Boolean) v.getValue() ? "1" : "0") : Xml.escape(v.toString()))
                    .append("</").append(arg.getName()).append('>');
        }
        body.append("</u:").append(action.getName()).append("></s:Body></s:Envelope>");

        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("CONTENT-TYPE", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + service.getServiceType() + "#" + action.getName() + "\"");
        headers.put("USER-AGENT", "Android UPnP/1.0 Cling/1.0");
        Http.Response r;
        try {
            r = Http.request("POST", service.getControlURL(), headers, body.toString());
        } catch (IOException e) {
            invocation.setFailure(new ActionException(501, "Connection error or no response received: " + e));
            return null;
        }
        UpnpResponse response = new UpnpResponse(r.status, r.message);
        try {
            Element envelope = Xml.parse(r.body);
            Element first = Xml.children(Xml.child(envelope, "Body")).isEmpty() ? null
                    : Xml.children(Xml.child(envelope, "Body")).get(0);
            if (first == null)
                throw new ActionException(501, "No SOAP body in response");
            if (Xml.name(first).equals("Fault")) {
                Element upnpError = Xml.child(Xml.child(first, "detail"), "UPnPError");
                String code = Xml.text(upnpError, "errorCode");
                String desc = Xml.text(upnpError, "errorDescription");
                throw new ActionException(code != null ? Integer.parseInt(code) : 501,
                        desc != null ? desc : "SOAP fault without UPnPError");
            }
            if (r.status != 200)
                throw new ActionException(501, "Non-recoverable remote execution failure: " + response.getResponseDetails());
            for (ActionArgument arg : action.getOutputArguments()) {
                Element e = Xml.child(first, arg.getName());
                if (e == null)
                    throw new ActionException(600, "Could not find argument '" + arg.getName() + "' node");
                invocation.setOutput(new ActionArgumentValue(arg, e.getTextContent()));
            }
        } catch (ActionException e) {
            invocation.setFailure(e);
        } catch (Exception e) {
            invocation.setFailure(new ActionException(501, "Error reading SOAP response: " + e));
        }
        return response;
    }
}
