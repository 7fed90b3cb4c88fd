package com.solvibex.client.interfaces;

/**
 * Interface for change function status when it changed or modified
 */
public interface IModeStatus {
    /**
     * Takes no arguments, so implementers must read the current mode themselves.
     */
    void modeStatusOnUi();
}
