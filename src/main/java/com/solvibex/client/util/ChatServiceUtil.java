/*
 * Builds text commands for the speaker and hands each one to ChatServiceManager.sendMessage().
 * Most commands are a prefix followed by a JSON object. The list-playing commands instead use
 * prefix#id#{"list":[...]}, with the tracks serialized by GsonUtil, and are followed by a separate
 * "-getCurrTrack" message. playTrack() picks a command from the current track's source code and
 * calls one of the single-track, history, channel, album, artist, local or list senders. All
 * methods are static and keep no state; they read DeviceUtil for the server type and the current
 * mode.
 */
package com.solvibex.client.util;

import android.util.Log;

import bean.WifiTrack;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.ChatServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatServiceUtil {

    public static final String TAG = ChatServiceUtil.class.getSimpleName();

    /**
     * 设置歌曲播放模式
     */
    public static void setPlayMode(int mode) {
        // This message is sent even if put fails, unlike the senders below that return on a
        // JSONException; set and get share the "-play_mode" prefix and differ in the method field.
        JSONObject json = new JSONObject();
        try {
            json.put("method", "set");
            json.put("playMode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChatServiceManager.sendMessage("-play_mode" + json.toString());
    }

    /**
     * 获取播放模式
     */
    public static void getPlayMode() {
        JSONObject json = new JSONObject();
        try {
            json.put("method", "get");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChatServiceManager.sendMessage("-play_mode" + json.toString());
    }

    //====================================PlayTrack============================================


    /**
     * 按歌曲来源播放
     */

    public static void playTrack(CurrentTrack currentTrack, WifiTrack wifiTrack, List<WifiTrack> songList) {
        // Any exception, such as a NumberFormatException when getTrackid() is not numeric, is
        // caught and printed here, and nothing more is sent. A source code not listed below sends
        // nothing.
        try {

            // Example: code 2 with isNettyServer() true sends the whole songList through
            // playCrazy(), while false sends "-playChannel" with only the channel and track ids.
            switch (currentTrack.getBelongTo()) {
                case 0:
                    //搜索...
                    Log.i(TAG, "BELONG_TO_SEARCH");
                    playSingleTrack(Integer.parseInt(wifiTrack.getTrackid()));
                    break;
                case 5:
                    //单曲...
                    Log.i(TAG, "BELONG_TO_SINGLE");
                    playSingleTrack(Integer.parseInt(wifiTrack.getTrackid()));
                    break;
                case 6:
                    //猜你喜欢...
                    Log.i(TAG, "BELONG_TO_GUESSLIKE");
                    // Guess-like playback always passes playlist 0.
                    playGuessLike(Integer.parseInt(wifiTrack.getTrackid()), 0);
                    break;
                case 4:
                    //历史纪录...
                    Logs.i("BELONG_TO_HISTORY" + DeviceUtil.getSocketVersion());
                    playHistory(Integer.parseInt(wifiTrack.getTrackid()));
                    break;
                case 2:
                    Logs.i("BELONG_TO_CHANNEL");
                    // Codes 2, 7 and 3 share this split: with isNettyServer() the full list is
                    // sent, otherwise a per-source command built from getChannelId(), used as
                    // channel, album or artist id.
                    if (DeviceUtil.isNettyServer()) {
                        Logs.i("");
                        playCrazy(songList, wifiTrack.getTrackid());
                    } else {
                        //频道...
                        Logs.i("旧版.....playChannel");
                        playChannel(0, currentTrack.getChannelId(), Integer.parseInt(wifiTrack.getTrackid()));
                    }
                    break;
                case 7:
                    Logs.i("BELONG_TO_ALBUM");
                    if (DeviceUtil.isNettyServer()) {
                        Logs.i("");
                        playCrazy(songList, wifiTrack.getTrackid());
                    } else {
                        //专辑...
                        Logs.i("旧版.....playAlbum");
                        playAlbum(currentTrack.getChannelId(), Integer.parseInt(wifiTrack.getTrackid()), 0);
                    }
                    break;
                case 3:
                    Logs.i("BELONG_TO_ART");
                    if (DeviceUtil.isNettyServer()) {
                        Logs.i("");
                        playCrazy(songList, wifiTrack.getTrackid());
                    } else {
                        //作者...
                        Logs.i("");
                        playArt(currentTrack.getChannelId(), Integer.parseInt(wifiTrack.getTrackid()));
                    }
                    break;
                case 8:
                    //本地播放...
                    Log.i(TAG, "BELONG_TO_PLAYLOCAL");
                    // playLocal() rewrites file paths into phone-served URLs before sending.
                    playLocal(songList, wifiTrack.getTrackid());

                    break;
                case 9:
                    //喜马拉雅
                    playHimalaya(songList, wifiTrack.getTrackid());
                    break;
                case 10:
                    //虾米
                    Logs.i(wifiTrack.getTrack() + "   wifiTrack.getTrack():  " + wifiTrack.getTrackid());
                    playXiaMi(songList, wifiTrack.getTrackid());
                    break;
                case 11:
                    //疯狂的机器人...
                    Logs.i(wifiTrack.getTrack() + "   wifiTrack.getTrack():  " + wifiTrack.getTrackid());
                    playCrazy(songList, wifiTrack.getTrackid());
                    break;
                case 12:
                    Logs.i(wifiTrack.getTrack() + "   wifiTrack.getTrack():  " + wifiTrack.getTrackid());
                    // Code 12 sends only the id through playPlayList(int), not the list through
                    // playList().
                    playPlayList(Integer.valueOf(wifiTrack.getTrackid()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playSingleTrack(int trackId) {
        // The id follows "#" as plain text, not JSON.
        ChatServiceManager.sendMessage("-playSingleTrack#" + trackId);
    }

    /**
     * 播放频道
     */
    public static void playChannel(int Uid, int channelId, int trackId) {
        // As in the other JSON senders below, a JSONException returns before anything is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uid", Uid);
            jsonObject.put("channelId", channelId);
            jsonObject.put("trackId", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-playChannel" + jsonObject.toString());
    }

    /**
     * 播放列表
     */
    public static void playPlayList(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", id);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-playPlayList" + jsonObject.toString());
    }

    /**
     * 播放作者
     */
    public static void playArt(int artId, int trackId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", artId);
            jsonObject.put("trackId", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("" + jsonObject.toString());
    }

    /**
     * 播放历史纪录
     */
    public static void playHistory(int trackId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trackId", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-playHistory" + jsonObject.toString());
    }

    /**
     * 播放猜你喜欢
     */
    public static void playGuessLike(int trackId, int playlist) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trackId", trackId);
            jsonObject.put("playlist", playlist);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-playGuessLike" + jsonObject.toString());
    }

    /**
     * 播放专辑
     */
    public static void playAlbum(int albumId, int trackId, int Uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("albumId", albumId);
            jsonObject.put("trackId", trackId);
            jsonObject.put("Uid", Uid);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-playAlbum" + jsonObject.toString());
    }

    /**
     * 查询音响设置状态
     */
    public static void getSettings() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("settings", "");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-getSettings" + jsonObject.toString());
    }

    /**
     * 设置音响DPS
     */
    public static void setDps(boolean onOroff) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", String.valueOf(onOroff));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ChatServiceManager.sendMessage("-setSettings" + jsonObject.toString());
    }


    public static void playLocal(List<WifiTrack> wifiTracks, String id) {
        for (WifiTrack wifiTrack : wifiTracks) {
            String temp = wifiTrack.getPlayurl();
            // local files are served from the phone over http
            if (!temp.startsWith("http://")) {
                int i_t = temp.lastIndexOf("/");
                String s_1 = temp.substring(0, i_t + 1);
                String s_2 = temp.substring(i_t + 1, temp.length());
                try {
                    s_2 = URLEncoder.encode(s_2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                wifiTrack.setPlayurl("http://" + WifiUtil.getIp(CrazyboaApplication.getInstance()) + ":" + Constant.PORT + s_1 + s_2);
            }
        }
        // The list is serialized after the rewrite. A non-numeric id makes parseInt throw on the
        // next line, after the list has already changed, and playLocal catches nothing itself.
        String temp = GsonUtil.toJsonString(wifiTracks);
        // For example, id "12" gives -playLocal#12#{"list":[...]}.
        String send = "-playLocal#" + Integer.parseInt(id) + "#{\"list\":" + temp + "}";
        Logs.i("手机发送到音响：" + send);
        ChatServiceManager.sendMessage(send);
        ChatServiceManager.sendMessage("-getCurrTrack");
    }

    /**
     * Sends the list unchanged under the same "-playLocal" command as local playback. Only
     * ConcurrentModificationException is caught, so a NumberFormatException from parseInt reaches
     * the caller.
     */
    public static void playHimalaya(List<WifiTrack> wifiTracks, String id) {
        try {
            String temp = GsonUtil.toJsonString(wifiTracks);
            String send = "-playLocal#" + Integer.parseInt(id) + "#{\"list\":" + temp + "}";
            Log.i("", "-------" + send);
            ChatServiceManager.sendMessage(send);
            ChatServiceManager.sendMessage("-getCurrTrack");
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same message and error handling as playHimalaya().
     */
    public static void playXiaMi(List<WifiTrack> wifiTracks, String id) {
        try {
            String temp = GsonUtil.toJsonString(wifiTracks);
            String send = "-playLocal#" + Integer.parseInt(id) + "#{\"list\":" + temp + "}";
            Log.i("", "-------" + send);
            ChatServiceManager.sendMessage(send);
            ChatServiceManager.sendMessage("-getCurrTrack");
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放疯狂的机器人
     *
     * @param wifiTracks
     * @param id
     */
    public static void playCrazy(List<WifiTrack> wifiTracks, String id) {
        // Same message and error handling as playHimalaya().
        try {
            String temp = GsonUtil.toJsonString(wifiTracks);
            String send = "-playLocal#" + Integer.parseInt(id) + "#{\"list\":" + temp + "}";
            Log.i("", "-------" + send);
            ChatServiceManager.sendMessage(send);
            ChatServiceManager.sendMessage("-getCurrTrack");
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same list format as playLocal(), but under "-playPlayList", which playPlayList(int) also
     * uses with a JSON body instead.
     */
    public static void playList(List<WifiTrack> wifiTracks, String id) {
        try {
            String temp = GsonUtil.toJsonString(wifiTracks);
            String send = "-playPlayList#" + Integer.parseInt(id) + "#{\"list\":" + temp + "}";
            Log.i("", "-------" + send);
            ChatServiceManager.sendMessage(send);
            ChatServiceManager.sendMessage("-getCurrTrack");
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * The path goes into playUrl as given, without the URL rewriting that playLocal() applies.
     */
    public static void playUsbTrack(String trackPath) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playUrl", trackPath);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ChatServiceManager.sendMessage("-playUsbTrack" + jsonObject.toString());


    }

    public static void getCurrentMute() {

        ChatServiceManager.sendMessage("-getCurrMute");
    }

    /**
     * Nothing is sent when mode equals DeviceUtil.getCurrentIntMode(), so asking for the current
     * mode does nothing.
     */
    public static void switchMode(int mode) {
        if (DeviceUtil.getCurrentIntMode() != mode) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tunnel", mode);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            ChatServiceManager.sendMessage("-changeTunnel" + jsonObject.toString());
        }
    }

    /**
     * The value is passed through as milliseconds; for example, 90000 asks for the 1:30 position.
     */
    public static void setPlayProgress(int millisecond) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("progress", millisecond);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ChatServiceManager.sendMessage(("-setPlayProgress" + jsonObject.toString()));
    }

}
