/*
 * Describes the device's command API for AndroidAnnotations, which generates the HTTP client from
 * these annotations. Each method sends a GET to the root URL followed by its command path. Every
 * {name} placeholder is replaced by the parameter of the same name. The text/html reply is turned
 * into the return type by StringHttpMessageConverter or MyConverter. The root defaults to
 * BASE_DEFAULT_URL, and RestClientRootUrl lets callers point it at another device, for example at
 * HttpURL.BASE_URL after setBaseIp.
 */
package com.solvibex.client.net;

import com.solvibex.client.entity.ClockBean;
import com.solvibex.client.entity.DeviceMessage;
import com.solvibex.client.entity.PlayerStatus;
import com.solvibex.client.net.bean.WlanApNetResult;

import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.MediaType;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.androidannotations.api.rest.RestClientRootUrl;
import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.converter.StringHttpMessageConverter;

@Rest(rootUrl = HttpURL.BASE_DEFAULT_URL,
        converters = {StringHttpMessageConverter.class, MyConverter.class})
@Accept(MediaType.TEXT_HTML)
public interface MainRest extends RestClientRootUrl, RestClientSupport, RestClientHeaders, RestClientErrorHandling {
    // String results return the reply body as text; typed results such as DeviceMessage depend on
    // a converter that can build that type.
    @Get(HttpURL.GET_STATUS)
    DeviceMessage getStatus();

    // This path is already an absolute URL rather than a command name.
    @Get(HttpURL.GET_SPEAKER_VERSION)
    String getSpeakerVersion();

    @Get(HttpURL.SET_NETWORK + "{password}")
    String setNetwork(String password);

    @Get(HttpURL.SET_SSID + "{ssid_name}")
    String setSSID(String ssid_name);

    @Get(HttpURL.SET_POWER_WIFI_DOWN)
    String setPowerWifiDown();

    @Get(HttpURL.ALARM_STOP)
    String alarmStop();

    // Placeholders fill positionally between colon separators; setAlarmClock(1, a, b, c, d, e)
    // requests setAlarmClock:1:a:b:c:d:e.
    @Get(HttpURL.SET_ALARM_CLOCK + "{n}:{trig}:{op}:{time}:{day}:{url}")
    String setAlarmClock(int n, String trig, String op, String time, String day, String url);

    @Get(HttpURL.GET_ALARM_CLOCK + "{n}")
    ClockBean getAlarmClock(int n);

    // Sends key=value pairs joined by colons; the void return discards the reply body.
    @Get(HttpURL.WLAN_CONNECT_AP_EX + "ssid={ssid}:channel={channel}:auth={auth}:encty={encty}:pwd={pwd}:extch={extch}")
    void wlanConnect(String ssid, String channel, String auth, String encty, String pwd, String extch);

    @Get(HttpURL.WLAN_GET_AP_LIST)
    WlanApNetResult getWlanApList();

    @Get(HttpURL.WLAN_GET_CONNECT_STATE)
    String getWlanConnectState();

    @Get(HttpURL.TIME_SYNC + "{data}")
    String timeSync(String data);

    @Get(HttpURL.GET_SHUTDOWN)
    String getShutdown();

    // The int is written as its decimal text after the colon.
    @Get(HttpURL.SET_SHUTDOWN + "{time}")
    String setShutdown(int time);

    // Void commands send the request and ignore whatever the device returns.
    @Get(HttpURL.RESTORE_TO_DEFAULT)
    void restorToDefault();

    @Get(HttpURL.REBOOT)
    void reboot();

    @Get(HttpURL.GET_PLAYER_STATUS)
    PlayerStatus getPlayStatus();

    @Get(HttpURL.GET_MV_ROM_BURN_PRECENT)
    String getMvRomBurnPrecent();

    @Get(HttpURL.GET_MV_REMOTE_UPDATE_START)
    String getMvRemoteUpdateStart();

    @Get(HttpURL.GET_MV_REMOTE_UPDATE_STATUS)
    String getMvRemoteUpdateStatus();

