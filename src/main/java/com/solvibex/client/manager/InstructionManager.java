/*
 * Routes instruction strings from the service side to registered listeners. Instruction runs the
 * text through each InstructionFilter in order and stops at the first that rejects it; otherwise
 * it trims the text and hands it to a snapshot of the registered InstructionCallback objects. Each
 * callback matches by prefix: if the text starts with its instruction, it may unregister itself
 * and then receives the remainder after the prefix. The string constants are those prefixes. Both
 * registries are static lists shared by the whole process, so a registration lasts until it is
 * removed, removes itself or is cleared by clearInstruction.
 */
package com.solvibex.client.manager;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * InstructionManager -  管理与Service打交道的指令处理
 * <p>
 * 使用的时候设置InstructionCallback对象的callback方法后bind到Activity，InstructionManager会在
 * Activity对象被回收或者Activity.finish的时候自动解除绑定，不需要在Activity.onDestroy方法中调用解除绑定方法。
 * InstructionCallback对象接收到设置的指令后会执行callback方法
 * <p>
 * 如果想在非Activity类上接收指令，应该通过addCallBack添加InstructionCallback，记得在退出的时候清空。
 * <p>
 * 记得在MainActivity的双重返回按钮中添加InstructionManager.clearInstruction直接释放所有回调接口吧!
 * <p>
 * 静默指令只会在调用后自动解除绑定
 */
@SuppressWarnings("ALL")
public class InstructionManager {

    /**
     * Callbacks match these constants with startsWith, so a constant that is a prefix of another
     * also catches the longer one. A callback for PLAY_CHANNEL receives -playChannelByid with data
     * beginning Byid, and the same holds for PLAY_NEXT with -playNextChannel and for
     * SET_CURR_CHANNEL with -setCurrChannelID. Matching is case sensitive, so PLAY does not match
     * -playXiaMi.
     */
    public final static String READ_BYTES = "-rb";
    // 改变通道
    public final static String CHANGE_TUNNEL = "-changeTunnel";

    @Deprecated
    public final static String LIKE = "-like";
    @Deprecated
    public final static String UNLIKE = "-unlike";
    // wifi连接中、wifi连接成功、wifi连接失败
    @Deprecated
    public final static String WIFI_CONNECTION = "-wifiConnecting";
    @Deprecated
    public final static String WIFI_CONNECTIED = "-wifiConnected";
    @Deprecated
    public final static String WIFI_CONNECTI_Faild = "-wifiConnectFaild";

    @Deprecated
    public final static String TOAST = "-toast";


    public final static String PLAY_MODE = "-play_mode";
    public final static int PLAY_MODE_XUNHUAN = 1;
    public final static int PLAY_MODE_SUIJI = 2;
    public final static int PLAY_MODE_SINGLE = 3;

    @Deprecated
    public final static String CONNECT_STATE = "-CONNECT_STATE";
    @Deprecated
    public final static String PUSH_CONNECT_STATE = "-PUSH_CONNECT_STATE";

    public final static String GET_VERSION = "-getVersion";
    public final static String SET_VERSION = "-setVersion";
    public final static String GET_SETTINGS = "-getSettings";
    public final static String SET_SETTINGS = "-setSettings";

    public final static String PLAY = "-PLAY";
    public final static String PAUSE = "-PAUSE";
    public final static String PLAY_OR_PAUSE = "-PlayOrPause";
    /**
     * return "-ERROR" when failed,"-SUCC" when success
     */
    @Deprecated
    public final static String SUCC = "-SUCC";
    @Deprecated
    public final static String ERROR = "-ERROR";

    public final static String PUSH_PLAYSTATE = "-pushPlayState";

    @Deprecated
    public final static String GET_INIT_INFO = "-getInitInfo";
    public final static String SET_INIT_INFO = "-setInitInfo";

    /**
     * 该方法用于查询当前播放的歌曲信息，该命令执行之后通过getCurrTrackXml返回一个包含了当前播放歌曲信息的XML文本。
     */
    public final static String GET_CURR_TRACK = "-getCurrTrack";
    /**
     * 该方法用于发送一个包含了设备当前播放歌曲信息的XML文件设备上，该XML由WifiAudio提供，由设备端负责解析此XML，并将其中的内容应用到设备的播放控制逻辑上。 当WiFi
     * Audio Player检测到播放状态发生变化时，它会调用该接口向远端设备同步当前的播放进度。
     */
    public final static String SET_CURR_TRACK = "-setCurrTrack";
    /**
     * 该方法用于发送一个包含了设备播放列表信息的XML文件到设备上，该XML由WifiAudio提供，由设备端负责解析此XML，并将其中的内容应用到设备的播放列表逻辑上。
     */
    public final static String SET_PLAY_LIST = "-setPlayList";
    /**
     * 该方法用于查询当前播放列表，该命令执行之后WifiAudio将立即返回一个包含了播放列表的XML文本，该文本由设备端提供。
     */
    public final static String GET_PLAY_LIST = "-getPlayList";

