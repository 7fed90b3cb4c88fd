package com.solvibex.client.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.event.LocalMusicPlayEvent;
import com.solvibex.client.manager.EventManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 在手机上播放本地歌曲（MusicInfo 的文件路径），放完一首接着放列表里的下一首。
 */
public class MediaPlayerApi implements MediaPlayer.OnCompletionListener {

    private static MediaPlayerApi instance;

    private MediaPlayer mPlayer;
    private List<MusicInfo> mPlayList = new ArrayList<MusicInfo>();
    private MusicInfo mCurrent;
    /** 已载入一首且可 start（暂停中也算） */
    private boolean mPrepared;

    public static synchronized MediaPlayerApi getInstance() {
        if (instance == null) {
            instance = new MediaPlayerApi();
        }
        return instance;
    }

    public synchronized void setPlayList(List<MusicInfo> list) {
        mPlayList = list == null ? new ArrayList<MusicInfo>() : new ArrayList<MusicInfo>(list);
    }

    /**
     * 从头播放 info。
     */
    public synchronized void play(MusicInfo info) {
        if (info == null) {
            return;
        }
        mCurrent = info;
        mPrepared = false;
        MediaPlayer player = getPlayer();
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(info.getUrl());
            player.prepare();
            mPrepared = true;
            player.start();
            EventManager.post(new LocalMusicPlayEvent(info));
        } catch (IOException | RuntimeException e) {
            Logs.e("MediaPlayerApi play " + info.getUrl() + ": " + e);
        }
    }

    /**
     * 继续播放暂停的歌；还没有歌时放列表第一首。
     */
    public synchronized void play() {
        if (mPrepared && mPlayer != null) {
            if (!mPlayer.isPlaying()) {
                mPlayer.start();
            }
        } else if (!mPlayList.isEmpty()) {
            play(mPlayList.get(0));
        }
    }

    public synchronized void pause() {
        if (mPrepared && mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public synchronized void stop() {
        if (mPrepared && mPlayer != null) {
            mPlayer.stop();
        }
        mPrepared = false;
    }

    /**
     * 列表里的下一首，最后一首之后回到第一首。
     */
    public synchronized void next() {
        if (mPlayList.isEmpty()) {
            return;
        }
        int index = mPlayList.indexOf(mCurrent);
        play(mPlayList.get((index + 1) % mPlayList.size()));
    }

    public synchronized boolean isPlaying() {
        return mPrepared && mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * 释放播放器；之后再播放会新建一个。
     */
    public synchronized void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        next();
    }

    private MediaPlayer getPlayer() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
        }
        return mPlayer;
    }
}
