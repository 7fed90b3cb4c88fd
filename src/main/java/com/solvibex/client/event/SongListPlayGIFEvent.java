/*
 * Hands a WifiTrack to the refreshAdapter method of any BaseFragment; the track comes ready-made
 * or is built from a bare id. A null track, a fragment outside BaseFragment or the context-only
 * call does nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.fragment.BaseFragment;

import java.util.List;

public class SongListPlayGIFEvent extends BaseEvent {


    List<String> playStatus;

    WifiTrack wifiTrack;

    public List<String> getPlayStatus() {
        return playStatus;
    }

    public WifiTrack getWifiTrack() {
        return wifiTrack;
    }


    /**
     * The new WifiTrack gets only the id, as text; its other fields keep whatever a fresh
     * WifiTrack holds.
     */
    public SongListPlayGIFEvent(int trackid) {
        wifiTrack = new WifiTrack();
        wifiTrack.setTrackid(trackid + "");
    }

    public SongListPlayGIFEvent(WifiTrack wifiTrack) {
        this.wifiTrack = wifiTrack;
    }


    @Override
    public void performAction(Context context) {
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            if (wifiTrack != null) {
                Logger.i("刷新歌曲列表");
                ((BaseFragment) fragment).refreshAdapter(wifiTrack);
            }
        }
    }


}