    public final static String SET_CURR_RADIO_INFO = "-setCurrRadioInfo";
    public final static String GET_CURR_RADIO_INFO = "-getCurrRadioInfo";

    // 该方法用于设置当前登陆的测试账号，该账号由WifiAudio通过API提供。
    public final static String SET_CHECKIN_UID = "-setCheckUid";
    public final static String GET_CHECKIN_UID = "-getCheckUid";
    // 歌曲进度变化时调用
    @Deprecated
    public final static String PLAY_PROGRESS = "-playProgress";
    /**
     * 虾米 播放
     */
    public final static String PLAY_XIAMI = "-playXiaMi";
    /**
     * 本地播放
     */
    public final static String PLAY_LOCAL = "-playLocal";
    /**
     * 喜马拉雅 播放
     */
    public final static String PLAY_HIMALAYA = "-playHimalaya";
    /**
     * FM 播放
     */
    public final static String PLAY_FM = "-playFm";
    public final static String PLAY_CHANNEL = "-playChannel";
    public final static String PLAY_HISTORY = "-playHistory";
    public final static String PLAY_SEARCH = "-playSearch";
    public final static String PLAY_PRO = "-playPro";
    public final static String PLAY_NEXT = "-playNext";
    public final static String PLAY_PLAY_LIST = "-playPlayList";
    public final static String PLAY_GUESS_LIKE = "-playGuessLike";
    public final static String PLAY_CRAZY = "-playCrazy";
    public final static String PLAY_USB_TRACK = "-playUsbTrack";
    public final static String PLAY_ART = "-playArt";
    public final static String PLAY_ALBUM = "-playAlbum";
    public final static String PLAY_SINGLE_TRACK = "-playSingleTrack";
    public final static String CLIENT_PLAY_ERROR = "-clentPlayError";

    /**
     * Wifi 加密类型
     */
    @Deprecated
    public final static String open = "open";
    @Deprecated
    public final static String Wep = "wep";
    @Deprecated
    public final static String Wpa = "wap";
    @Deprecated
    public final static String GETALL_SCANRESULT = "-getAllScanResult";

    @Deprecated
    public final static String DEL_COLLECTION_TRACK = "-delCollectionTrack";
    @Deprecated
    public final static String PLAY_BUFFER_PROGRESS = "-playBufferProgress";

    @Deprecated
    // 旧协议搜索
    public final static String SEARCH_TRACKS = "-searchTracks";

    /**
     * 当前播放的频道id
     */
    @Deprecated
    public final static String GET_CURR_CHANNEL = "-getCurrChannel";
    /**
     * 获取配置者的id
     */
    @Deprecated
    public final static String GET_DEVICE_CHANNEL = "-getDeviceChannel";

    /**
     * 根据进来的id，播放频道
     */
    @Deprecated
    public final static String PLAY_CHANNEL_BYID = "-playChannelByid";

    @Deprecated
    public final static String PLAY_COLLECTION_BY_ID = "-playCollectionById";

    /**
     * 根据频道id，获取歌曲
     */
    @Deprecated
    public final static String GET_TRACKS_BY_CHANNELID = "-getTracksByChannelID";

    @Deprecated
    public final static String GET_CHANNELS = "-getChannels";

    /**
     * 按照进来的id，播放下下一首
     */
    @Deprecated
    public final static String PLAY_TRACK_BYID = "-playTrackByid";

    @Deprecated
    public final static String PLAY_NEXT_CHANNEL = "-playNextChannel";

    /**
     * 上传历史纪录
     */
    public final static String SET_LI_STATUS = "-setLiStatus";

    /**
     * 歌曲播放结束后，要获取另一首
     */
    @Deprecated
    public final static String PLAY_COMPLETION = "-playOnCompletion";

    /**
     * 获取历史记录
     */
    public final static String GET_LI_STATUS = "-getLiStatus";

    @Deprecated
    public final static String SET_CURR_CHANNEL = "-setCurrChannel";

    public final static String REMOVE_CURRCHANNEL_TRACK = "-removeCurrChannleTrack";

    @Deprecated
    public final static String SET_CURR_CHANNEL_ID = "-setCurrChannelID";

    public final static String SET_CURR_MUTE = "-setCurrMute";
    public final static String GET_CURR_MUTE = "-getCurrMute";

    public final static String GET_WIFIMUSIC_VOLUME = "-getWifiMusicVolume";
    public final static String SET_WIFIMUSIC_VOLUME = "-setWifiMusicVolume";

