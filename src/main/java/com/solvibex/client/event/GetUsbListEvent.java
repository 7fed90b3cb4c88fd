/*
 * Delivers a USB track list to UsbModeActivity_. One constructor takes a SongList plus the index
 * to select; the other takes a raw WifiTrack list received over the socket. Only the field set by
 * the chosen constructor is non-null.
 */
package com.solvibex.client.event;

import android.content.Context;

import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.activity.UsbModeActivity_;
import com.solvibex.client.entity.SongList;

import java.util.List;

/**
 * Usb列表获取事件
 */
public class GetUsbListEvent extends BaseEvent {
    private SongList songList;
    private List<WifiTrack> usbTrackList;
    /**
     * Stays at -1 when the list-only constructor is used, and that value is passed to the UI
     * unchanged.
     */
    private int index = -1;

    public GetUsbListEvent(SongList tracks, int index) {
        this.songList = tracks;
        this.index = index;
    }

    public GetUsbListEvent(List<WifiTrack> wifiTracks) {
        this.usbTrackList = wifiTracks;
    }

    @Override
    public void performAction(Context context) {
        //判断类型 分发音乐列表请求
        if (context instanceof UsbModeActivity_) {
            // The SongList takes precedence; when both sources are null nothing is updated.
            if (songList != null) {
                ((UsbModeActivity_) context).changePlayListOnUI(songList.getTracks(), index);
            } else if (usbTrackList != null) {
                Logger.i("收到socket的usb列表回调");
                ((UsbModeActivity_) context).changePlayListOnUI(usbTrackList, index);
            }
        }
    }
}
