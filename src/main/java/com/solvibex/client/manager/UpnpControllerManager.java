/*
 * Drives a networked speaker over UPnP, plus a few plain HTTP and socket commands, and turns the
 * device's replies into app-wide events. Most action methods follow one pattern: they build an
 * IWiimuActionCallback and, only when a Device is set, pass it to a WiimuUpnpActionCaller helper
 * (AVTransport, RenderingControl or PlayQueue). Results arrive later in success or failure, and
 * most success handlers only log. The class keeps the target device, the current WifiTrack and
 * track list, recently played data, and the recently played DAO. Queue calls chain together:
 * createQueue and replaceQueue start playQueueWithIndex, which calls getInfoEx. getPositionInfo
 * compares the reported track with the stored one, records history and refetches the queue through
 * browseQueue when they differ.
 */
package com.solvibex.client.manager;

import android.app.Activity;

import bean.WifiTrack;

import com.bravevan.library.model.WiimuBoxChannel;
import com.bravevan.library.model.WiimuQueueLoopMode;
import com.bravevan.library.upnp.IWiimuActionCallback;
import com.bravevan.library.upnp.impl.WiimuUpnpActionCaller;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.database.RecentlySongDao;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.entity.SlaveList;
import com.solvibex.client.entity.SongList;
import com.solvibex.client.entity.greenDao.RecentlySong;
import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.event.DpsEvent;
import com.solvibex.client.event.GetUsbListEvent;
import com.solvibex.client.event.HomeSongStatusEvent;
import com.solvibex.client.event.LoopModeEvent;
import com.solvibex.client.event.MultiRoomEvent;
import com.solvibex.client.event.MyMusicSongSingleEvent;
import com.solvibex.client.event.PlayListEvent;
import com.solvibex.client.event.PlayPositionEvent;
import com.solvibex.client.event.PlayStatusEvent;
import com.solvibex.client.event.PlayTracksEvent;
import com.solvibex.client.event.PlayUsbTrackEvent;
import com.solvibex.client.event.SongListPlayGIFEvent;
import com.solvibex.client.event.VolumeEvent;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.OkhttpUtil;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.Logs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

/**
 * Implements ControlInterface. Several callbacks reach a controller through CrazyboaApplication
 * (getController or getmController) rather than this instance, so the state they set and the calls
 * they make go to whatever controller the application holds.
 */
public class UpnpControllerManager implements ControlInterface {
    /**
     * Target of every UPnP action. While it is null, each action method returns without sending
     * anything and neither callback ever runs.
     */
    private Device device;
    /**
     * Log tag for most log lines here. Some handlers log with the literal "Controller" or with no
     * tag instead.
     */
    public static final String TAG="Controller";
    /**
     * Queue names handed to the device's PlayQueue service. createQueue chooses between WifiQueue
     * and RadioQueue, and getPositionInfo refetches WifiQueue.
     */
    public static final String UsbQueue="UsbQueue";
    public static final String WifiQueue="WifiQueue";
    public static final String RadioQueue="RadioQueue";
    /**
     * Track the app treats as playing. getPositionInfo compares its track id with the device's
     * report to detect a track change, then overwrites it through the application's controller.
     */
    private WifiTrack mCurrentTrack;
    /**
     * Tracks of the device's current queue as last parsed by browseQueue. getPositionInfo checks
     * entry index-1 of this list against the playing track to decide whether the queue must be
     * fetched again.
     */
    private List<WifiTrack> mCurrentTrackList;
    /**
     * Recently played entry and list. They are stored and returned exactly as given, and nothing
     * else in this class reads them.
     */
    private RecentlyPlayList.RecentlyPlay recentlyPlay;
    private List<RecentlyPlayList.RecentlyPlay> recentlyPlayList;
    /**
     * Fetched when the object is built, so the application instance and its DAO session must
     * already exist by then. getPositionInfo writes and trims the recently played table through
     * this DAO.
     */
    RecentlySongDao recentlySongDao = CrazyboaApplication.getInstance().getDaoSession().getRecentlySongDao();

    @Override
    public WifiTrack getCurrentWifiTrack() {

        // Returns the stored reference. It is null until setCurrentWifiTrack runs with a track.
        return mCurrentTrack;
    }

    @Override
    public void setCurrentWifiTrack(CurrentTrack currentTrack, WifiTrack mCurrentTrack) {
        // Only the WifiTrack is kept and the CurrentTrack argument is ignored. Passing null as the
        // track clears the stored one, which makes the next getPositionInfo poll count as a track
        // change.
        this.mCurrentTrack=mCurrentTrack;
    }

    @Override
    public List<WifiTrack> getCurrentSongList() {
        // Returns the list itself, not a copy, so a caller's changes are visible here. It is null
        // until a list is set.
        return mCurrentTrackList;
    }

    @Override
    public void setCurrentSongList(List<WifiTrack> mCurrentTrackList) {
        // Stores the reference with no copy. browseQueue replaces it on every parsed queue reply,
        // through the application's controller.
        this.mCurrentTrackList=mCurrentTrackList;
    }


    @Override
    public void setRecentlyTrack(RecentlyPlayList.RecentlyPlay recentlyTrack) {
        // Stored as given. Nothing in this class derives it from device replies.
        recentlyPlay=recentlyTrack;
    }