    public final static String GET_BT_STATUS = "-getBtStatus";
    public final static String SET_BT_STATUS = "-setBtStatus";

    public final static String SET_CHANGED_VOLUME = "-setChangedVolume";

    public final static String EXIT_TUNNEL = "-exitTunnel";

    public final static String SET_USB_PLAY_LIST = "-setUsbPlayList";

    public final static String GET_USB_PLAY_LIST = "-getUsbPlayList";

    /**
     * 播放记录
     */
    public final static String GET_ALL_HISTORY = "-getAllHistory";
    public final static String DEL_HISTORY = "-delHistory";
    public final static int ALL_HISTORY_BELONG_TO_TRACK = 1;
    public final static int ALL_HISTORY_BELONG_TO_CHANNEL = 2;
    public final static int ALL_HISTORY_BELONG_TO_ACTOR = 3;

    public final static String SET_SHUT_DOWN = "-setShutdown";

    @Deprecated
    public final static String ADD_DEVICE_CHANNELS = "-AddDeviceinfoChannels";

    @Deprecated
    public final static String SET_DEVICE_CHANNEL = "-SetDeviceChannel";
    @Deprecated
    public final static String SYSTEM_VOLUME_ADD = "-SystemVolumeAdd";
    @Deprecated
    public final static String SYSTEM_VOLUME_REDUCE = "-SystemVolumeReduce";
    @Deprecated
    public final static String SET_SEARCH_TRACKS = "-SetSearchTracks";
    @Deprecated
    public final static String SET_CHANNELS = "-setChannels";
    @Deprecated
    public final static String SET_TRACKS_BY_CHANNELID = "-SetTracksByChannelID";
    @Deprecated
    public final static String SET_CONNECT_WIFI_INFO = "-setConnectWifiInfo";
    @Deprecated
    public final static String VOLUME_ADD = "-volumeAdd";
    @Deprecated
    public final static String VOLUME_REDUCE = "-volumeReduce";

    /**
     * 强制下线
     */
    public final static String FORCED_OFFLINE = "-forcedOffline";

    /**
     * 获取猜你喜欢
     */
    public final static String GET_GUESS_LIKE = "-getGuessLike";
    /**
     * 根据key 播放
     */
    public final static String SET_GUESS_LIKE = "-setGuessLike";

    @Deprecated
    public final static String SET_LIKE_BATCHADD = "-setLikeBatchadd";

    /**
     * 存储 自定义回调接口
     */
    private static CopyOnWriteArrayList<InstructionCallback> callbackList = new CopyOnWriteArrayList<>();
    /**
     * 存储 自定义过滤器
     */
    private static CopyOnWriteArrayList<InstructionFilter> filterList = new CopyOnWriteArrayList<>();

    /**
     * Filters see the untrimmed text while callbacks get it trimmed: for " -getCurrMute\n" a
     * filter receives the whitespace too, and callbacks see -getCurrMute.
     */
    public static void Instruction(String str) {
        if (executeFilter(str)) {
            executeCallback(str.trim());
        }
    }

    /**
     * Filters run in the order they were added; null is ignored, and the same filter may be added
     * more than once.
     */
    public static void addFilter(InstructionFilter instructionFilter) {
        if (instructionFilter == null) {
            return;
        }
        filterList.add(instructionFilter);
    }

    public static void removeFilter(InstructionFilter instructionFilter) {
        filterList.remove(instructionFilter);
    }

    /**
     * 添加接口
     * 这个方法添加的接口不会自动释放，请在退出的时候调用destory
     */
    public static void addCallback(InstructionCallback instructionCallback) {
        if (instructionCallback == null) {
            return;
        }
        // Duplicates are allowed, so adding one instance twice makes it receive each instruction
        // twice; removeCallback drops one occurrence per call.
        callbackList.add(instructionCallback);
    }

    /**
     * 添加接口，可设置Instruction
     * 这个方法添加的接口不会自动释放，请在退出的时候调用destory
     */
    public static void addCallback(InstructionCallback instructionCallback,
                                   String sinstruction) {
        if (instructionCallback == null) {
            return;
        }
        // The given instruction replaces any set by the constructor, and it is set before the
        // callback joins the list, so delivery never sees the callback with its old prefix.
        instructionCallback.setInstruction(sinstruction);
        callbackList.add(instructionCallback);
    }

    /**
     * 获取所有接口
     */
    public static List<InstructionCallback> getCallbackList() {
        // Returns the live registry, not a copy, so changes made through it affect dispatch
        // directly.
        return callbackList;
    }

    /**
     * 移除接口
     */
    public static void removeCallback(InstructionCallback instructionCallback) {
        callbackList.remove(instructionCallback);
    }

