/*
 * Feeds playback position to the play panel fragment. With no PlayState given, it builds one from
 * the two colon-separated time strings and updates the UI with true; otherwise it passes the given
 * state with false.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.fragment.PlayPanelFragment_;

public class PlayPositionEvent  extends BaseEvent {
    String mRelTime;
    String mTrackDuration;

    PlayState playState;

    public PlayPositionEvent(String trackDuration, String relTime, PlayState playState) {
        this.mRelTime = relTime;
        this.mTrackDuration = trackDuration;
        this.playState = playState;
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        if (fragment instanceof PlayPanelFragment_) {
            if (playState == null) {
                PlayState state = new PlayState();
                // Duration is turned into milliseconds but progress stays in seconds: "0:03:30"
                // gives duration "210000", while "0:01:05" gives progress "65".
                state.setDuration(String.valueOf(durationToInt(mTrackDuration) * 1000));
                state.setProgress(String.valueOf(durationToInt(mRelTime)));
                ((PlayPanelFragment_) fragment).updateUi(state, true);
            } else {
                ((PlayPanelFragment_) fragment).updateUi(playState, false);
            }
        }
    }

    /**
     * Needs three integer fields split by colons, as hours, minutes and seconds; fewer fields
     * throw ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException and a null
     * string throws NullPointerException.
     */
    private int durationToInt(String duration) {
        String[] timeArray = duration.split(":");
        return Integer.parseInt(timeArray[0]) * 60 * 60 + Integer.parseInt(timeArray[1]) * 60 + Integer.parseInt(timeArray[2]);
    }
}
