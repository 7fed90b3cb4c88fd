/*
 * Pushes the current track to the screens that show it. The context hook updates only FmActivity_.
 * The fragment hook updates PlayPanelFragment_ (lyrics and play-list highlight) and HomeActivity_
 * (play icon, song and popup list). Both hooks skip all work when the track is null. The play icon
 * state is read from the static DeviceUtil.playStatus rather than from the event.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import bean.WifiTrack;

import com.solvibex.client.activity.FmActivity_;
import com.solvibex.client.activity.HomeActivity;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.fragment.PlayPanelFragment_;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;

/**
 * 歌曲播放状态通知
 */

public class HomeSongStatusEvent extends BaseEvent {
    WifiTrack wifiTrack;

    @Override
    public void performAction(Context context) {
        if (context instanceof FmActivity_) {
            if (wifiTrack != null) {
                Logs.i("电台  页面更新歌曲名图片:" + DeviceUtil.playStatus);
                ((FmActivity_) context).refreshPlayImg(DeviceUtil.playStatus);
                ((FmActivity_) context).refershImg(wifiTrack);
            }
        }
    }

    /**
     * The fragment and activity checks are independent, so one call can refresh both the panel and
     * the home screen.
     */
    @Override
    public void performAction(Context context, Fragment fragment) {
        Logs.i("进入通知");
        if (fragment instanceof PlayPanelFragment_) {
            if (wifiTrack != null) {
                Logs.i("panel 播放列表播放图标");
                ((PlayPanelFragment_) fragment).getMusicLrc(wifiTrack);
                ((PlayPanelFragment_) fragment).refreshPlayListAdapter(wifiTrack);
            }
        }
        // The check uses the generated subclass, while the calls below cast to HomeActivity; both
        // succeed because the generated class extends it.
        if (context instanceof HomeActivity_) {
            if (wifiTrack != null) {
                Logs.i("home  页面更新歌曲名图片跟适配的列表");
                ((HomeActivity_) context).refreshPlayImg(DeviceUtil.playStatus);
                ((HomeActivity) context).changeSong(wifiTrack);
                ((HomeActivity) context).refreshPopuAdapter(wifiTrack);
            }
        }
    }

    public HomeSongStatusEvent(WifiTrack wifiTrack) {
        this.wifiTrack = wifiTrack;
    }
}
