package com.solvibex.client.interfaces;

import com.solvibex.client.entity.oldbean.PlayState;

/**
 * Interface for set play position when song is playing
 */
public interface IPlayPosition {
    /**
     * state carries the position; isUsbMusic sets USB playback apart from other sources.
     */
    void setPosition(PlayState state, boolean isUsbMusic);
}
