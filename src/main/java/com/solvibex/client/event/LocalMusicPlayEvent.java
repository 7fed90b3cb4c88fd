/*
 * Updates the Line-in or Bluetooth mode activity when a local song changes: it shows the given
 * MusicInfo as the playing item. Other contexts are ignored.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.activity.BluetoothModeActivity_;
import com.solvibex.client.activity.LineInModeActivity_;
import com.solvibex.client.entity.gson.MusicInfo;

/**
 * 本地歌曲模式时歌曲状态变更通知
 */
public class LocalMusicPlayEvent extends BaseEvent {
    private MusicInfo musicInfo;

    /**
     * The play status passed is always true, so the screen shows playing whatever state the
     * MusicInfo holds.
     */
    @Override
    public void performAction(Context context) {
        //判断不同的activity 更新播放歌曲和播放状态
        if (context instanceof LineInModeActivity_) {
            ((LineInModeActivity_) context).refreshPlayIndexOnUI(musicInfo);
            ((LineInModeActivity_) context).changePlayStatusOnUI(true);
        } else if (context instanceof BluetoothModeActivity_) {
            ((BluetoothModeActivity_) context).refreshPlayIndexOnUI(musicInfo);
            ((BluetoothModeActivity_) context).changePlayStatusOnUI(true);
        }
    }

    public LocalMusicPlayEvent(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
