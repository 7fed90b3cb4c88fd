package com.solvibex.client.interfaces;

/**
 * Interface for change loop status when it changed or modified
 */
public interface ILoopStatus {
    /**
     * mode is the loop mode as an int; its values are not defined here.
     */
    void changeLoopStatusOnUi(int mode);
}
