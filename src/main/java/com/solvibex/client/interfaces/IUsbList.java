package com.solvibex.client.interfaces;

import bean.WifiTrack;

import java.util.List;

/**
 * Interface for change USB playing list
 */
public interface IUsbList {
    /**
     * size is passed alongside the list rather than taken from it.
     */
    void changeUsbPlayListOnUI(List<WifiTrack> wifiTrackList, int size);
}