    /**
     * 截取指令，获取数据
     */
    public static String getDataString(String str, String ins) {
        // Callbacks call this only after startsWith matched, so indexOf returns 0 and the result
        // is everything after the prefix: for -setCurrMute1 with -setCurrMute, 0 + 12 gives begin
        // index 12 and the data 1.
        return str.substring(str.indexOf(ins) + ins.length(), str.length());
    }

    private static void executeCallback(String str) {
        // Callbacks may remove themselves from callbackList while being notified, so iteration
        // runs over a copy taken first; a callback removed or added during this pass does not
        // change who receives this instruction.
        List<InstructionCallback> tempCallbackList = new ArrayList<>();
        tempCallbackList.addAll(callbackList);
        for (InstructionCallback instructionCallback : tempCallbackList) {
            instructionCallback.recevie(str);
        }
    }


    /**
     * 是否放过指令
     */
    private static boolean executeFilter(String str) {
        // An empty filter list lets every instruction through; the first filter returning false
        // ends the check, so later filters are not called.
        for (InstructionFilter instructionFilter : filterList) {

            if (!instructionFilter.doFilter(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除所有指令回调与过滤器
     */
    public static void clearInstruction() {
        // destory removes each callback from callbackList during this loop, but the copy-on-write
        // iterator keeps walking the snapshot taken at loop start, so every registered entry is
        // destroyed before both lists are cleared.
        for (InstructionCallback instructionCallback : callbackList) {
            instructionCallback.destory();
        }
        callbackList.clear();
        filterList.clear();
    }

    /**
     * 指令过滤器
     */
    public interface InstructionFilter {
        boolean doFilter(String sInstruction);

    }

    /**
     * 用于包装处理指令的各个实现类
     */
    public static abstract class InstructionCallback {
        private Activity mActivity;
        /**
         * Held weakly so a registered callback does not keep its Activity alive; recevie treats a
         * cleared reference like a finishing Activity.
         */
        private WeakReference<Activity> mActivityRef;
        private Context mContext;
        private String mInstruction;
        /**
         * When false, the callback unregisters itself on its first matching instruction, so it
         * fires once.
         */
        private boolean mKeepAlive = false;
        /**
         * Set only by bind; once true, an Activity that is gone or finishing causes removal on the
         * next instruction of any kind.
         */
        private boolean mIsBound = false;

        /**
         * Constructing a callback does not register it, so addCallback must be called. An
         * instruction must be set before the first delivery, because recevie passes it to
         * startsWith, which throws NullPointerException on null.
         */
        public InstructionCallback() {

        }

        public InstructionCallback(boolean keepAlive) {
            this.mKeepAlive = keepAlive;
        }

        /**
         * bind runs here with keepAlive left false: the callback either fires once and is dropped,
         * or is dropped without firing once act is gone or finishing.
         */
        public InstructionCallback(Activity act) {
            bind(act);
        }

        public InstructionCallback(Context context, boolean keepAlive) {
            this.mContext = context;
            this.mKeepAlive = keepAlive;
        }

        public InstructionCallback(String sInstruction, Activity act,
                                   boolean keepAlive) {
            this.mInstruction = sInstruction;
            this.mKeepAlive = keepAlive;
            bind(act);
        }

        public InstructionCallback(Activity act, boolean keepAlive) {
            bind(act);
            this.mKeepAlive = keepAlive;
        }

        public void setInstruction(String instruction) {
            this.mInstruction = instruction;
        }

        public void bind(Activity act) {
            this.mActivityRef = new WeakReference<>(act);
            mIsBound = true;
        }

        /**
         * Drops the held references and unregisters one occurrence of this callback; afterwards
         * getInstruction returns null.
         */
        public void destory() {
            this.mActivity = null;
            this.mActivityRef = null;
            this.mContext = null;
            this.mInstruction = null;
            removeCallback(this);
        }

        public void recevie(String str) {
            // A bound callback whose Activity has been collected or is finishing removes itself
            // and ignores str, so callback never runs after that screen is gone.
            Activity act = mActivityRef == null ? null : mActivityRef.get();
            if (mIsBound
                    && (act == null || act.isFinishing())) {
                mActivity = null;
                removeCallback(this);
            } else {
                if (str.startsWith(mInstruction)) {
                    // Removal happens before callback runs, so a one-shot callback that registers
                    // itself again inside callback stays registered, and one that throws has still
                    // been removed.
                    if (!mKeepAlive) {
                        mActivity = null;
                        removeCallback(this);
                    }
                    callback(getDataString(str, mInstruction));
                }
            }
        }

        /**
         * Receives only the text after the matched prefix, for example 1 for -setCurrMute1, or an
         * empty string when the instruction carries no data.
         */
        public abstract void callback(String str);

        public String getInstruction() {
            return mInstruction;
        }

    }
}
