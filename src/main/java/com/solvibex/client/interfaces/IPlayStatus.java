package com.solvibex.client.interfaces;

/**
 * Interface for change play or pause button status
 */
public interface IPlayStatus {
    /**
     * play true shows the playing state, false the paused state.
     */
    void playStatus(boolean play);
}
