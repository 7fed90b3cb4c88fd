package com.solvibex.client.interfaces;

import bean.WifiTrack;

import java.util.List;

/**
 * Interface for refresh playing list
 */
public interface IPlayList {
    /**
     * Receives the play list as the service delivered it, for redrawing.
     */
    void refreshPlayListOnUI(List<WifiTrack> playListFromService);
}
