/*
 * Holds the app-wide static state of the currently connected speaker and drives the connection to
 * it. connectDevice(DeviceDisplay) clears the old state, stores the display, and hands off to the
 * four-argument overload, which branches on function type. On the UPnP branch, it starts a
 * UpnpSocket, classifies the route as DLNA or direct, installs a UpnpControllerManager, and calls
 * getModeByAsync. That call parses player status and volume, then finishes through getDuidByAsync
 * and getCheckBean (DLNA) or straight through sendConnSuccess. On the socket branch, it starts two
 * services and the chat connection, and its callback installs a SocketControllerManager. Every
 * outcome is reported by posting events through EventManager, and all fields are static, so every
 * caller shares them.
 */
package com.solvibex.client.util;

import android.content.Intent;
import android.text.TextUtils;

import api.WifiMusicJson;

import bean.CheckinBean;

import com.bravevan.library.utils.WiimuDeviceIPUtils;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.database.DeviceDuidDao;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.entity.DeviceMessage;
import com.solvibex.client.entity.LastConnMessage;
import com.solvibex.client.entity.PlayerStatus;
import com.solvibex.client.entity.greenDao.DeviceDuid;
import com.solvibex.client.entity.gson.Result;
import com.solvibex.client.entity.gson.User;
import com.solvibex.client.event.ConnectDeviceEvent;
import com.solvibex.client.event.ConnectDeviceTimeoutEvent;
import com.solvibex.client.event.DuidStatusEvent;
import com.solvibex.client.event.NettyConnectEvent;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.manager.SocketControllerManager;
import com.solvibex.client.manager.UpnpControllerManager;
import com.solvibex.client.net.HttpURL;
import com.solvibex.client.net.OkhttpUtil;
import com.solvibex.client.service.MonitorService;
import com.solvibex.client.service.SingleConnectionService;
import com.solvibex.client.service.UpnpSocket;
import com.solvibex.client.util.cipher.Base64Cipher;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.meta.Device;

@EBean
public class DeviceUtil {
    public static final String DLNA = "DLNA";
    public static final String DIRECT_CONNEC = "DIRECT_CONNEC";
    /**
     * Read once at class load from the system property, falling back to the given prefix.
     * connectDevice tests the IP with contains, so the prefix may match anywhere in the string.
     */
    public static final String DIRECT_CONNEC_IP = System.getProperty("solvibex.direct.prefix", "10.10.10.");
    public static final String WIFI = "wifi";
    public static final String USB = "udisk";
    public static final String LINE_IN = "line-in";
    public static final String BLUETOOTH = "bluetooth";
    public static final String FM = "fm";

    /**
     * These are firmware thresholds. isNettyServer compares version codes against VERSION_20222
     * and VERSION_30071.
     */
    public static final int VERSION_20190 = 20190;
    public static final int VERSION_20222 = 20222;
    public static final int VERSION_20193 = 20193;
    public static final int VERSION_30054 = 30054;
    public static final int VERSION_30071 = 30071;


    /**
     * Cleared in the socket branch's onConnected callback once the link is up.
     */
    public static boolean isWantChangDev = false;


    public static boolean isDisConn = true;


    /**
     * Set from the connected display's device type and compared by isSh1, isC1S and isPt.
     * resetSpeakerMes sets it back to "".
     */
    public static String mCurrentDeviceType = "";



    //current IP
    public static String mCurrentIP = "";


    /**
     * -1 means unknown. getModeByAsync sets it to the device volume scaled onto 0 to 32.
     */
    public static int mCurrentVolume = -1;




    public static boolean mBlueToothStatus = false;//source


    public static boolean mLineInStatus = false;


    public static boolean mUsbStatus = false;

    //PT DPS Switch
    public static boolean dpsSwitch = false;


    /**
     * Reset to 0 by resetSpeakerMes; otherwise changed only through setLoopMode.
     */
    public static int loopMode = 0;


    public static boolean playStatus = false;

    //DLNA or Wifi Direct
    public static String DLNA_OR_DIRECT = "";


