// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: what the bound UPnP service hands
// to the app.
package org.teleal.cling.android;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public interface AndroidUpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();
}
