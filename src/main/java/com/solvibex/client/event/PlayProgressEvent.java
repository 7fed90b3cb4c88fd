/*
 * Passes a PlayState to the play panel fragment, which updates its UI with false as the second
 * argument; a null state, a non-panel fragment or the context-only call does nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import bean.WifiTrack;

import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.fragment.PlayPanelFragment_;

import java.util.List;

public class PlayProgressEvent extends BaseEvent {
    PlayState playState;

    CurrentTrack currentTrack;

    int flag;

    List<String> playStatus;

    WifiTrack wifiTrack;


    public PlayProgressEvent(PlayState playState) {
        this.playState = playState;
    }


    @Override
    public void performAction(Context context, Fragment fragment) {

        if (fragment instanceof PlayPanelFragment_) {
            if (playState != null) {
                ((PlayPanelFragment_) fragment).updateUi(playState,false);
            }
        }
    }


}
