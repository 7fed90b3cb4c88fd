package com.solvibex.client.interfaces;

import bean.WifiTrack;

/**
 * Interface for change USB playing track
 */
public interface IUsbTrack {
    /**
     * track is the USB track now playing, to be shown on the UI.
     */
    void setUsbPlayTrack(WifiTrack track);
}
