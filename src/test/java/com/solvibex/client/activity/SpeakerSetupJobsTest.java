package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.bravevan.library.app.WiimuUpnpApplication;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.WifiUtil;
import com.solvibex.standin.speaker.SpeakerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.teleal.cling.android.AndroidUpnpService;

import java.util.ArrayList;
import java.util.Collections;

/** Finding, adding, setting up and changing speakers. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerSetupJobsTest {

    private Screens screens;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @After
    public void closeScreens() {
        if (screens != null) {
            screens.close();
        }
        CrazyboaApplication.getInstance().onTerminate();
        if (CrazyboaApplication.getInstance().getNanoHttp() != null) {
            CrazyboaApplication.getInstance().getNanoHttp().stop();
        }
        // the process ends here: its UPnP service must not go on reporting into the next test's application
        AndroidUpnpService upnp = WiimuUpnpApplication.upnpservice;
        if (upnp != null) {
            upnp.getControlPoint().shutdown();
            upnp.getRegistry().shutdown();
        }
    }

    @Test
    public void discoverUpnpAndSocketSpeakersAndPickOne() throws Exception {
        speakerList();
        screens.tap("Speaker 4");
        ModeJobsTest.modeScreen(screens);
        assertTrue(DeviceUtil.isSocketFunction());
        assertEquals(StandIns.SOCKET, DeviceUtil.mCurrentIP);
    }

    @Test
    public void changeSpeakerThenRecoverWhenItComesBack() throws Exception {
        speakerList();
        screens.tap("Speaker 2");
        waitFor(PlayModeActivity_.class, 5000);
        openMenu();
        screens.tap("Speaker 2");
        waitFor(ChooseScreenActivity_.class, 2000);
        screens.tap("Speaker 4");
        ModeJobsTest.modeScreen(screens);
        assertEquals(StandIns.SOCKET, DeviceUtil.mCurrentIP);
        openMenu();
        waitForText("Speaker 4", 2000);

        StandIns.stop();
        waitForText("未连接", 15000);
        StandIns.start();
        for (int i = 0; i < 100 && !ChatServiceManager.isActive(); i++) {
            screens.settle(200);
        }
        assertTrue("the phone did not reconnect to the speaker", ChatServiceManager.isActive());
    }

    @Test
    public void pickingASpeakerThatHasGoneOffTellsTheConnectionTimedOut() throws Exception {
        speakerList();
        StandIns.stop();
        try {
            screens.tap("Speaker 2");
            waitForText("连接超时", 5000);
        } finally {
            StandIns.start();
        }
    }

    @Test
    public void joiningAnotherNetworkThatGivesTheSameAddressReturnsToTheSpeakerList() throws Exception {
        speakerList();
        screens.tap("Speaker 2");
        ModeJobsTest.modeScreen(screens);
        // the start screen remembers the network the phone is on
        CrazyboaApplication app = CrazyboaApplication.getInstance();
        app.getPrefsUtil().ip().put(WifiUtil.getIp(app));
        app.getPrefsUtil().ssid().put(WifiUtil.getSSID(app));
        // the phone moves to another router's network, which hands it the same address
        StandIns.phoneOnWifi(StandIns.PHONE_IP, "OtherNetwork");
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED)));
        waitFor(ChooseScreenActivity_.class, 2000);
    }

    private void openMenu() {
        screens.top().findViewById(R.id.new_welcome_iv_music).performClick();
        screens.settle(1000);
    }

    @Test
    public void addSpeakerByItsAddressThroughTheGuide() throws Exception {
        speakerList();
        screens.tap("添加");
        screens.tap("有屏音箱");
        screens.tap("下一步");
        screens.tap("添加设备");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.view_createsongsingle_dalog_et))
                .setText(StandIns.SOCKET);
        screens.tap("确定");
        ModeJobsTest.modeScreen(screens);
        assertEquals(StandIns.SOCKET, DeviceUtil.mCurrentIP);
    }

    @Test
    public void setUpSpeakerWifiByEasyLinkJoinsTheNewSpeakerOnlyWithTheRightPassword() throws Exception {
        SpeakerStandIn unjoined = SpeakerStandIn.at(StandIns.UNJOINED);
        try {
            speakerList();
            assertFalse(screens.texts().contains("Speaker 5"));
            screens.tap("添加");
            screens.tap("无屏音箱");
            link("wrong-pass");
            // the speaker would have joined within 2 s of the pairing data; the run goes on, the bar still waits
            screens.settle(5000);
            assertFalse(unjoined.isJoined());
            assertTrue(screens.texts().toString(), screens.texts().contains("给您的音响连接网络(3/3)"));
            assertFalse(screens.top() instanceof PlayModeActivity_);
            screens.tap("返回");
            assertTrue(screens.texts().contains("给您的音响连接网络(2/3)"));

            link(StandIns.HOME_PASSWORD);
            waitFor(PlayModeActivity_.class, 15000);
            assertTrue(unjoined.isJoined());
            assertEquals(StandIns.UNJOINED, DeviceUtil.mCurrentIP);
        } finally {
            StandIns.unjoin();
        }
    }

    private void link(String password) {
        ((EditText) screens.top().findViewById(R.id.fragment_noscreen_second_connect_ap_wps_password))
                .setText(password);
        screens.tap("确定");
        assertTrue(screens.texts().contains("给您的音响连接网络(3/3)"));
    }

    @Test
    public void speakerHotspotDirectModeOpensItsModeScreen() throws Exception {
        StandIns.phoneOnWifi();
        CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().put(true);
        screens = new Screens();
        screens.launch(InitActivity.class);
        screens.settle(2000);
        // the user joins the speaker's own network; the system reports the new connection
        StandIns.phoneOnWifi("127.0.5.2", "CrazyBoa_AP_0254");
        Intent joined = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        CrazyboaApplication.getInstance().sendBroadcast(joined);
        screens.settle(500);
        assertTrue("top screen: " + screens.top(), screens.top() instanceof DirectTipsActivity_);
        screens.tap("进入音箱");
        waitFor(ApPlayModeActivity_.class, 5000);
        assertTrue(DeviceUtil.isDirect());
        assertEquals("127.0.5.254", DeviceUtil.mCurrentIP);
    }

    @Test
    public void joinThePhoneToAWifiNetworkFromTheInAppList() throws Exception {
        CrazyboaApplication app = CrazyboaApplication.getInstance();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        screens = new Screens();
        screens.launch(InitActivity.class);
        screens.tap("确定");
        assertTrue("top screen: " + screens.top(), screens.top() instanceof ChooseWifiActivity_);
        // the system's part: the scan finds the home network, and the phone joins it once the app asked to
        ScanResult home = new ScanResult();
        home.SSID = StandIns.SSID;
        home.BSSID = "02:00:00:00:01:00";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Collections.singletonList(home)));
        screens.top().findViewById(R.id.activity_choose_wifi_toogleBt).performClick();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        screens.settle(300);
        // a later scan finds nothing: the app says so, and the list's row still stands for the home network
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        screens.settle(300);
        assertTrue(screens.texts().toString(), screens.texts().contains("暂未搜索到有wifi"));
        screens.tap("确定");
        screens.tap(StandIns.SSID);
        assertTrue(screens.texts().toString(), screens.texts().contains("请输入\"" + StandIns.SSID + "\"的wifi密码"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.view_input_dialog_inputbox_et)).setText("home-pass");
        screens.tap("完成");
        assertEquals(1, wifi.getConfiguredNetworks().size());
        StandIns.phoneOnWifi();
        waitForText("连接成功", 3000);
        screens.tap("确定");
        waitFor(ChooseScreenActivity_.class, 2000);
        assertEquals("home-pass", app.getDaoSession().getWifiConnRecordDao().loadAll().get(0).getPassword());
    }

    /** The speaker list as the start leaves it (sign-in skipped), once the stand-in speakers are listed. */
    private void speakerList() throws Exception {
        StandIns.phoneOnWifi();
        CrazyboaApplication.getInstance().getPrefsUtil().isSkipLogin().put(true);
        screens = new Screens();
        screens.launch(ChooseScreenActivity_.class);
        waitForText("Speaker 2", 20000);
        waitForText("Speaker 4", 20000);
    }

    private void waitForText(String text, long ms) {
        for (long t = 0; t < ms && !screens.texts().contains(text); t += 200) {
            screens.settle(200);
        }
        assertTrue(screens.texts().toString(), screens.texts().contains(text));
    }

    private void waitFor(Class<?> screen, long ms) {
        for (long t = 0; t < ms && !screen.isInstance(screens.top()); t += 200) {
            screens.settle(200);
        }
        assertTrue("top screen: " + screens.top(), screen.isInstance(screens.top()));
    }
}