    /**
     * Set by connectDevice or setmDeviceDisplay. isNettyServer, isUpnpFunction, isSocketFunction
     * and saveDeviceDisplay dereference it, so they throw NullPointerException before it is set.
     * resetSpeakerMes does not clear it.
     */
    private static DeviceDisplay mDeviceDisplay;
    /**
     * Filled by getDuidByAsync from the getStatusEx reply and nulled by resetSpeakerMes.
     */
    public static DeviceMessage mDeviceMessage;


    public static int getSocketVersion() {
        return mSocketVersion;
    }

    public static int mSocketVersion = 0;


    /**
     * Non-socket displays always count as Netty servers. For socket displays, the version's
     * leading digit picks the threshold: "20222" gives true, "20221" false, "30054" false, "30071"
     * true, and a code starting with any other digit gives false. parseInt throws on a non-numeric
     * code that passes the prefix test.
     */
    public static boolean isNettyServer(){
        boolean isNettyServer = false;
        if(mDeviceDisplay.getFunctionType() == DeviceDisplay.FUNCTION_SOCKET){
            if(mDeviceDisplay.getVersionCode().startsWith("2") && Integer.parseInt(mDeviceDisplay.getVersionCode()) >= VERSION_20222){
                isNettyServer = true;
            }else if(mDeviceDisplay.getVersionCode().startsWith("3") && Integer.parseInt(mDeviceDisplay.getVersionCode()) >= VERSION_30071){
                isNettyServer = true;
            }else{
                isNettyServer = false;
            }
        }else{
            isNettyServer = true;
        }
        return isNettyServer;
    }


    public static boolean isSh1() {
        return mCurrentDeviceType.equals("SH1");
    }


    public static boolean isC1S() {
        return mCurrentDeviceType.equals("C1S");
    }


    /**
     * Decided by device type string, unlike isSocketFunction, which checks the display's function
     * type.
     */
    public static boolean isSocket() {
        return isSh1() || isC1S();
    }


    public static boolean isPt() {
        return mCurrentDeviceType.equals("PT1");
    }

    public static boolean isDlna() {
        return DLNA_OR_DIRECT.equals(DLNA);
    }

    public static boolean isDirect() {
        return DLNA_OR_DIRECT.equals(DIRECT_CONNEC);
    }

    /**
     * Holds one of WIFI, USB, LINE_IN or BLUETOOTH after judgeMode, or "" after a reset.
     */
    public static String mCurrentPtMode = "";

    public static String getCurrentPtMode() {
        return mCurrentPtMode;
    }

    public static void setCurrentPtMode(String currentPtMode) {
        mCurrentPtMode = currentPtMode;
    }

    /**
     * -1 means unset. resetSpeakerMes restores it.
     */
    public static int mCurrentIntMode = -1;

    public static int getCurrentIntMode() {
        return mCurrentIntMode;
    }

    public static void setCurrentIntMode(int currentIntMode) {
        mCurrentIntMode = currentIntMode;
    }

    public static boolean ismUsbStatus() {
        return mUsbStatus;
    }

    public static void setmUsbStatus(boolean mUsbStatus) {
        DeviceUtil.mUsbStatus = mUsbStatus;
    }

    public static boolean ismBlueToothStatus() {
        return mBlueToothStatus;
    }

    public static void setmBlueToothStatus(boolean mBlueToothStatus) {
        DeviceUtil.mBlueToothStatus = mBlueToothStatus;
    }

    public static boolean ismLineInStatus() {
        return mLineInStatus;
    }

    public static void setmLineInStatus(boolean mLineInStatus) {
        DeviceUtil.mLineInStatus = mLineInStatus;
    }

    public static DeviceMessage getmDeviceMessage() {
        return mDeviceMessage;
    }

    public static void setmDeviceMessage(DeviceMessage mDeviceMessage) {
        DeviceUtil.mDeviceMessage = mDeviceMessage;
    }

    public static int getLoopMode() {
        return loopMode;
    }

    public static void setLoopMode(int loopMode) {
        DeviceUtil.loopMode = loopMode;
    }

    public static boolean isDpsSwitch() {
        return dpsSwitch;
    }

    public static void setDpsSwitch(boolean dpsSwitch) {
        DeviceUtil.dpsSwitch = dpsSwitch;
    }

    public static boolean isPlayStatus() {
        return playStatus;
    }

