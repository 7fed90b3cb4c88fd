/*
 * Asks MyMusicFragment_ to reload one of its song lists, chosen by an item code: 1 recently
 * played, 2 favourites count, 3 liked songs, 4 local songs, 6 custom lists. Only the fragment hook
 * acts; the context hook and every other fragment do nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.orhanobut.logger.Logger;
import com.solvibex.client.fragment.MyMusicFragment_;
import com.solvibex.client.util.DeviceUtil;

/**
 * 我的音乐歌单事件
 */
public class MyMusicSongSingleEvent extends BaseEvent {
    /**
     * Defaults to 0, which matches no case, so an event built without a code does nothing.
     */
    private int item;

    /**
     * The context is ignored and item stays 0, so dispatching this event has no effect.
     */
    public MyMusicSongSingleEvent(Context context) {
    }

    public MyMusicSongSingleEvent(int i) {
        item = i;
    }

    /**
     * The context argument is ignored; the result is the same as the int-only constructor.
     */
    public MyMusicSongSingleEvent(Context context, int i) {
        item = i;
    }

    @Override
    public void performAction(Context context) {
    }

    @Override
    public void performAction(final Context context, Fragment fragment) {
        //判断不同的Fragment 发出歌单更新请求
        if (fragment instanceof MyMusicFragment_) {
            // Codes 5 and anything outside 1–4 and 6 fall to default and do nothing. Each case
            // fires its requests in the order written.
            switch (this.item) {
                case 1:
                    // PT devices use the PT recent-play loader; all others use the CS one.
                    if (DeviceUtil.isPt()) {
                        ((MyMusicFragment_) fragment).loadPTLatelyData();
                    } else {
                        Logger.i("cs通知改变最近播放ui");
                        ((MyMusicFragment_) fragment).loadLateLyData();
                    }
                    break;
                case 2:
                    //收藏歌单
                    ((MyMusicFragment_) fragment).collectCountRequest();
                    ((MyMusicFragment_) fragment).getmCollectCountRequest();
                    break;
                case 3:
                    //喜欢歌单
                    ((MyMusicFragment_) fragment).getLikeRequest();
                    ((MyMusicFragment_) fragment).getStringCustomRequest();
                    break;
                case 4:
                    ((MyMusicFragment_) fragment).loadLocalSong();
                    ((MyMusicFragment_) fragment).setLoadSongsNum();
                    break;
                case 6:
                    //自定义歌单
                    Logger.i("fragment:" + fragment);
                    ((MyMusicFragment_) fragment).customRequest();
                    ((MyMusicFragment_) fragment).getStringCustomRequest();
                    ((MyMusicFragment_) fragment).refCustomSongSingleAdapter();
                    break;

                default:
                    break;
            }
        }
    }

}