    @Override
    public RecentlyPlayList.RecentlyPlay getRecentlyPlay() {
        // Null until setRecentlyTrack is called.
        return recentlyPlay;
    }

    @Override
    public void setRecentlyTrackList(List<RecentlyPlayList.RecentlyPlay> recentlyTrack) {
        // Keeps the caller's list reference, with no copy.
        recentlyPlayList=recentlyTrack;
    }

    @Override
    public List<RecentlyPlayList.RecentlyPlay> getRecentlyTrackList() {
        // Null until setRecentlyTrackList is called.
        return recentlyPlayList;
    }

    /**
     * Does nothing in this controller. The callback is never invoked, so a caller waiting on it
     * gets no answer.
     */
    @Override
    public void getCSGuessLike(int uid, int requestType, InstructionManager.InstructionCallback instructionCallback) {

    }

    /**
     * Empty as well: no request is made and the callback never runs.
     */
    @Override
    public void getCSAllHistory(Activity act, int uid, InstructionManager.InstructionCallback instructionCallback) {

    }

    /**
     * Empty: no history entry is deleted by this controller.
     */
    @Override
    public void delCSHistory(int id, int type) {

    }

    /**
     * Empty: no shutdown timer is sent to the device, and the callback is not called.
     */
    @Override
    public void setShutDown(int time, InstructionManager.InstructionCallback instructionCallback) {

    }

    /**
     * Empty: the callback is never called with a shutdown time.
     */
    @Override
    public void getShutDown(InstructionManager.InstructionCallback instructionCallback) {

    }

    /**
     * Binds the controller to a device at construction. The DAO field initialiser has already run
     * before this body.
     */
    public UpnpControllerManager(Device mCurrentDevice) {
        this.device = mCurrentDevice;
    }