    public static void setPlayStatus(boolean playStatus) {
        DeviceUtil.playStatus = playStatus;
    }


    public static DeviceDisplay getmDeviceDisplay() {
        return mDeviceDisplay;
    }

    public static void setmDeviceDisplay(DeviceDisplay mDeviceDisplay) {
        DeviceUtil.mDeviceDisplay = mDeviceDisplay;
    }


    public static boolean isUpnpFunction() {
        return getmDeviceDisplay().getFunctionType() == DeviceDisplay.FUNCTION_UPNP;
    }

    public static boolean isSocketFunction() {
        return getmDeviceDisplay().getFunctionType() == DeviceDisplay.FUNCTION_SOCKET;
    }

    /**
     * The reset runs before the new display is stored, so the previous connection's services and
     * chat link are stopped first. Display types that are neither socket nor UPnP are stored but
     * nothing connects.
     */
    public static void connectDevice(DeviceDisplay deviceDisplay) {

        resetSpeakerMes();
        setmDeviceDisplay(deviceDisplay);
        if (deviceDisplay.getFunctionType() == DeviceDisplay.FUNCTION_SOCKET) {
            Logs.i("deviceDisplay.getIp():+" + deviceDisplay.getIp() + "   getDeviceUuid:" + deviceDisplay.getDeviceUuid() + "   getDevice:" + deviceDisplay.getDevice());
            connectDevice(deviceDisplay, deviceDisplay.getIp(), deviceDisplay.getDeviceUuid(), deviceDisplay.getDevice());
        } else if (deviceDisplay.getFunctionType() == DeviceDisplay.FUNCTION_UPNP) {
            // For UPnP, the IP is resolved from the discovered device rather than taken from the
            // display, and the UUID comes from the device details.
            connectDevice(deviceDisplay, WiimuDeviceIPUtils.getDeviceIP(deviceDisplay.getDevice()), deviceDisplay.getDevice().getDetails().getUuid(), deviceDisplay.getDevice());
        }
    }


