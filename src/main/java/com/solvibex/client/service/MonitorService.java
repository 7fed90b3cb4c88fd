/*
 * A long-lived background service that keeps the CPU awake and turns instruction strings received
 * through InstructionManager into stored device state and event-bus posts. onCreate takes a
 * partial wake lock and then registers a callback for each instruction name it handles: volume,
 * mode, Bluetooth and line status, version, user id, play state, loop mode, current track, play
 * list, USB list, pause, play, settings and radio. onDestroy calls
 * InstructionManager.clearInstruction and frees the lock. Volume is mapped both ways between the
 * phone's music stream and the device's scale. reconnect restarts the chat connection on a worker
 * thread.
 */
package com.solvibex.client.service;

import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import bean.BroadcastingStation;
import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.gson.Result;
import com.solvibex.client.entity.gson.User;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.entity.oldbean.UsbList;
import com.solvibex.client.entity.oldbean.list.UsbTrack;
import com.solvibex.client.event.ChangeModeEvent;
import com.solvibex.client.event.DpsEvent;
import com.solvibex.client.event.GetUsbListEvent;
import com.solvibex.client.event.HomeSongStatusEvent;
import com.solvibex.client.event.LoopModeEvent;
import com.solvibex.client.event.ModeStatusEvent;
import com.solvibex.client.event.PlayFmTrackEvent;
import com.solvibex.client.event.PlayListEvent;
import com.solvibex.client.event.PlayOrNotEvent;
import com.solvibex.client.event.PlayProgressEvent;
import com.solvibex.client.event.PlayUsbTrackEvent;
import com.solvibex.client.event.SongListPlayGIFEvent;
import com.solvibex.client.event.VolumeEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.manager.Dom4jManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.MediaPlayerApi;
import com.solvibex.client.util.cipher.Base64Cipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorService extends BaseService {

    private static final String TAG = MonitorService.class.getSimpleName();

    /**
     * The phone's STREAM_MUSIC range and level, read in initVolumeChange; getVolumeFromSpeaker
     * scales into mMaxVolume.
     */
    private int mMaxVolume = 0;//手机的最大音量
    private int mCurrentVolume = 0;//手机的当前音量
    /**
     * Static, so the device-side volume parsed from -setWifiMusicVolume is shared across
     * instances; both values stay 0 until that instruction arrives.
     */
    public static int mSpeakerMaxVolume = 0;//当前设备的最大音量 恒定值
    public static int mSpeakerCurrentVolume = 0;//当前设备的音量 一直变化的值
    private AudioManager mAudioManager;

    /**
     * Creates and acquires the lock only while none is held, so repeated calls never acquire it
     * twice.
     */
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "myService");
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    /**
     * Nulling the field after release lets a later acquireWakeLock create a fresh lock and makes
     * repeated calls harmless.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private PowerManager.WakeLock mWakeLock;

    /**
     * Returns null, so the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // super.onCreate has already put this service on the event bus; the wake lock is taken
        // next, before any instruction callback is registered.
        acquireWakeLock();
        initVolumeChange();
        initSwitchModeMonitor();
        initInstruction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // super.onDestroy has already taken the service off the event bus; the instruction
        // callbacks are then cleared and the wake lock from onCreate is released.
        InstructionManager.clearInstruction();
        releaseWakeLock();
    }

    private void initVolumeChange() {
        // The phone's music-stream range is read once here; mMaxVolume stays fixed for both volume
        // mappings after this.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //音量改变
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                String[] str = Dom4jManager.Dom4jMusicVolume(content);
                //0  最大声
                if (str != null) {
                    // Element 0 is taken as the device maximum and element 1 as its current level;
                    // a null parse result skips the whole update.
                    mSpeakerMaxVolume = Integer.valueOf(str[0]);
                    mSpeakerCurrentVolume = Integer.valueOf(str[1]);//收音机的当前值
                    // Posts the new device volume with a fixed third argument of 15, then mirrors
                    // it onto the phone stream with flags 0, so no system volume panel is shown.
                    EventManager.post(new VolumeEvent(mSpeakerCurrentVolume, mSpeakerMaxVolume, 15));
                    LogUtil.i("speaker to phone volume:" + mSpeakerMaxVolume + "  mSpeakerCurrentVolume:" + mSpeakerCurrentVolume);
                    // With device volume 50 of 100 and phone max 15, getVolumeFromSpeaker gives
                    // (int)(15*0.5+0.5)=8; mCurrentVolume then re-reads the level the system
                    // actually applied.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, getVolumeFromSpeaker(), 0);
                    mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//手机当前音量
                    LogUtil.i("speack back mCurrentVolume>" + mCurrentVolume);
                }
            }
        }, "-setWifiMusicVolume");

    }

    private void initSwitchModeMonitor() {
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                // -setCurrMute carries the device's current mode as an int; only a mode that
                // differs from DeviceUtil's stored one releases the MediaPlayerApi player, stores
                // the new mode and posts ChangeModeEvent with empty strings.
                int tunnel = Dom4jManager.xmlToCurrentMute(content);
                Logger.i("SwitchMode MonitorService :: callback >> " + content);
                Logger.i("SwitchMode MonitorService :: device mode:" + tunnel);
                if (DeviceUtil.getCurrentIntMode() == tunnel) {
                    Logger.i("Socket 模式没有切换");
                } else {
                    Logger.i("Socket 模式切换了");
                    // 释放多媒体对象
                    MediaPlayerApi.getInstance().release();

                    DeviceUtil.setCurrentIntMode(tunnel);
                    EventManager.post(new ChangeModeEvent("", "", tunnel));
                }
            }
        }, "-setCurrMute");


        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(final String content) {
                // Every '#' is stripped first, so '1#' and '#1' both read as '1'; "1" posts
                // ModeStatusEvent(3), "0" posts ModeStatusEvent(4), and any other value posts
                // nothing.
                String msg = content.replace("#", "");
                if (msg.equals("1"))//有线无线
                {
                    EventManager.post(new ModeStatusEvent(3));
                } else if (msg.equals("0")) {
                    EventManager.post(new ModeStatusEvent(4));
                }
            }
        }, "-setLiStatus");


        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                // Parsed the same way as -setLiStatus, but "1" maps to ModeStatusEvent(1) and "0"
                // to ModeStatusEvent(2).
                String msg = content.replace("#", "");
                if (msg.equals("1"))//蓝牙开关
                {
                    EventManager.post(new ModeStatusEvent(1));
                } else if (msg.equals("0")) {
                    EventManager.post(new ModeStatusEvent(2));
                }
            }
        }, "-setBtStatus");
    }

    private void initInstruction() {
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                // Null or empty content is ignored; JSON without an integer code field is printed
                // by the catch and leaves mSocketVersion unchanged.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        int code = jsonObject.getInt("code");
                        DeviceUtil.mSocketVersion = code;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "-setVersion");


        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                // indexOf > 0 needs a non-empty prefix before the first '#', so "12#x" sets duid
                // 12, while "#x" or content without '#' leaves duid alone.
                if (content.indexOf("#") > 0) {
                    String uid = content.substring(0, content.indexOf("#"));
                    ApiManager.newInstance().setDuid(Integer.valueOf(uid));
                }
                // The uid is always taken from the stored user JSON, decrypted with Base64Cipher
                // and parsed into a Result; when the decrypted text is empty, uid falls back to 0.
                Base64Cipher base64Cipher = new Base64Cipher();
                String resultStr = new String(base64Cipher.decrypt(CrazyboaApplication.getInstance().getPrefsUtil().userJson().get().getBytes()));
                if(!TextUtils.isEmpty(resultStr)){
                    Result result = GsonUtil.getBean(resultStr, Result.class);
                    User user = result.getUser();
                    ApiManager.newInstance().setUid((int) user.getUid());
                }else {
                    ApiManager.newInstance().setUid(0);
                }
            }
        }, "-setCheckUid");



        // 播放状态才会推送
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                PlayState playState = Dom4jManager.xmlToPlayState(content);
                // Boolean.parseBoolean accepts only "true", in any letter case, as playing; any
                // other text, including null, posts false.
                boolean status = Boolean.parseBoolean(playState.getPlayState());
                EventManager.post(new PlayOrNotEvent(status));
                EventManager.post(new PlayProgressEvent(playState));
            }
        }, "-pushPlayState");

        /**
         * 播放模式
         */
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                int mPlayMode;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The mode is stored in DeviceUtil before LoopModeEvent is posted, so code
                    // that reads DeviceUtil while handling the event sees the new mode; a missing
                    // or non-integer playMode skips both.
                    mPlayMode = jsonObject.getInt("playMode");
                    //保存播放模式
                    DeviceUtil.setLoopMode(mPlayMode);
                    EventManager.post(new LoopModeEvent(mPlayMode));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "-play_mode");

        /**
         * 正在播放歌曲信息 单曲信息
         */
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                Logs.i("正在播放歌曲信息 :" + content);

                // Null or empty content is ignored, and so is a track that fails to parse.
                if (content != null && !"".equals(content)) {
                    CurrentTrack currentTrack = Dom4jManager.xmlToCurrentTrack(content);
                    CurrentTrack MainActivityCurrentTrack = SocketControllerManager.getCurrentTrack();
                    // 判断不更新的情况
                    if (currentTrack == null) {
                        Logs.i("对象等于空" + currentTrack);
                    } else {
                        // A track with the same id as the one held by SocketControllerManager only
                        // reposts it as PlayUsbTrackEvent, without touching the home status, the
                        // GIF marker or the play list.
                        if (MainActivityCurrentTrack != null && currentTrack.getTrackId() == MainActivityCurrentTrack.getTrackId()) {
                            WifiTrack track = Dom4jManager.xmlToWifiTrack(content);
                            EventManager.post(new PlayUsbTrackEvent(track));
                            Logs.i("xi相同的歌曲，不改变ui");
                        } else {
                            Logs.i("通知修改");
                            // A new track is stored first, then announced through three events,
                            // and the play list is then requested by sending -getPlayList.
                            SocketControllerManager.setCurrentTrack(currentTrack);
                            WifiTrack track = Dom4jManager.xmlToWifiTrack(content);
                            EventManager.post(new HomeSongStatusEvent(track));
                            EventManager.post(new PlayUsbTrackEvent(track));
                            EventManager.post(new SongListPlayGIFEvent(currentTrack.getTrackId()));

                            ChatServiceManager.sendMessage("-getPlayList");//切换播放列表
                        }
                    }
                }
            }
        }, "-setCurrTrack");


        /**
         * 播放列表
         */
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(final String content) {
                Logs.i("得到新的播放列表" + content);
                RecentlyPlayList recentlyPlayList = GsonUtil.getBean(content, RecentlyPlayList.class);

                // The JSON list is converted once, and the same WifiTrack list is passed to the
                // app controller, to SocketControllerManager and to PlayListEvent.
                List<WifiTrack> tracks = EntityConvertUtil.recentlyPlayToWifiTrackList(recentlyPlayList.getList());
                CrazyboaApplication.getInstance().getController().setCurrentSongList(tracks);
                SocketControllerManager.setPlayList(tracks);

                EventManager.post(new PlayListEvent(tracks));
            }
        }, "-setPlayList");

        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                try {

                    // Error code 0 turns each USB entry into a WifiTrack that carries only artist,
                    // play URL and track name; code 2 posts PlayUsbTrackEvent(2); other codes post
                    // nothing. Any exception while parsing is caught and printed.
                    UsbList usbList = GsonUtil.getBean(content, UsbList.class);
                    /**
                     *  0 为获得U盘列表成功的状态  2 为U盘断开连接
                     */
                    if (usbList.getErrorCode() == 0) {
                        List<UsbTrack> list = usbList.getList();
                        List<WifiTrack> wifiTrackList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            WifiTrack wifiTrack = new WifiTrack();
                            wifiTrack.setArtname(list.get(i).getArtName());
                            wifiTrack.setPlayurl(list.get(i).getPlayUrl());
                            wifiTrack.setTrack(list.get(i).getTrackName());
                            wifiTrackList.add(wifiTrack);
                        }
                        EventManager.post(new GetUsbListEvent(wifiTrackList));
                    } else if (usbList.getErrorCode() == 2) {
                        EventManager.post(new PlayUsbTrackEvent(2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "-setUsbPlayList");
        // 从后台ACTION_PAUSE
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                // -PAUSE and -PLAY ignore their content; each stores the play status in DeviceUtil
                // and then posts the matching PlayOrNotEvent.
                DeviceUtil.setPlayStatus(false);
                // 状态改为暂停
                EventManager.post(new PlayOrNotEvent(false));
            }
        }, "-PAUSE");

        // 从后台ACTION_PLAY
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                DeviceUtil.setPlayStatus(true);
                // 状态改为播放
                EventManager.post(new PlayOrNotEvent(true));
            }
        }, "-PLAY");

        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The dps flag is stored in DeviceUtil before DpsEvent carries the same value;
                    // a missing or non-boolean dps key skips both.
                    boolean dps = jsonObject.getBoolean("dps");
                    if (dps) {//为true是打开开关
                        DeviceUtil.setDpsSwitch(true);
                        EventManager.post(new DpsEvent(true));
                    } else {
                        DeviceUtil.setDpsSwitch(false);
                        EventManager.post(new DpsEvent(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "-setSettings");

// setCurrRadioInfo
        InstructionManager.addCallback(new InstructionManager.InstructionCallback(this, true) {
            @Override
            public void callback(String content) {
                Logs.i("fm:" + content);
                JSONObject jsonObject = null;
                try {
                    // id, name and isPlaying are all required; if any of them is missing, the
                    // JSONException is printed and no PlayFmTrackEvent is posted.
                    jsonObject = new JSONObject(content);
                    BroadcastingStation broadcastingStation = new BroadcastingStation();
                    broadcastingStation.setId(jsonObject.getInt("id"));
                    broadcastingStation.setName(jsonObject.getString("name"));
                    EventManager.post(new PlayFmTrackEvent(jsonObject.getBoolean("isPlaying"), broadcastingStation));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "-setCurrRadioInfo");
    }

    /**
     * volatile because the connection callbacks clear it outside the synchronized reconnect
     * method.
     */
    private volatile boolean reconnecting = false;

    /**
     * Synchronized together with the flag, so calls that overlap start at most one worker; it
     * returns at once while a reconnect is running or ChatServiceManager reports that it is
     * active.
     */
    public synchronized void reconnect() {
        if (reconnecting || ChatServiceManager.isActive()) {
            return;
        }
        reconnecting = true;
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The worker stops the current connection, waits 3 seconds and then starts a new
                // one; an interrupt only cuts the wait short.
                ChatServiceManager.stop();
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ChatServiceManager.start(new ChatServiceManager.ChatServiceManagerCallback() {
                    @Override
                    public void onConnected() {
                        reconnecting = false;
                    }

                    @Override
                    public void timeout() {
                        // The flag must be cleared before reconnect is called again, or that call
                        // would return at once; attempts repeat until onConnected runs or the
                        // manager reports active.
                        reconnecting = false;
                        reconnect();
                    }
                });
            }
        };
        thread.start();
    }


    /**
     * 手机端音量和设备音量1:1绑定，手机端音量到设备音量的单项映射
     * 比如：
     * 手机端音量到设备音量的单项映射
     * 当前手机音量 最大音量
     * 5           15
     * 则映射成
     * 当前设备音量  最大音量
     * 35           100
     * 上面这个即当手机音量是5时，绑定的设备音量应该是35.
     */
    public void setVolume(int mCurrentVolume, int mMaxVolume) {
        // Uses its parameters, which shadow the fields of the same names, and sends the mapped
        // value as -setChangedVolume#<n>.
        int sendVolume = getVolumeFromOS(mCurrentVolume, mMaxVolume);
        ChatServiceManager.sendMessage("-setChangedVolume#" + sendVolume);
    }

    /**
     * 调节系统音量规则
     */
    public int getVolumeFromOS(int mCurrentVolume, int mMaxVolume) {// mCurrentVolume当前音量  mMaxVolume最大音量

        int setVolume = 0;
        // Both -1 and 0 map straight to device volume 0 without building the table.
        if (mCurrentVolume == -1 || mCurrentVolume == 0) {
            return 0;
        } else {
            // Splits the device range into mMaxVolume steps of size segment and adds the leftover
            // remaind units one each to the top steps, so tempInt climbs from 0 to exactly
            // mSpeakerMaxVolume. With device max 100 and phone max 15, segment is 6 and remaind is
            // 10; steps 1 to 5 add 6 and steps 6 to 15 add 7, giving tempInt[10]=65 and
            // tempInt[15]=100.
            int segment = mSpeakerMaxVolume / mMaxVolume;
            int remaind = mSpeakerMaxVolume % mMaxVolume;
            int[] tempInt = new int[mMaxVolume + 1];
            tempInt[0] = 0;
            for (int i = 1; i < tempInt.length; i++) {
                tempInt[i] = tempInt[i - 1] + segment;
                if ((remaind != 0) && (i > mMaxVolume - remaind)) {
                    tempInt[i] = tempInt[i] + 1;
                }
            }
            // A phone volume above mMaxVolume is clamped to the top entry, the device maximum.
            setVolume = (mCurrentVolume >= mMaxVolume + 1) ? tempInt[mMaxVolume] : tempInt[mCurrentVolume];
        }
        return setVolume;
    }


    /**
     * 返回收音机模式的最大音量到手机的最大音量
     */
    public int getVolumeFromSpeaker() {

        // A device volume of 0 or below returns 0 without dividing; otherwise the result is
        // rounded to the nearest phone step by adding 0.5 before truncation, so device 20 of 100
        // with phone max 15 gives (int)(3.0+0.5)=3.
        if (mSpeakerCurrentVolume <= 0) {
            return 0;
        } else {
            float b = (float) mSpeakerCurrentVolume / mSpeakerMaxVolume;
            return (int) (mMaxVolume * b + 0.5);//获得的是手机的音量
        }
    }
}
