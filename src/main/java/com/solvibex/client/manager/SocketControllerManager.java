/*
 * Implements ControlInterface for a device driven over the chat-service link: most calls become a
 * text command, often a name followed by JSON, sent through ChatServiceManager.sendMessage, or a
 * call into ChatServiceUtil. Results come back asynchronously, and methods that expect a reply
 * first register an InstructionManager callback keyed by the reply's instruction name. The current
 * track, play state and playlist live in static fields shared by every instance. playMode and
 * position belong to each instance and drive the local next and previous helpers.
 */
package com.solvibex.client.manager;

import android.app.Activity;

import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.service.MonitorService;
import com.solvibex.client.util.ChatServiceUtil;
import com.solvibex.client.util.LogUtil;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketControllerManager implements ControlInterface {

    /**
     * Static, so every instance and the static accessors see the same track; it stays null until
     * setCurrentTrack or setCurrentWifiTrack supplies one.
     */
    private static CurrentTrack mCurrentTrack;

    private static PlayState mPlayState;

    private static List<WifiTrack> mPlayList;

    public static void setCurrentTrack(CurrentTrack currentTrack) {
        mCurrentTrack = currentTrack;
    }

    public static CurrentTrack getCurrentTrack() {
        return mCurrentTrack;
    }

    /**
     * Returns 0 when no current track is set.
     */
    public static int getTrackId() {
        return mCurrentTrack != null ? mCurrentTrack.getTrackId() : 0;
    }

    public static PlayState getPlayState() {
        return mPlayState;
    }

    public static void setPlayState(PlayState playState) {
        mPlayState = playState;
    }

    public static List<WifiTrack> getPlayList() {
        return mPlayList;
    }

    public static void setPlayList(List<WifiTrack> playList) {
        mPlayList = playList;
    }

    /* 播放模式：1列表循环/2随机/3单曲循环 */
    public static final int MODE_ORDER = 1;
    public static final int MODE_RANDOM = 2;
    public static final int MODE_SINGLE = 3;

    /**
     * Per-instance play mode used by nextSong and preSong, starting in list order.
     */
    private int playMode = MODE_ORDER;

    /**
     * Advances the mode in the cycle 1 to 2 to 3 and back to 1, storing it in playMode; any other
     * value is returned unchanged.
     */
    private int getNextMode() {
        switch (playMode) {
            case MODE_ORDER:
                playMode = MODE_RANDOM;
                break;
            case MODE_RANDOM:
                playMode = MODE_SINGLE;
                break;
            case MODE_SINGLE:
                playMode = MODE_ORDER;
                break;
            default:
                break;
        }
        return playMode;
    }

    private Random random = new Random();

    /**
     * Index into mPlayList that nextSong and preSong step from; createQueue also sets it.
     */
    private volatile int position = 0;

    /**
     * 跳转到下一曲
     */
    private WifiTrack nextSong() {
        // Returns null and plays nothing when the list is null or empty. Order and single modes
        // both step forward and wrap: with three tracks, position 2 becomes 3 and wraps to 0.
        // Random mode picks any index, possibly the same one.
        WifiTrack wifiTrack = null;
        if (mPlayList != null && mPlayList.size() > 0) {
            switch (playMode) {
                case MODE_ORDER:
                case MODE_SINGLE:
                    position++;
                    if (position >= mPlayList.size()) {
                        position = 0;
                    }
                    break;
                case MODE_RANDOM:
                    position = random.nextInt(mPlayList.size());
                    break;
                default:
                    break;
            }
            wifiTrack = mPlayList.get(position);
            ChatServiceUtil.playTrack(mCurrentTrack, wifiTrack, null);
        }
        return wifiTrack;
    }

    /**
     * 跳转到上一曲
     */
    private WifiTrack preSong() {
        // Mirror of nextSong: in order or single mode, position 0 steps to -1 and wraps to the
        // last index, size - 1; random mode picks any index.
        WifiTrack wifiTrack = null;
        if (mPlayList != null && mPlayList.size() > 0) {
            switch (playMode) {
                case MODE_ORDER:
                case MODE_SINGLE:
                    position--;
                    if (position < 0) {
                        position = mPlayList.size() - 1;
                    }
                    break;
                case MODE_RANDOM:
                    position = random.nextInt(mPlayList.size());
                    break;
                default:
                    break;
            }
            wifiTrack = mPlayList.get(position);
            ChatServiceUtil.playTrack(mCurrentTrack, wifiTrack, null);
        }
        return wifiTrack;
    }

    private void playTrack(WifiTrack wifiTrack) {
        ChatServiceUtil.playTrack(mCurrentTrack, wifiTrack, null);
    }

    /**
     * The list must be set and the index must lie within it, or get throws.
     */
    private void playTrack(int position) {
        ChatServiceUtil.playTrack(mCurrentTrack, mPlayList.get(position), null);
    }

    @Override
    public void play() {
        // Play and pause send the same toggle command, so the device's current state decides the
        // result.
        ChatServiceManager.sendMessage("-PlayOrPause");
    }

    @Override
    public void pause() {
        ChatServiceManager.sendMessage("-PlayOrPause");
    }


    @Override
    public void previous() {
        ChatServiceManager.sendMessage("-playPro");
    }

    @Override
    public void next() {
        ChatServiceManager.sendMessage("-playNext");
    }

    @Override
    public void fmnext() {
        next();
    }

    @Override
    public void usbPrevious() {
        ChatServiceManager.sendMessage("-playPro");
    }

    @Override
    public void usbNext() {
        ChatServiceManager.sendMessage("-playNext");
    }

    @Override
    public void seek(int newpos) {
        // The argument is in seconds and is sent in milliseconds: 90 becomes 90000.
        ChatServiceUtil.setPlayProgress(newpos * 1000);
    }

    @Override
    public void dpsSwitch(boolean onOroff) {
        ChatServiceUtil.setDps(onOroff);
    }

    @Override
    public void getDps() {
        ChatServiceUtil.getSettings();
    }

    @Override
    public void setVolume(int volume) {
        // Levels above 32 are capped at 32, and 32 is passed as the scale maximum.
        setVolume(volume > 32 ? 32 : volume,32);
    }

    public void setVolume(int currentVolume,int maxVolume) {
        int sendVolume = getVolumeFromOS(currentVolume,maxVolume);
        LogUtil.i("cs设置音量：" + sendVolume);
        ChatServiceManager.sendMessage("-setChangedVolume#" + sendVolume);
    }

    /**
     * Maps level current on a 0..max scale to the speaker's 0..MonitorService.mSpeakerMaxVolume
     * scale through a table of max + 1 entries. Each step adds mi, and the last shu steps add one
     * more, so the remainder is spread and tempInt[max] equals the speaker maximum. With a maximum
     * of 100 and max 32: mi 3, shu 4, so levels 1 to 28 give 3 to 84 and levels 29 to 32 give 88,
     * 92, 96 and 100.
     */
    public  int getVolumeFromOS(int current,int max){
        int index = 0;
        // Both -1 and 0 map to 0 without building the table.
        if (current==-1||current==0){
            return index;
        }
        {
            int mi = MonitorService.mSpeakerMaxVolume/max;
            int shu = MonitorService.mSpeakerMaxVolume%max;
            int[] tempInt = new int[max + 1];
            tempInt[0] = 0;
            for (int k = 1; k < tempInt.length; k++) {
                tempInt[k] = tempInt[k - 1] + mi;
                if (shu != 0 && k > max - shu) {
                    tempInt[k] = tempInt[k] + 1;
                }
            }
            // Levels above max are clamped to the top entry.
            if (current >= max+1) {
                index = tempInt[max];
            } else {
                index = tempInt[current];
            }
        }
        return index;
    }

    @Override
    public void getVolume() {
        Logger.i("获取cs音量");
        ChatServiceManager.sendMessage("-getWifiMusicVolume");
    }


    @Override
    public void browseQueue(String queueName) {

    }

    @Override
    public void playQueueWithIndex(WifiTrack wifitrack, String queueName, int index) {
        // Only the track's play URL is sent to the device.
        ChatServiceUtil.playUsbTrack(wifitrack.getPlayurl());
    }

    @Override
    public void createQueue(String queueContext, List<WifiTrack> songList, int position, WifiTrack wifiTrack, boolean isFm, CurrentTrack currentTrack) {
        // Stores the index one below the given position, so 5 becomes 4, as the value nextSong and
        // preSong step from; the track and list go to ChatServiceUtil.playTrack.
        this.position = position - 1;
        ChatServiceUtil.playTrack(currentTrack, wifiTrack, songList);
    }

    @Override
    public void setQueueLoopMode(int loopMode) {
        ChatServiceUtil.setPlayMode(loopMode);
    }

    @Override
    public void getLoopMode() {
        ChatServiceUtil.getPlayMode();
    }


    @Override
    public WifiTrack getCurrentWifiTrack() {
        CurrentTrack currentTrack = getCurrentTrack();
        return currentTrack == null ? null : currentTrack.getInfo();
    }

    @Override
    public void setCurrentWifiTrack(CurrentTrack currentTrack, WifiTrack wifiTrack) {
        // Only the CurrentTrack is kept; getCurrentWifiTrack later derives the WifiTrack from it
        // through getInfo.
        setCurrentTrack(currentTrack);
    }

    @Override
    public List<WifiTrack> getCurrentSongList() {
        return mPlayList;
    }

    @Override
    public void setCurrentSongList(List<WifiTrack> songList) {
        // Writes the same static list as setPlayList.
        mPlayList = songList;
    }

    @Override
    public void setRecentlyTrack(RecentlyPlayList.RecentlyPlay recentlyTrack) {

    }

    @Override
    public RecentlyPlayList.RecentlyPlay getRecentlyPlay() {
        return null;
    }

    @Override
    public void setRecentlyTrackList(List<RecentlyPlayList.RecentlyPlay> recentlyList) {

    }


    @Override
    public List<RecentlyPlayList.RecentlyPlay> getRecentlyTrackList() {
        return null;
    }

    @Override
    public void getCSGuessLike(int uid, int requestType, InstructionManager.InstructionCallback instructionCallback) {
        // The callback is registered under -setGuessLike, the reply's instruction name, before the
        // -getGuessLike request goes out. Unlike the methods below, a JSONException is only
        // printed and the request is still sent.
        instructionCallback.setInstruction("-setGuessLike");
        InstructionManager.addCallback(instructionCallback);

        JSONObject params = new JSONObject();
        try {
            params.put("requestType", requestType);
            params.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The command name is followed directly by the JSON text, for example
        // -getGuessLike{"requestType":1,"uid":7}, with key order left to JSONObject.
        ChatServiceManager.sendMessage("-getGuessLike" + params.toString());
    }

    /**
     * Static and registers no callback; a JSONException stops the command from being sent.
     */
    public static void playGuessLike(int trackId, int playlist) {
        JSONObject params = new JSONObject();
        try {
            params.put("trackId", trackId);
            params.put("playlist", playlist);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ChatServiceManager.sendMessage("-playGuessLike" + params.toString());
    }

    @Override
    public void getCSAllHistory(Activity act, int belongTo, InstructionManager.InstructionCallback instructionCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("belongTo", belongTo);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Registration comes after the JSON is built, so a JSONException returns with neither a
        // callback nor a request.
        instructionCallback.setInstruction("-getAllHistory");
        InstructionManager.addCallback(instructionCallback);
        ChatServiceManager.sendMessage("-getAllHistory" + params.toString());

    }

    @Override
    public void delCSHistory(int belongTo, int id) {
        JSONObject params = new JSONObject();
        try {
            params.put("belongTo", belongTo);
            params.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Logger.i("进入删除功能");
        // Sends belongTo and Id without registering a callback, so no reply is awaited here.
        ChatServiceManager.sendMessage("-delHistory" + params.toString());
    }

    public void playHistory(Activity act, int trackId) {
        JSONObject params = new JSONObject();
        try {
            params.put("trackId", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ChatServiceManager.sendMessage("-playHistory" + params.toString());
    }


    /**
     * 设置定时关机
     *
     * @param second   定时时间
     */
    @Override
    public void setShutDown(int second, InstructionManager.InstructionCallback instructionCallback) {

        instructionCallback.setInstruction("-setShutdown");
        InstructionManager.addCallback(instructionCallback);

        JSONObject params = new JSONObject();
        try {
            params.put("second", second);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ChatServiceManager.sendMessage("-setShutdown" + params.toString());
    }


    /**
     * 获取定时关机
     */
    @Override
    public void getShutDown(InstructionManager.InstructionCallback instructionCallback) {
        // The reply is keyed -setShutdown here too, so replies to both the get and the set request
        // reach callbacks registered under that one name.
        instructionCallback.setInstruction("-setShutdown");
        InstructionManager.addCallback(instructionCallback);
        ChatServiceManager.sendMessage("-getShutdown");
    }

    /**
     * 用于更新usb列表
     */
    @Override
    public void checkUsbStatus() {
        // Asks for the USB playlist and then the current track, as two separate messages.
        ChatServiceManager.sendMessage("-getUsbPlayList");
        ChatServiceManager.sendMessage("-getCurrTrack");
    }

    @Override
    public void checkLineInStatus() {
        ChatServiceManager.sendMessage("-getLiStatus");
    }

    @Override
    public void checkBTthStatus() {
        ChatServiceManager.sendMessage("-getBtStatus");
    }
}
