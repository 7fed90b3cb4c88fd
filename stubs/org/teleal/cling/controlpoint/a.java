// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the obfuscated common supertype of
// the action callbacks (the app holds every AVTransport/RenderingControl callback in a variable of this type).
package org.teleal.cling.controlpoint;

public abstract class a implements Runnable {
}
