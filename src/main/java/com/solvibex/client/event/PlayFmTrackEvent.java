/*
 * When delivered to the FM activity with a non-null station, updates the play/pause image from
 * isPlaying and then shows the station by wrapping its id and name in a new WifiTrack. Any other
 * context, or a null station, is ignored, and the fragment variant does nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import bean.BroadcastingStation;
import bean.WifiTrack;

import com.solvibex.client.activity.FmActivity_;
import com.solvibex.client.util.Logs;

public class PlayFmTrackEvent extends BaseEvent {
    private BroadcastingStation radio;

    private boolean isPlaying;

    public PlayFmTrackEvent(boolean isPlaying, BroadcastingStation radio) {
        this.isPlaying = isPlaying;
        this.radio = radio;
    }

    @Override
    public void performAction(Context context) {
        if (context instanceof FmActivity_) {
            if (radio != null) {
                Logs.i("播放暂停设置fm");
                ((FmActivity_) context).refreshPlayImg(isPlaying);
                WifiTrack wifiTrack = new WifiTrack();
                // The numeric station id is appended to an empty string because the track id is
                // stored as text.
                wifiTrack.setTrackid(radio.getId() + "");
                wifiTrack.setTrack(radio.getName());
                ((FmActivity_) context).refershImg(wifiTrack);
            }
        }
    }

    @Override
    public void performAction(Context context, Fragment fragment) {

    }
}
