/*
 * Holds the command vocabulary for a device's HTTP API, where every request targets httpapi.asp
 * with a command query value. Names ending in a colon are prefixes that expect arguments appended
 * after them; the rest are complete commands. IP and BASE_URL are mutable statics shared by the
 * whole process and change only through setBaseIp or setBaseUrl, while getUrl builds the same
 * prefix without touching them.
 */
package com.solvibex.client.net;

public class HttpURL {

    /**
     * Last address passed to setBaseIp; it stays empty until that method runs.
     */
    public static String IP = "";

    /**
     * Current command prefix; it is empty until setBaseUrl or setBaseIp runs, so a command
     * appended before then yields only the command text.
     */
    public static String BASE_URL = "";

    public static final String BASE_DEFAULT_URL = "http://10.10.10.254/httpapi.asp?command=";

    /**
     * An absolute URL on the update host, unlike the other constants, which are command names
     * appended after command=.
     */
    public static final String GET_SPEAKER_VERSION = "http://dl.vendor.example/UpgradePackage/conf/p1/coresystem.xml";
    public static final String GET_STATUS = "getStatusEx";
    /**
     * Prefix commands like this one take their value right after the colon, e.g. SET_SSID followed
     * by the network name.
     */
    public static final String SET_NETWORK = "setNetwork:";
    public static final String SET_SSID = "setSSID:";
    public static final String SET_POWER_WIFI_DOWN = "setPowerWifiDown";
    //闹钟
    public static final String ALARM_STOP = "alarmStop";
    public static final String SET_ALARM_CLOCK = "setAlarmClock:";
    public static final String GET_ALARM_CLOCK = "getAlarmClock:";
    //WIFI配置
    public static final String WLAN_CONNECT_AP_EX = "wlanConnectApEx:";
    public static final String WLAN_GET_AP_LIST = "wlanGetApList";
    public static final String WLAN_GET_CONNECT_STATE = "wlanGetConnectState";
    //时间同步和关机命令
    public static final String TIME_SYNC = "timeSync:";
    public static final String SET_SHUTDOWN = "setShutdown:";
    public static final String RESTORE_TO_DEFAULT = "restoreToDefault";
    public static final String GET_SHUTDOWN = "getShutdown";
    public static final String REBOOT = "reboot";
    public static final String GET_FILEINFO = "getFileInfo:";
    public static final String WPS_CANCEL = "wpscancel";
    public static final String WPS_SERVER_MODE = "wpsservermode";
    public static final String WPSCLIENTMODE = "wpsclientmode";
    public static final String IO_SIMUPULL_UP = "IOSimuPullUp:";

    public static final String GET_PLAYER_STATUS = "getPlayerStatus";
    public static final String GET_MV_ROM_BURN_PRECENT = "getMvRomBurnPrecent";
    public static final String GET_MV_REMOTE_UPDATE_STATUS = "getMvRemoteUpdateStatus";
    public static final String GET_MV_REMOTE_UPDATE_START = "getMvRemoteUpdateStart";
    public static final String GET_MV_REMOTE_UPDATE_START_CHECK = "getMvRemoteUpdateStartCheck";
    public static final String AIRPLAY_DISABLE = "AirplayDisable";
    public static final String AIRPlAY_ENABLE = "AirplayEnable";
    public static final String GET_AIRPLAY = "AirplayGet";
    public static final String PROMPT_DISABLE = "PromptDisable";
    public static final String PROMPT_ENABLE = "PromptEnable";
    public static final String MCU_DISPLAY_TEXT = "MCUDisplayText";
    public static final String MULTIROOM_GET_SLAVE_LIST = "multiroom:getSlaveList";
    /**
     * Multiroom commands address a slave device through an argument appended after the colon.
     */
    public static final String MULTIROOM_SLAVE_CHANNEL = "multiroom:SlaveChannel:";
    public static final String MULTIROOM_SLAVE_KICH_OUT = "multiroom:SlaveKickout:";
    public static final String MULTIROOM_SLAVE_VOLUME = "multiroom:SlaveVolume:";
    public static final String MULTIROOM_SLAVE_MUTE = "multiroom:SlaveMute:";
    public static final String MULTIROOM_SLAVE_MASK = "multiroom:SlaveMask:";
    public static final String MULTIROOM_SLAVE_UN_MASK = "multiroom:SlaveUnMask:";
    public static final String SET_PLAYER_CMD_PLAY = "setPlayerCmd:play";
    public static final String SET_PLAYER_CMD_PAUSE = "setPlayerCmd:pause";
    public static final String SET_PLAYER_CMD_NEXT = "setPlayerCmd:next";
    public static final String SET_PLAYER_CMD_PREV = "setPlayerCmd:prev";
    /**
     * The volume number is appended after the trailing colon.
     */
    public static final String SET_PLAYER_CMD_VOL = "setPlayerCmd:vol:";
    public static final String SET_PLAYER_CMD_STOP = "setPlayerCmd:stop";
    public static final String SET_PLAYER_CMD_PLAYLIST = "setPlayerCmd:playlist:";
    public static final String SET_PLAYER_CMD_SEEK_POSITION = "setPlayerCmd:seek:";
    public static final String SET_PLAYER_CMD_LOOPMODE = "setPlayerCmd:loopmode:";
    public static final String SET_PLAYER_CMD_EQUALIZERMODE = "setPlayerCmd:equalizer:";
    public static final String SET_PLAYER_CMD_MUTE = "setPlayerCmd:mute:";
    public static final String SET_PLAYER_CMD_SWITCH_MODE = "setPlayerCmd:switchmode:";
    public static final String GET_GENERAL_DLNA = "getGeneralDLNA";
    public static final String SET_GENERAL_DLNA = "setGeneralDLNA:";
    public static final String GET_DPS = "getDPS";
    public static final String SET_DPS = "setDPS:";
    public static final String GET_LOCAL_PLAYLIST = "getLocalPlayList";
    public static final String GET_EQUALIZER = "getEqualizer";

    /**
     * The slave_* player commands also take their value after the colon.
     */
    public static final String SET_PLAYER_CMD_SLAVE_CHANNEL = "setPlayerCmd:slave_channel:";
    public static final String SET_PLAYER_CMD_SLAVE_VOL = "setPlayerCmd:slave_vol:";
    public static final String SET_PLAYER_CMD_SLAVE_MUTE = "setPlayerCmd:slave_mute:";

    /**
     * Keeps IP and BASE_URL in step; calling setBaseUrl alone updates only BASE_URL and leaves IP
     * as it was.
     */
    public static void setBaseIp(String ip) {
        IP = ip;
        setBaseUrl(ip);
    }

    public static void setBaseUrl(String ip) {
        BASE_URL = "http://" + ip + "/httpapi.asp?command=";
    }

    /**
     * Builds the same prefix as setBaseUrl for any address without changing the shared fields.
     */
    public static String getUrl(String ip) {
        return "http://" + ip + "/httpapi.asp?command=";
    }
}
