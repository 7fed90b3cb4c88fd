package com.solvibex.client.interfaces;

/**
 * Interface for disconnect device
 */
public interface IDisConnect {
    /**
     * Drops the current device connection; no result comes back to the caller.
     */
    void disConnect();
}
