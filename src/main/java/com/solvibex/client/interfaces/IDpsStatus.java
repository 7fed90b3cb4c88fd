package com.solvibex.client.interfaces;

/**
 * Interface for change DPS status when it changed or modified
 */
public interface IDpsStatus {
    /**
     * isOn is the DPS state to show, true meaning on.
     */
    void changeDpsStatusOnUi(boolean isOn);
}
