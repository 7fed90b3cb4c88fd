/*
 * Routes playback status to the USB-mode, local music and FM activities and to the play panel
 * fragment. Which field is filled depends on the constructor: a CurrentTrack or a PlayState, each
 * with a numeric flag, or a list of status strings. The activities use either the PlayState (USB
 * mode) or the list's entry at index 5, turned into a WifiTrack by UpnpDom4jManager; the panel
 * only takes a PlayState whose flag is 13.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import bean.WifiTrack;

import com.solvibex.client.activity.ApLocalMusicActivity_;
import com.solvibex.client.activity.FmActivity_;
import com.solvibex.client.activity.UsbModeActivity_;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.fragment.PlayPanelFragment_;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.Logs;

import java.util.List;

public class PlayStatusEvent extends BaseEvent {
    PlayState playState;

    CurrentTrack currentTrack;

    int flag;

    List<String> playStatus;

    WifiTrack wifiTrack;

    public List<String> getPlayStatus() {
        return playStatus;
    }

    public WifiTrack getWifiTrack() {
        return wifiTrack;
    }

    /**
     * Sets only currentTrack and flag; the handlers below test playState and playStatus.
     */
    public PlayStatusEvent(CurrentTrack currentTrack,int flag) {
        this.flag = flag;
        this.currentTrack = currentTrack;
    }
    public PlayStatusEvent(PlayState playState,int flag) {
        this.playState = playState;
        this.flag = flag;
    }

    public PlayStatusEvent(List<String> playStatus) {
        this.playStatus = playStatus;
    }


    @Override
    public void performAction(Context context) {
        if (context instanceof UsbModeActivity_) {
            if (playState != null) {
                ((UsbModeActivity_) context).changePlayStatusOnUI(Boolean.valueOf(playState.getPlayState()));
            }
        }else if(context instanceof ApLocalMusicActivity_){
            if (playStatus != null) {
                ((ApLocalMusicActivity_) context).setLocalPlaySong(UpnpDom4jManager.xmlToWifiTrackByPosition(playStatus.get(5)));
            }
        }else if(context instanceof FmActivity_){
            if (playStatus != null) {
                Logs.i("jinru 进入fmui修改");
                String content = playStatus.get(5);
                Logs.i("content:" + content);
                ((FmActivity_) context).refershImg(UpnpDom4jManager.xmlToWifiTrackByPosition(content));
            }
        }
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
        if (fragment instanceof PlayPanelFragment_) {

            if (playState != null) {
                // Flag 13 is the only value that reaches the panel; a PlayState built with any
                // other flag is dropped.
                if (flag == 13) {
                    ((PlayPanelFragment_) fragment).updateUi(playState,false);
                }
            }
        }
    }


}