    public static void connectDevice(DeviceDisplay deviceDisplay, String ip, String uuid, Device device) {
        // Records type and IP first, because the later asynchronous steps read mCurrentIP.
        mCurrentDeviceType = deviceDisplay.getDeviceType();
        //current ip
        mCurrentIP = ip;
        HttpURL.setBaseIp(ip);
        //save last connected device
        CrazyboaApplication.getInstance().getPrefsUtil().lastDeviceType().put(GsonUtil.toJsonString(new LastConnMessage(uuid, mCurrentDeviceType, ip)));
        if (deviceDisplay.getFunctionType() == DeviceDisplay.FUNCTION_UPNP) {

            // A new UpnpSocket is created and started on every UPnP connect.
            CrazyboaApplication.getInstance().setmModeSocket(new UpnpSocket());
            CrazyboaApplication.getInstance().getmModeSocket().start();
            if (ip.contains(DIRECT_CONNEC_IP)) {
                DLNA_OR_DIRECT = DIRECT_CONNEC;
            } else {
                DLNA_OR_DIRECT = DLNA;
            }
            CrazyboaApplication.getInstance().setmDevice(device);
            // On the UPnP branch, the HTTP base IP is set a second time, from the device itself.
            HttpURL.setBaseIp(WiimuDeviceIPUtils.getDeviceIP(device));
            CrazyboaApplication.getInstance().initController(new UpnpControllerManager(deviceDisplay.getDevice()));
            // Continues asynchronously. Success or failure arrives later as an event, not as a
            // return value.
            getModeByAsync();
        } else if (deviceDisplay.getFunctionType() == DeviceDisplay.FUNCTION_SOCKET) {

            // These are the two services that resetSpeakerMes stops.
            CrazyboaApplication.getInstance().startService(new Intent(CrazyboaApplication.getInstance(), MonitorService.class));
            CrazyboaApplication.getInstance().startService(new Intent(CrazyboaApplication.getInstance(), SingleConnectionService.class));
            // The server IP must be set before start, because the callback below reports on that
            // connection.
            ChatServiceManager.setServerIp(ip);
            ChatServiceManager.start(new ChatServiceManager.ChatServiceManagerCallback() {
                @Override
                public void timeout() {
                    EventManager.post(new ConnectDeviceTimeoutEvent());
                }

                @Override
                public void onConnected() {
                    try {
                        // Blocks the callback's thread for one second. If interrupted, the
                        // exception is only printed and the remaining steps still run.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    isWantChangDev = false;
                    CrazyboaApplication.getInstance().initController(new SocketControllerManager());
                    // ConnectDeviceEvent is posted before NettyConnectEvent. The socket branch
                    // never goes through sendConnSuccess, so uid and duid are not set here.
                    EventManager.post(new ConnectDeviceEvent());
                    EventManager.post(new NettyConnectEvent());
                }
            });
        }
    }




    /**
     * Restores every connection field to its default and tears down UPnP state, the chat link and
     * both services. mDeviceDisplay, isWantChangDev and mSocketVersion keep their values.
     */
    public static void resetSpeakerMes() {
        mCurrentDeviceType = "";
        mCurrentIP = "";
        mCurrentVolume = -1;
        mBlueToothStatus = false;
        mLineInStatus = false;
        mUsbStatus = false;
        dpsSwitch = false;
        loopMode = 0;
        playStatus = false;
        DLNA_OR_DIRECT = "";
        mCurrentPtMode = "";
        mDeviceMessage = null;
        //reset upnp mes
        CrazyboaApplication.getInstance().resetUpnp();
        mCurrentIntMode = -1;
        ChatServiceManager.stop();
        CrazyboaApplication.getInstance().stopService(new Intent(CrazyboaApplication.getInstance(), SingleConnectionService.class));
        CrazyboaApplication.getInstance().stopService(new Intent(CrazyboaApplication.getInstance(), MonitorService.class));
    }


    //query player status and volume, then finish connecting
    public static void getModeByAsync() {
        // Uses mCurrentIP, so it must run after connectDevice has set it.
        String url = "http://" + mCurrentIP + "/httpapi.asp?command=getPlayerStatus";
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                PlayerStatus playStatus = GsonUtil.getBean(result, PlayerStatus.class);
                // On an unparsable reply no connect event is ever posted; on failure a timeout
                // event is posted.
                if (playStatus != null) {
                    judgeMode(playStatus);//update speaker status
                    // Scales the 0 to 100 volume string to 0 to 32 and truncates: "50" gives 16,
                    // "33" gives 10 (10.56 truncated). A non-numeric value throws
                    // NumberFormatException.
                    mCurrentVolume = (int) ((Integer.parseInt(playStatus.getVol()) / 100.0) * 32);//update volume
                    // Only DLNA routes look up a duid. Direct connections finish immediately with
                    // duid 0.
                    if (isDlna()) {
                        getDuidByAsync();
                    } else {
                        sendConnSuccess(true, 0);
                    }
                }
            }

            @Override
            public void onFailure() {
                LogUtil.i("getModeByAsync-onFailure");
                EventManager.post(new ConnectDeviceTimeoutEvent());
            }
        }.get(url);
    }




    /**
     * Any status other than "play" counts as not playing. A mode code outside 0, 10, 11, 40 and 41
     * leaves mCurrentPtMode as it was. A null status or mode throws.
     */
    public static void judgeMode(PlayerStatus playStatus) {
        String playstatus = playStatus.getStatus();
        LogUtil.i("playstatus:" + playstatus);
        setPlayStatus(playstatus.equals("play") ? true : false);
        switch (playStatus.getMode()) {
            case "0":
            case "10":
                mCurrentPtMode = WIFI;
                break;
            case "11":
                mCurrentPtMode = USB;
                break;
            case "40":
                mCurrentPtMode = LINE_IN;
                break;
            case "41":
                mCurrentPtMode = BLUETOOTH;
                break;
        }
    }

    public static void getDuidByAsync() {
        // The host comes from HttpURL.IP, not from mCurrentIP.
        String url = "http://" + HttpURL.IP + "/httpapi.asp?command=getStatusEx";
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                // Also keeps the reply in mDeviceMessage for later readers.
                mDeviceMessage = GsonUtil.getBean(result, DeviceMessage.class);
                DeviceDuidDao dao = CrazyboaApplication.getInstance().getDaoSession().getDeviceDuidDao();
                List<DeviceDuid> deviceDuidList = dao.loadAll();
                boolean hadConnect = false;
                int duid = -1;
                LogUtil.i("Device mac>>>" + mDeviceMessage.getMAC());
                // Linear scan of the locally stored MAC-to-duid rows. The first MAC match supplies
                // the duid and skips the server check-in.
                for (int i = 0; i < deviceDuidList.size(); i++) {
                    LogUtil.i("Device list" + i + " mac>>>" + deviceDuidList.get(i).getMac());
                    if (mDeviceMessage.getMAC().equals(deviceDuidList.get(i).getMac())) {
                        hadConnect = true;
                        duid = deviceDuidList.get(i).getDuid();
                        break;
                    }
                }
                if (hadConnect) {
                    sendConnSuccess(true, duid);
                } else {
                    // For an unknown MAC, registers it through the check-in URL that ApiManager
                    // builds for that MAC.
                    getCheckBean(mDeviceMessage.getMAC(), ApiManager.newInstance().checkin(mDeviceMessage.getMAC()));
                }
            }

            @Override
            public void onFailure() {
                LogUtil.i("getDuidByAsync-onFailure");
                // Reports failure, which leads to a DuidStatusEvent instead of a connect event.
                sendConnSuccess(false, 0);
            }
        }.get(url);
    }

    public static void getCheckBean(String mac, String url) {
        new OkhttpUtil() {
            @Override
            public void onSuccess(String result) {
                CheckinBean checkinBean = null;
                try {
                    // A JSONException leaves checkinBean null, which takes the failure branch
                    // below.
                    checkinBean = WifiMusicJson.checkin(new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (checkinBean != null) {
                    LogUtil.i("checkBean - getDuid>>>" + checkinBean.getDuid());
                    LogUtil.i("checkBean - getDucode>>>" + checkinBean.getDucode());
                    DeviceDuidDao dao = CrazyboaApplication.getInstance().getDaoSession().getDeviceDuidDao();
                    long count = dao.count();
                    // The new row's id is the current row count plus one. With 3 stored rows, the
                    // new id is 4.
                    DeviceDuid deviceDuid = new DeviceDuid(count + 1, mac, checkinBean.getDuid());
                    dao.insert(deviceDuid);
                    // The row is stored before success is reported, so the next connect to this
                    // MAC finds it locally.
                    sendConnSuccess(true, checkinBean.getDuid());
                } else {
                    LogUtil.i("获取checkBean失败");
                    sendConnSuccess(false, 0);
                }
            }

            @Override
            public void onFailure() {
                LogUtil.i("getCheckBean-onFailure");
                sendConnSuccess(false, 0);
            }
        }.get(url);
    }

    public static void sendConnSuccess(boolean getDuidStatus, int duid) {
        // The duid is 0 on every failure path and on direct connections.
        ApiManager.newInstance().setDuid(duid);
        Base64Cipher base64Cipher = new Base64Cipher();
        // Decodes the stored user JSON with Base64Cipher. If the decoded text is empty, the uid is
        // set to 0 instead of being parsed.
        String resultStr = new String(base64Cipher.decrypt(CrazyboaApplication.getInstance().getPrefsUtil().userJson().get().getBytes()));
        if (!TextUtils.isEmpty(resultStr)) {
            Result result = GsonUtil.getBean(resultStr, Result.class);
            User user = result.getUser();
            ApiManager.newInstance().setUid((int) user.getUid());
        } else {
            ApiManager.newInstance().setUid(0);
        }
        // false posts DuidStatusEvent and true posts ConnectDeviceEvent. uid and duid are set in
        // both cases.
        if (!getDuidStatus) {
            EventManager.post(new DuidStatusEvent());
        } else {
            EventManager.post(new ConnectDeviceEvent());
        }
    }

    public static void saveDeviceDisplay() {
        // Saves only the current display's UUID.
        CrazyboaApplication.getInstance().getPrefsUtil().lastDeviceType().put(mDeviceDisplay.getDeviceUuid());
    }


    public static String getDeviceIp(DeviceDisplay deviceDisplay) {
        // Resolves the IP from the display's discovered device, the same way the UPnP branch of
        // connectDevice does.
        return WiimuDeviceIPUtils.getDeviceIP(deviceDisplay.getDevice());
    }

}
