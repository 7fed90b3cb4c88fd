/*
 * Hands a list of tracks to the play panel fragment, which rebuilds its adapter from it; a null
 * list or any other fragment is ignored, and the context-only variant is empty.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import bean.WifiTrack;

import com.solvibex.client.fragment.PlayPanelFragment_;
import com.solvibex.client.util.Logs;

import java.util.List;

public class PlayListEvent extends BaseEvent {
    /**
     * Passed on as the same list instance, not a copy.
     */
    List<WifiTrack> wifiTrackList;

    public PlayListEvent(List<WifiTrack> wifiTrackList) {
        this.wifiTrackList = wifiTrackList;
    }

    @Override
    public void performAction(Context context) {

    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        if (fragment instanceof PlayPanelFragment_) {
            if (wifiTrackList != null) {
                Logs.i("刷新面板播放列表");
                ((PlayPanelFragment_) fragment).refreshAdapter(wifiTrackList);
            }
        }
    }
}
