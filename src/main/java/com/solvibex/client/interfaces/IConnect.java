package com.solvibex.client.interfaces;

/**
 * Interface for connect device
 */
public interface IConnect {
    /**
     * Starts a connection to a device; no result comes back to the caller.
     */
    void connect();
}
