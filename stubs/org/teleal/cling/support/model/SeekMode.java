// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the Unit argument of AVTransport Seek.
package org.teleal.cling.support.model;

public enum SeekMode {

    TRACK_NR("TRACK_NR"),
    ABS_TIME("ABS_TIME"),
    REL_TIME("REL_TIME"),
    ABS_COUNT("ABS_COUNT"),
    REL_COUNT("REL_COUNT");

    private final String protocolString;

    SeekMode(String protocolString) {
        this.protocolString = protocolString;
    }

    @Override
    public String toString() {
        return protocolString;
    }
}
