package com.solvibex.client.interfaces;

/**
 * Interface for refresh UI when device has change
 */
public interface IDeviceChange {
    /**
     * Called after the device list changes so the UI can redraw it.
     */
    void refreshDeviceOnUi();
}