    /**
     * Leaves device null, so every action stays a silent no-op until setDevice is called.
     */
    public UpnpControllerManager() {
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Redirects all later calls to the new device. Callbacks that call getDevice when a reply
     * arrives, such as getControlDeviceInfo, wrap whatever device is set at that moment.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void dpsSwitch(final boolean onOroff){
        // Builds the command URL. The suffix "001" turns DPS on and "000" turns it off, so true
        // gives BASE_URL + "setDPS:001".
        String url= HttpURL.BASE_URL + "setDPS:";
        if (onOroff) {
            url=url+"001";
        }else {
            url=url+"000";
        }
        // Sends an HTTP GET. The stored DPS flag and DpsEvent change only after the request
        // succeeds; onFailure only logs, so the local state stays as it was.
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                Logger.i("setDps to "+onOroff+" onSuccess");
                // Uses the requested value, not the response body, to set the stored flag and the
                // event.
                if (onOroff) {
                    DeviceUtil.setDpsSwitch(true);
                    EventManager.post(new DpsEvent(true));
                }else {
                    DeviceUtil.setDpsSwitch(false);
                    EventManager.post(new DpsEvent(false));
                }
            }

            @Override
            public void onFailure() {
                Logger.i("setDps onFailure");
            }
        }.get(url);
    }

    @Override
    public void checkUsbStatus() {
        // Sends a USB status query over the application's mode socket. This method neither waits
        // for nor reads a reply.
        CrazyboaApplication.getInstance().getmModeSocket().writeUPG();
    }

    @Override
    public void checkLineInStatus() {
        // Same pattern for line-in: a one-way socket write with no reply handled here.
        CrazyboaApplication.getInstance().getmModeSocket().writeLIG();
    }

    @Override
    public void checkBTthStatus() {
        // Same pattern for Bluetooth: a one-way socket write.
        CrazyboaApplication.getInstance().getmModeSocket().writeBTG();
    }

    @Override
    public void getDps() {
        // Reads the DPS state over HTTP. The reply body is the state itself.
        String url= HttpURL.BASE_URL + "getDPS";
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                Logger.i("getDps onSuccess");
                // The body is trimmed first, so "1" followed by a newline counts as on. Any reply
                // other than "0" or "1" changes nothing and posts no event.
                if (result.trim().equals("0")) {
                    DeviceUtil.setDpsSwitch(false);
                    EventManager.post(new DpsEvent(false));
                }else if (result.trim().equals("1")) {
                    DeviceUtil.setDpsSwitch(true);
                    EventManager.post(new DpsEvent(true));
                }
            }

            @Override
            public void onFailure() {
                Logger.i("getDps onFailure");
            }
        }.get(url);
    }

    @Override
    public void next() {
        // Success only logs each returned key and value. No event is posted and no state is
        // changed after the skip.
        IWiimuActionCallback nextCallback =new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"next!!!");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "next-Exception:" +e.getMessage());

            }
        };

        // A null device makes this a silent no-op. Exceptions thrown while issuing the request are
        // printed and swallowed; errors the library reports later go to failure.
        try {
            if(device!=null){
                WiimuUpnpActionCaller.getAVTransportHelper().next(device, nextCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void fmnext() {
        // Unlike next, success calls getInfoEx on the application's controller, so listeners get
        // fresh now-playing events after the skip.
        IWiimuActionCallback nextCallback = new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG, "next!!!");
                // Goes through getmController, not this instance, so the refresh is sent by
                // whichever controller the application currently holds.
                CrazyboaApplication.getInstance().getmController().getInfoEx();
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "next-Exception:" +e.getMessage());

            }
        };

        try {
            if (device != null) {
                WiimuUpnpActionCaller.getAVTransportHelper().next(device, nextCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void usbPrevious() {
        // USB sources use the same AVTransport previous action as other sources.
        previous();
    }

    @Override
    public void usbNext() {
        // Same delegation for skipping forward, through the AVTransport next action.
        next();
    }

    @Override
    public void play() {
        // Success only logs the returned pairs. No event is posted and no local play state is
        // stored.
        IWiimuActionCallback playCallback =new IWiimuActionCallback() {
            public void success(Map resultMap) {
                LogUtil.i(TAG, "play!!!");
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                    LogUtil.i(TAG, obj + "-" + resultMap.get(obj).toString());
                }
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "play-Exception:" + e.getMessage());
            }
        };
        try {
            // Without a device, nothing is sent and neither callback runs.
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().play(device, playCallback);}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // Success only logs. The app's play or pause state is not updated here.
        IWiimuActionCallback pauseCallback =new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG, "pause!!!");
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG, "暂停 void " + obj + "-" + resultMap.get(obj).toString());
                }
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "pause-Exception:" + e.getMessage());

            }
        };
        try {
            // Pause is sent only when a device is bound; otherwise the call does nothing.
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().pause(device, pauseCallback);}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void previous() {
        // Success only logs. The new track is not fetched here, unlike fmnext.
        IWiimuActionCallback previousCallback = new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG, "previous!!!");
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG, "播放上一曲 void " + obj + "-" + resultMap.get(obj).toString());
                }
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "previous-Exception:" + e.getMessage());
            }
        };
        try {
            if (device != null) {
                WiimuUpnpActionCaller.getAVTransportHelper().previous(device, previousCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void seek(int newpos) {
        // Success only logs. No position event is posted after the seek.
        IWiimuActionCallback seekCallback=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG, "seek!!!");
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG, "拖动进度 " + obj + "-" + resultMap.get(obj).toString());
                }
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "seek-Exception:" + e.getMessage());

            }
        };
        try {
            if(device!=null){
            // newpos is passed to the helper unchanged, with no range check in this method.
            WiimuUpnpActionCaller.getAVTransportHelper().seek(newpos,device, seekCallback);}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVolume() {
        Logger.i("getVolume获取音量");
        // Reads the current volume from the RenderingControl service. The result reaches listeners
        // only as VolumeEvent.
        IWiimuActionCallback getVolumeCallback=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logs.i("ControllergetVolume:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logs.i("Controller 获取音量大小 void "+obj+"-"+resultMap.get(obj).toString());
                    // Posts one VolumeEvent per entry in the reply, each value parsed as an
                    // integer, with 100 and 15 as the other two arguments. A non-numeric value
                    // throws NumberFormatException inside the callback and stops the loop.
                    EventManager.post(new VolumeEvent(Integer.parseInt(resultMap.get(obj).toString()),100,15));
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i("ControllergetVolume-Exception:" + e.getMessage());
            }
        };
        try {
            if(device!=null){
                WiimuUpnpActionCaller.getRenderingControlHelper().getVolume(device, getVolumeCallback);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(final int volume) {
        // Sets the volume, then reads it back on success.
        IWiimuActionCallback setVolumeCallback =new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG, "setVolume:");
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG, "设置音量 void " + obj + "-" + resultMap.get(obj).toString());
                }
                // Re-reads the volume once the device accepts the change, so the VolumeEvent
                // carries the value the device reports rather than the requested one.
                getVolume();
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "setVolume-Exception:" + e.getMessage());
            }
        };
        try {
            if(device!=null){
            // The requested volume is passed through with no range check in this method.
            WiimuUpnpActionCaller.getRenderingControlHelper().setVolume(volume, device, setVolumeCallback);
            }
        }   catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void browseQueue(String queueName) {
        // Fetches a named queue's contents and publishes them as the current track list.
        IWiimuActionCallback browseQueueCallback =new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i("browseQueue-success");
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                }
                // Only the "QueueContext" entry is used. If the reply lacks that key, queueword
                // stays empty and nothing is stored or posted.
                String queueword="";
                for (Object obj : resultMap.keySet()) {
                    if (obj.toString().equals("QueueContext")) {
                        queueword=resultMap.get("QueueContext").toString();
                    }
                }
                if (!queueword.equals("")) {
                    Logs.i("pt返回歌曲列表："+queueword);
                    // Parses the queue XML into a SongList. In the USB case the same text is
                    // parsed a second time for the play index.
                    SongList songList = UpnpDom4jManager.xmlToSongList(queueword);
                    // Stores the tracks on the application's controller. getPositionInfo later
                    // reads that list to decide whether the queue must be fetched again.
                    CrazyboaApplication.getInstance().getController().setCurrentSongList(songList.getTracks());
                    Logs.i("通知播放面板歌曲队列改变****:"+songList.getTracks().size());
                    // PlayListEvent is posted for every parsed queue. Any extra event depends on
                    // the list name inside the reply, not on the queueName that was requested.
                    EventManager.post(new PlayListEvent(songList.getTracks()));
                    // A "WifiQueue" reply also posts PlayTracksEvent with the whole SongList. A
                    // "USBDiskQueue" reply posts GetUsbListEvent with the current play index. Any
                    // other name gets only PlayListEvent.
                    if (songList.getListName().equals("WifiQueue")) {
                        EventManager.post(new PlayTracksEvent(songList));
                    } else if (songList.getListName().equals("USBDiskQueue")) {
                        int currentPlayIndex = UpnpDom4jManager.xmlToPlayIndex(queueword);
                        EventManager.post(new GetUsbListEvent(songList, currentPlayIndex));
                    }
                }else{
                    Logger.i("没有这个keySet");
                }
            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "browseQueue-Exception:" + e.getMessage());
            }
        };
        try {
            if(device!=null){
                // queueName selects which of the device's named queues is returned.
                WiimuUpnpActionCaller.getPlayQueueHelper().browseQueue(queueName, device, browseQueueCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createQueue(final String createQueueContext, final List<WifiTrack> songList, final int position, final WifiTrack mCurrentTrack, final boolean isFM, final CurrentTrack oldObject) {
        LogUtil.i("alexm-createQueue>\n"+createQueueContext);
        // Once the device has built the queue, the queue is refetched and playback starts at the
        // chosen position.
        IWiimuActionCallback createQueueCallback=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                LogUtil.i(TAG, "createQueue-success:");
                LogUtil.i(TAG, "position>>>" + position);
                LogUtil.i(TAG, "isFm>>>" + isFM);
                // Requests the WifiQueue contents and starts playback back to back without waiting
                // for the browse reply. Nothing here orders those two replies.
                browseQueue("WifiQueue");
                // isFM picks RadioQueue, otherwise WifiQueue. position is the start index within
                // that queue, and mCurrentTrack is passed on but is not sent to the device by
                // playQueueWithIndex.
                if(isFM){
                    playQueueWithIndex(mCurrentTrack, RadioQueue, position);
                } else{
                    playQueueWithIndex(mCurrentTrack, WifiQueue, position);
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "createQueue-Exception:" + e.getMessage());

            }
        };
        try{
            if(device!=null){
            // Only createQueueContext goes to the device, which builds the queue from that text.
            WiimuUpnpActionCaller.getPlayQueueHelper().createQueue(createQueueContext, device, createQueueCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setQueueLoopMode(final int loopmode) {
        // The stored loop mode and LoopModeEvent change only after the device confirms, and they
        // carry the app's integer code, not the library enum.
        IWiimuActionCallback setQueueLoopMode=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"setQueueLoopMode:");
                DeviceUtil.setLoopMode(loopmode);
                EventManager.post(new LoopModeEvent(loopmode));
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG,"setQueueLoopMode-Exception:"+e.getMessage());
            }
        };
        try{
            if(device!=null){
            // Maps app codes to library modes: 0 is list repeat, 1 is single repeat, 2 is shuffle.
            // Any other value sends nothing, so no callback runs and the stored mode stays
            // unchanged.
            switch (loopmode){
                case 0:
                    WiimuUpnpActionCaller.getPlayQueueHelper().setQueueLoopMode(WiimuQueueLoopMode.wiimu_queue_listrepeat,device, setQueueLoopMode);
                    break;
                case 1:
                    WiimuUpnpActionCaller.getPlayQueueHelper().setQueueLoopMode(WiimuQueueLoopMode.wiimu_queue_singlerepeat,device, setQueueLoopMode);
                    break;
                case 2:
                    WiimuUpnpActionCaller.getPlayQueueHelper().setQueueLoopMode(WiimuQueueLoopMode.wiimu_queue_shuffle,device, setQueueLoopMode);
                    break;
            }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getLoopMode() {
        // The reply is only logged. The stored loop mode and LoopModeEvent are updated only by
        // setQueueLoopMode.
        IWiimuActionCallback getQueueLoopMode=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"getQueueLoopMode:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }

            }
            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getQueueLoopMode-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().getQueueLoopMode(device, getQueueLoopMode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void playQueueWithIndex(WifiTrack mWifitrack, final String queuename, final int position) {
        // Starts the named queue at an index, then refreshes playback info.
        IWiimuActionCallback playQueueWithIndexCallback=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"playQueueWithIndex:");
                // Once the device starts the queue, getInfoEx publishes the now-playing state
                // through its events.
                getInfoEx();
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "playQueueWithIndex-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            // mWifitrack is not part of the request. Only the queue name and position are sent.
            WiimuUpnpActionCaller.getPlayQueueHelper().playQueueWithIndex(queuename,position,device,playQueueWithIndexCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前设备支持的操作=================================
    //======================================================================
    public void getCurrentTransportActions(){
        // Asks the device which transport actions it currently allows. The reply is only logged,
        // with no event or stored state.
        IWiimuActionCallback getCurrentTransportActions=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i("getCurrentTransportActions:");
                List<String> playCurrentActins=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playCurrentActins.add(resultMap.get(obj).toString());
                    Logger.i(TAG, obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getCurrentTransportActions-Exception:" + e.getMessage());

            }
        };
        try{
            if(device!=null){
            // Nothing is sent while device is null.
            WiimuUpnpActionCaller.getAVTransportHelper().getCurrentTranportActions(device, getCurrentTransportActions);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前设备的能力信息=================================
    //======================================================================
    public void getDeviceCapabilities(){
        // Reads the device's capabilities. The reply is only logged.
        IWiimuActionCallback  getDeviceCapabilities=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i("getDeviceCapabilities:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG, obj+"-"+resultMap.get(obj).toString());
                }

            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getDeviceCapabilities-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            // Nothing is sent without a bound device.
            WiimuUpnpActionCaller.getAVTransportHelper().getDeviceCapabilities(device, getDeviceCapabilities);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取播放多媒体的信息===================================
    //======================================================================
    public void getInfoEx() {
        // Reads extended playback info and routes it to listeners by its source field.
        IWiimuActionCallback  getInfoEx=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                // Values are gathered in the map's key iteration order, so each position in
                // playStatusVal depends on that order. Position 16 must hold the source name, and
                // a reply with fewer than 17 entries throws IndexOutOfBoundsException here.
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                }
                Logs.i("playStatusVal.get(16)  "+playStatusVal.get(16));
                // "USBDiskQueue" posts PlayUsbTrackEvent, while "wifi" and "radio" both post
                // PlayStatusEvent. Any other source posts neither. The whole value list goes with
                // the event, so receivers read fields by the same positions.
                if (playStatusVal.get(16).equals("USBDiskQueue")) {
                    EventManager.post(new PlayUsbTrackEvent(playStatusVal));
                } else if(playStatusVal.get(16).equals("wifi")){
                    Logs.i("wifi开始发送");
                    EventManager.post(new PlayStatusEvent(playStatusVal));
                } else if(playStatusVal.get(16).equals("radio")){
                    Logs.i("开始发送");
                    EventManager.post(new PlayStatusEvent(playStatusVal));
                }
                // Posted after every successful reply, whatever the source, with the application
                // context and 1.
                EventManager.post(new MyMusicSongSingleEvent(CrazyboaApplication.getInstance().getApplicationContext(),1));
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getInfoEx-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().getInfoEx(device, getInfoEx);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取播放多媒体信息=====================================
    //======================================================================
    public void getMediaInfo(){
        // Reads media info and only logs it. No event is posted.
        IWiimuActionCallback  getMediaInfo=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                String mediaInfo=resultMap.toString();
                int i=0;
                Logger.i("Controller", "-------------------------------------getMediaInfo------------------------------------");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    // The counter i prefixes each log line with the entry's position, which is the
                    // index the value would have in a list built in this order.
                    Logger.i("Controller", i++ + "-" + obj + "-" + resultMap.get(obj).toString());
                }
                Logger.i("Controller", "------------------------------------getMediaInfo------------------------------------");
            }

            @Override
            public void failure(Exception e) {
                Logger.i("Controller", "getMediaInfo-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().getMediaInfo(device, getMediaInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前的播放类型=====================================
    //======================================================================
    public void getPlayType(){
        // Reads the play type. The reply is only logged, between two marker lines.
        IWiimuActionCallback  getPlayType=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"-------------------------------------getPlayType-------------------------------------");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG, obj+"-"+resultMap.get(obj).toString());
                }
                Logger.i(TAG,"-------------------------------------getPlayType-------------------------------------");
            }

            @Override
            public void failure(Exception e) {
                Logger.i("getPlayType-Exception:" + e.getMessage());

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().getPlayType(device, getPlayType);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前播放位置的信息=================================
    //======================================================================
    public void getPositionInfo(){
        // Polls the playback position and detects track changes. On a change it records history,
        // updates the current track and, when needed, refetches the queue.
        IWiimuActionCallback getPositionInfo=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                // The reply is read by position. Entry 0 is parsed as a 1-based track number,
                // entry 2 is track XML, and entries 1 and 4 go into PlayPositionEvent.
                List<String> playPosition = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playPosition.add(resultMap.get(obj).toString());
                }
                // The stored track is read from the application's controller before anything below
                // changes it.
                WifiTrack mCurrentWifitrack = CrazyboaApplication.getInstance().getController().getCurrentWifiTrack();
                // Builds the playing track from the XML in entry 2. A null result skips every step
                // below, including the position event.
                WifiTrack controWifitrack = UpnpDom4jManager.xmlToWifiTrackByPosition(playPosition.get(2));
                // A non-numeric entry 0 throws NumberFormatException inside the callback, and
                // nothing else runs.
                int index = Integer.parseInt(playPosition.get(0));
                // An index of 0 skips everything: no history, no UI events and no position update.
                if(index!=0){
                    if (controWifitrack != null) {
                        // A track change means either no stored track or a different track id.
                        // Repeated polls of the same track skip history and UI updates and only
                        // post the position event.
                        if (mCurrentWifitrack == null || !mCurrentWifitrack.getTrackid().equals(controWifitrack.getTrackid())) {
                            RecentlySong recentlySong = EntityConvertUtil.wifiTrackToRecntly(controWifitrack);
                            Logs.i("recentlysong:" + recentlySong.getSource() + "-----" + recentlySong.getDuration());
                            // 只把来源为 0、2、3 且不是 mms 流的歌曲记入最近播放
                            if (recentlySong != null&&(recentlySong.getSource()==0||recentlySong.getSource()==2||recentlySong.getSource()==3)) {
                                String purl = recentlySong.getPlayUrl();
                                if (purl == null || !purl.contains("mms://")) {
                                // An mms URL skips only the history write. The UI events, the
                                // current track update, the queue check and the
                                // PlayPositionEvent below still run.
                                // The new id is the highest stored id plus one, or 1 on an empty
                                // table. For example, a highest id of 41 gives 42, so
                                // insertOrReplace always adds a row here rather than overwriting
                                // one.
                                long reAutoId = 0L;
                                List<RecentlySong> resultRecentlySongList = recentlySongDao.queryBuilder().orderDesc(RecentlySongDao.Properties.Id).limit(1).list();
                                if (resultRecentlySongList.size() > 0) {
                                    reAutoId = resultRecentlySongList.get(0).getId();
                                }
                                recentlySong.setId(reAutoId + 1);
                                // This date stamp is what the trimming query below uses to decide
                                // which rows are oldest.
                                Date date = new Date();
                                recentlySong.setDate(date);
                                recentlySongDao.insertOrReplace(recentlySong);
                                long size = recentlySongDao.count();
                                // Keeps the newest 100 rows by date by skipping the 100 most
                                // recent and deleting the rest. With 103 rows, offset 100 returns
                                // the 3 oldest; at exactly 100 rows the query returns none.
                                if (size >= 100) {
                                    Logs.i("数量大于100：" + size);
                                    List<RecentlySong> newlist = recentlySongDao.queryBuilder().orderDesc(RecentlySongDao.Properties.Date).limit(100).offset(100).list();
                                    for (RecentlySong dao : newlist) {
                                        recentlySongDao.delete(dao);
                                    }
                                }
                                // Posted only when a history row was written.
                                EventManager.post(new MyMusicSongSingleEvent(1));
                                }
                            }
                            Logs.i("知界面修改11");
                            // The UI events and setCurrentWifiTrack run for every detected track
                            // change, whatever the track's source or URL.
                            EventManager.post(new HomeSongStatusEvent(controWifitrack));
                            Logs.i("知界面修改22");
                            EventManager.post(new SongListPlayGIFEvent(controWifitrack));
                            // Storing the track makes the next poll of the same track id skip this
                            // whole block.
                            CrazyboaApplication.getInstance().getController().setCurrentWifiTrack(null,controWifitrack);
                            // The queue check is wrapped in try, so an exception, such as from an
                            // entry with a null track id, only prints a stack trace.
                            try {
                                List<WifiTrack> allSongList = CrazyboaApplication.getInstance().getController().getCurrentSongList();
                                // The stored queue counts as current when entry index-1 has the
                                // playing track's id; for index 3 that is the third element.
                                // Otherwise, including a null or too-short list, WifiQueue is
                                // browsed again to resync.
                                if (allSongList != null && allSongList.size() >= index && allSongList.get(index - 1).getTrackid().equals(controWifitrack.getTrackid())) {
                                } else {
                                    Logs.i("获取播放队列9999999999999");
                                    CrazyboaApplication.getInstance().getController().browseQueue(WifiQueue);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted on every poll with a non-zero index and a parseable track,
                        // whether the track changed or not.
                        EventManager.post(new PlayPositionEvent(playPosition.get(1), playPosition.get(4), null));
                    }
                }
            }
            // Failures are dropped without logging, so a failed poll leaves no trace.
            @Override
            public void failure(Exception e) {

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().getPositionInfo(device, getPositionInfo);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于当前传输信息===========================================
    //======================================================================
    public void getTransportInfo(){
        // Reads transport info. The reply is only logged between marker lines.
        IWiimuActionCallback  getTransportInfo=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i("Controller","---------------------------getTransportInfo------------------------");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i("Controller",obj+"-"+resultMap.get(obj).toString());
                }
                Logger.i("Controller","---------------------------getTransportInfo------------------------");
            }

            @Override
            public void failure(Exception e) {
                Logger.i("Controller","getTransportInfo-Exception:"+e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().getTransportInfo(device, getTransportInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前的传输设置================================
    //======================================================================
    public void getTransportSettings(){
        // Reads transport settings. The reply is only logged, and no loop mode is derived from it.
        IWiimuActionCallback getTransportSettings=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                List<String> playStatusVal=new ArrayList<String>();
                Logger.i(TAG,"---------------------------------getTransportSettings--------------------------------");
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
                Logger.i(TAG,"---------------------------------getTransportSettings---------------------------------");
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getTransportSettings-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().getTransportSettings(device, getTransportSettings);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sends playUri and AVTMetaData unchanged as the new transport URI. The reply is only logged.
     */
    public void setAVTransportURI(String playUri,String AVTMetaData){
        IWiimuActionCallback  setAVTransportURI=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"setAVTransportURI!!!");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "setAVTransportURI-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().setAVTransportURI(playUri,AVTMetaData,device, setAVTransportURI);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void stop(){
        // Stops playback. Success only logs, and no stopped state is stored or posted.
        IWiimuActionCallback stop=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"stop!!!");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "stop-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getAVTransportHelper().stop(device, stop);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前渲染器或设备的频道=============================
    //======================================================================
    public void getChannel(){
        // Reads the channel from the RenderingControl service. The reply is only logged.
        IWiimuActionCallback getChannel=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"getChannel:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getChannel-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().getChannel(device, getChannel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前渲染器设备的信息===============================
    //======================================================================
    public void getControlDeviceInfo(){
        // Reads this device's info and posts a multi-room event for it, together with its slave
        // list.
        IWiimuActionCallback getControlDeviceInfo =new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                LogUtil.i(TAG, "getControlDeviceInfo-success:");
                // Entries 4, 6 and 7 hold volume, channel and a JSON slave list. A non-numeric
                // volume or channel throws NumberFormatException inside the callback, and then no
                // event is posted.
                List<String> playStatusVal = new ArrayList<String>();
                for (Object obj : resultMap.keySet()) {
                    playStatusVal.add(resultMap.get(obj).toString());
                }
                // Wraps the device set at reply time, with a fixed display label.
                DeviceDisplay deviceLocal = new DeviceDisplay(getDevice(), "主音响");
                deviceLocal.setChannel(Integer.valueOf(playStatusVal.get(6)));
                deviceLocal.setVolume(Integer.valueOf(playStatusVal.get(4)));
                // Parses the slave list JSON and posts it with the local device and type 0.
                SlaveList e = GsonUtil.getBean(playStatusVal.get(7), SlaveList.class);
                EventManager.post(new MultiRoomEvent(e, deviceLocal, 0));
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getControlDeviceInfo-Exception:" + e.getMessage());
            }
        };
        try {
            if(device!=null){
                WiimuUpnpActionCaller.getRenderingControlHelper().getControlDeviceInfo(device, getControlDeviceInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Sends the same request to the bound device. uuid is not sent; it is only carried into the
     * event.
     */
    public void getControlDeviceInfo(final String uuid){
        IWiimuActionCallback getControlDeviceInfo=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"getControlDeviceInfo:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                }
                // Reads the same entries 6 and 4 as the no-argument form, but ignores the slave
                // list in entry 7.
                DeviceDisplay slaveDevice = new DeviceDisplay(getDevice(), "未控制音响");
                slaveDevice.setChannel(Integer.valueOf(playStatusVal.get(6)));
                slaveDevice.setVolume(Integer.valueOf(playStatusVal.get(4)));
                // Posts type 1 with uuid passed through unchanged, so receivers can tell this
                // reply from the type 0 one.
                EventManager.post(new MultiRoomEvent(slaveDevice, uuid, 1));
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getControlDeviceInfo-Exception:" + e.getMessage());
            }
        };
        try {
            if(device!=null){
                WiimuUpnpActionCaller.getRenderingControlHelper().getControlDeviceInfo(device, getControlDeviceInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取当前均衡信息=======================================
    //======================================================================
    public void getEqualizer(){
        // Reads the equalizer setting. The reply is only logged.
        IWiimuActionCallback getEqualizer=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"getEqualizer:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getEqualizer-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().getEqualizer(device, getEqualizer);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于获取静音信息===========================================
    //======================================================================
    public void getMute(){
        // Reads the mute state. The reply is only logged, and no event tells listeners about it.
        IWiimuActionCallback getMute=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"getMute:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getMute-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().getMute(device, getMute);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====这部分是用于列出当前的预设=========================================
    //======================================================================
    public void listPresets(){
        // Lists the device's presets. The reply is only logged.
        IWiimuActionCallback listPresets=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"listPresets:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "listPresets-Exception:" + e.getMessage());

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().listPresets(device, listPresets);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Queries the multi-play slave mask through RenderingControl. The reply is only logged.
     */
    public void multiPlaySlaveMask(){
        IWiimuActionCallback multiPlaySlaveMask=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"multiPlaySlaveMask:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "multiPlaySlaveMask-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().multiPlaySlaveMask(device, multiPlaySlaveMask);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //========选择一个预设===================================================
    //======================================================================
    public void selectPreset(){
        // No preset identifier is passed, only the device. The reply is only logged.
        IWiimuActionCallback selectPreset=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"selectPreset:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "selectPreset-Exception:" + e.getMessage());

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().selectPreset(device, selectPreset);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====设置当前渲染设备或视频的频道=======================================
    //======================================================================
    public void setChannel(final WiimuBoxChannel desiredChannel){
        // desiredChannel is sent as the library enum. Success only logs, and no local channel is
        // stored.
        IWiimuActionCallback setChannel=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i("setChannel:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "setChannel-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().setChannel(desiredChannel, device, setChannel);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====设置当前渲染设备或媒体的均衡信息===================================
    //======================================================================
    public void setEqualizer(final String desiredEqualizer){
        // desiredEqualizer is sent as given. Success only logs.
        IWiimuActionCallback setEqualizer=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"setEqualizer:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "setEqualizer-Exception:" + e.getMessage());

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().setEqualizer(desiredEqualizer,device, setEqualizer);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====设置静音=========================================================
    //======================================================================
    public void setMute(final boolean desiredMute){
        // Success only logs. No event is posted, so listeners learn the mute state only by other
        // means.
        IWiimuActionCallback setMute=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"setMute:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "setMute-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getRenderingControlHelper().setMute(desiredMute,device, setMute);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====将提供的轨迹列表附加到当前队列的末尾=================================
    //======================================================================
    public void appendTracksInQueue(String queueContext){
        // Appends the tracks described by queueContext to the device's queue. The local track list
        // is not updated here.
        IWiimuActionCallback appendTracksInQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"appendTracksInQueue:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "appendTracksInQueue-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().appendTracksInQueue(queueContext, device, appendTracksInQueue);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====按指定方向将歌曲追加到队列=========================================
    //======================================================================
    public void appendTracksInQueue(String queueContext,int direction){
        // Same as the one-argument form, with direction also passed to the helper unchanged.
        IWiimuActionCallback appendTracksInQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"appendTracksInQueue:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "appendTracksInQueue-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().appendTracksInQueue(queueContext,direction, device, appendTracksInQueue);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====备份当前播放的队列===============================================
    //======================================================================
    public void backupQueue(final String existingQueue){
        // Asks the device to back up the named queue. The reply is only logged.
        IWiimuActionCallback backupQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"backupQueue:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "backupQueue-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().backupQueue(existingQueue,device,backupQueue);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====删除字符串中指定的播放队列===========================================
    //======================================================================
    public void deleteQueue(String existingQueue){
        // Asks the device to delete the named queue. The local track list is left untouched.
        IWiimuActionCallback deleteQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"deleteQueue:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "deleteQueue-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().deleteQueue(existingQueue,device,deleteQueue);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //====获取键映射=======================================================
    //======================================================================
    public void getKeyMapping(){
        // Reads the queue key mapping. The reply is only logged.
        IWiimuActionCallback getKeyMapping=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
               Logger.i(TAG,"getKeyMapping:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "getKeyMapping-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null) {
                WiimuUpnpActionCaller.getPlayQueueHelper().getKeyMapping(device, getKeyMapping);
            }
        }catch (Exception e){
            e.printStackTrace();
            }
    }
    //======================================================================
    //=====删除当前播放队列中一系列轨道=======================================
    //======================================================================
    public void removeTracksInQueue(String existingQueue,int Starttracknum,int Endtracknum){
        // Start and end track numbers go to the helper unchanged. The local track list is not
        // changed, so it stays stale until browseQueue runs again.
        IWiimuActionCallback removeTracksInQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"removeTracksInQueue:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG, "removeTracksInQueue-Exception:" + e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().removeTracksInQueue(existingQueue,Starttracknum,Endtracknum,device,removeTracksInQueue);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //=======当前的播放列表被修改为指定的列表===================================
    //======================================================================
    public void replaceQueue(String QueueContext,String Queuename,int position,WifiTrack mWifiTrack,final boolean isFM){
        // Replaces the device's queue and then starts playback in it.
        IWiimuActionCallback replaceQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"replaceQueue success");
                // Starts playback at position in Queuename once the device accepts the new queue.
                // It does not browse first, so the stored track list is refreshed only when
                // getPositionInfo finds a mismatch.
                playQueueWithIndex(mWifiTrack,Queuename,position);
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG,"replaceQueue-Exception:"+e.getMessage());
            }
        };
        try{
            if(device!=null){
            // Only QueueContext is sent in the replace request. The name and position are used
            // after success.
            WiimuUpnpActionCaller.getPlayQueueHelper().replaceQueue(QueueContext,device,replaceQueue);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void replaceQueue(String QueuContext){
        // This form only replaces the queue. Success logs and starts no playback.
        IWiimuActionCallback replaceQueue=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"replaceQueue success");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj: resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG,"replaceQueue-Exception:"+e.getMessage());
            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().replaceQueue(QueuContext,device,replaceQueue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //======更改队列中的键映射=============================================
    //======================================================================
    public void setKeyMapping(String keyMappings){
        // Sends keyMappings unchanged. The reply is only logged.
        IWiimuActionCallback setKeyMapping=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"setKeyMapping:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG,"setKeyMapping-Exception:"+e.getMessage());

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().setKeyMapping(keyMappings,device,setKeyMapping);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //======================================================================
    //=====设置播放队列的策略===============================================
    //======================================================================
    public void setQueuePolicy(String queueName){
        // Sends queueName to set the queue policy. The reply is only logged.
        IWiimuActionCallback setQueuePolicy=new IWiimuActionCallback() {
            @Override
            public void success(Map resultMap) {
                Logger.i(TAG,"setQueuePolicy:");
                List<String> playStatusVal=new ArrayList<String>();
                for(Object obj:resultMap.keySet()){
                    playStatusVal.add(resultMap.get(obj).toString());
                    Logger.i(TAG,obj+"-"+resultMap.get(obj).toString());
                }
            }

            @Override
            public void failure(Exception e) {
                Logger.i(TAG,"setQueuePolicy-Exception:"+e.getMessage());

            }
        };
        try{
            if(device!=null){
            WiimuUpnpActionCaller.getPlayQueueHelper().setQueuePolicy(queueName,device,setQueuePolicy);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