    @Get(HttpURL.GET_MV_REMOTE_UPDATE_START_CHECK)
    String getMvRemoteUpdateStartCheck();

    @Get(HttpURL.AIRPLAY_DISABLE)
    String airPlayDisable();

    @Get(HttpURL.AIRPlAY_ENABLE)
    String airPlayEnable();

    @Get(HttpURL.GET_AIRPLAY)
    String getAirPlay();

    @Get(HttpURL.MULTIROOM_GET_SLAVE_LIST)
    String getSlaveList();

    // Sends the slave's address and channel as multiroom:SlaveChannel:ip:channel.
    @Get(HttpURL.MULTIROOM_SLAVE_CHANNEL + "{ip}:{channel}")
    String setSlaveChannel(String ip, String channel);

    @Get(HttpURL.MULTIROOM_SLAVE_KICH_OUT + "{ip}")
    String disConnectDevice(String ip);

    // "setPlayerCmd:play"
    @Get(HttpURL.SET_PLAYER_CMD_PLAY)
    String setPlayerCmdPlay();

    // setPlayerCmd:pause
    @Get(HttpURL.SET_PLAYER_CMD_PAUSE)
    String setPlayerCmdPause();

    // setPlayerCmd:next
    @Get(HttpURL.SET_PLAYER_CMD_NEXT)
    String setPlayerCmdNext();

    // setPlayerCmd:prev
    @Get(HttpURL.SET_PLAYER_CMD_PREV)
    String setPlayerCmdPrev();

    // setPlayerCmd:vol:{value}
    @Get(HttpURL.SET_PLAYER_CMD_VOL + "{value}")
    String setPlayerCmdVol(int value);

    // setPlayerCmd:stop
    @Get(HttpURL.SET_PLAYER_CMD_STOP)
    String setPlayerStop();

    // setPlayerCmd:playlist:
    @Get(HttpURL.SET_PLAYER_CMD_PLAYLIST)
    String setPlayerCmdPlayList();

    // setPlayerCmd:seek:
    @Get(HttpURL.SET_PLAYER_CMD_SEEK_POSITION)
    String setPlayerCmdSeekPosition();

    // setPlayerCmd:loopmode:{loopmode}
    @Get(HttpURL.SET_PLAYER_CMD_LOOPMODE + "{loopmode}")
    String setPlayerCmdLoopMode(int loopmode);

    // setPlayerCmd:equalizer:{mode}
    @Get(HttpURL.SET_PLAYER_CMD_EQUALIZERMODE + "{mode}")
    String setPlayerCmdEqualizer(int mode);

    // setPlayerCmd:mute:{mute}
    @Get(HttpURL.SET_PLAYER_CMD_MUTE + "{mute}")
    String setPlayerCmdMute(int mute);

    // setPlayerCmd:switchmode:{mode}
    @Get(HttpURL.SET_PLAYER_CMD_SWITCH_MODE + "{mode}")
    String changeMode(String mode);

    @Get(HttpURL.GET_GENERAL_DLNA)
    String getGeneralDlna();

    // setGeneralDLNA:{switchDlna}
    @Get(HttpURL.SET_GENERAL_DLNA + "{switchDlna}")
    String setGeneralDlna(String switchDlna);

    @Get(HttpURL.GET_DPS)
    String getDps();

    // setDPS:{switchDps}
    @Get(HttpURL.SET_DPS + "{switchDps}")
    String setDps(String switchDps);

    @Get(HttpURL.GET_EQUALIZER)
    String getEqualizer();

    // setAlarmClock:{n}:{trig}
    @Get(HttpURL.SET_ALARM_CLOCK + "{n}:{trig}")
    String cancelAlarmClock(int n, String trig);

    @Get(HttpURL.GET_LOCAL_PLAYLIST)
    String getLocalPlaylist();

    // setPlayerCmd:slave_channel:{channel}
    @Get(HttpURL.SET_PLAYER_CMD_SLAVE_CHANNEL + "{channel}")
    String setChannel(String channel);
}
