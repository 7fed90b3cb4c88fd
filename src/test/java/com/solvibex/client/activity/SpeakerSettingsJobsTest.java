package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.bravevan.library.utils.WiimuDeviceIPUtils;
import com.mobeta.android.dslv.DragSortListView;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.standin.speaker.SpeakerStandIn;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The speaker settings page, multiroom volume, channel and rename, firmware update, the notification. */
@RunWith(RobolectricTestRunner.class)
// a tall screen shows the whole side menu, down to "其他设置"
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class SpeakerSettingsJobsTest {

    private final Screens screens = new Screens();

    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @After
    public void close() {
        screens.close();
        ModeJobsTest.endApp();
    }

    /** Connects to the first UPnP speaker and opens the settings page from the side menu's "其他设置". */
    private void openSettings() throws Exception {
        openSettings(screens);
    }

    static void openSettings(Screens screens) throws Exception {
        ModeJobsTest.connect(screens, "Speaker 2");
        ModeJobsTest.openMenu(screens);
        screens.tap("其他设置");
        screens.settle(1000);
        assertTrue("settings page: " + screens.top(), screens.top() instanceof SettingActivity_);
    }

    /** Types the text into the input dialog shown and taps its "完成". */
    private void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.view_input_dialog_inputbox_et)).setText(text);
        screens.tap("完成");
        screens.settle(1000);
    }

    /** What the speaker answers to an httpapi command (its own state). */
    static String speaker(String ip, String command) throws Exception {
        InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    @Test
    public void speakerSettingsPage() throws Exception {
        openSettings();
        screens.tap("闹钟");
        input("07:30");
        assertTrue(speaker(StandIns.UPNP_1, "getAlarmClock:0").contains("\"time\":\"073000\""));
        assertEquals("闹钟设置成功", ShadowToast.getTextOfLatestToast());

        screens.tap("音箱名称");
        input("Kitchen");
        assertTrue(speaker(StandIns.UPNP_1, "getStatusEx").contains("\"ssid\":\"Kitchen\""));

        screens.tap("音箱网络");
        input("secret123");
        assertTrue(speaker(StandIns.UPNP_1, "getStatusEx").contains("\"psk\":\"secret123\""));

        screens.tap("时间同步");
        screens.settle(1000);
        assertTrue(speaker(StandIns.UPNP_1, "getStatusEx").matches(".*\"time\":\"20\\d{12}\".*"));

        speaker(StandIns.UPNP_1, "setPlayerCmd:vol:77");
        screens.tap("恢复出厂设置");
        screens.tap("确定");
        screens.settle(1000);
        assertTrue(speaker(StandIns.UPNP_1, "getPlayerStatus").contains("\"vol\":\"30\""));
        assertTrue(speaker(StandIns.UPNP_1, "getAlarmClock:0").contains("\"enable\":\"0\""));

        screens.tap("重启音箱");
        screens.tap("确定");
        screens.settle(1000);
        assertEquals("音箱正在重启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiroomSpeakerVolumeChannelAndRename() throws Exception {
        // the channel icon steps 0, 1, 2 and back to 0; a row that has not yet heard the speaker's channel starts at 0
        speaker(StandIns.UPNP_2, "setPlayerCmd:slave_channel:2");
        DragSortListView list = openMultiroom(screens);
        SeekBar volume = (SeekBar) row(list, StandIns.UPNP_2).findViewById(R.id.drag_list_item_seekbar);
        volume.setProgress(64);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        screens.settle(1000);
        assertTrue(speaker(StandIns.UPNP_2, "getPlayerStatus").contains("\"vol\":\"64\""));
        row(list, StandIns.UPNP_2).findViewById(R.id.drag_list_item_lr).performClick();
        screens.settle(1000);
        assertTrue(speaker(StandIns.UPNP_2, "getPlayerStatus").contains("\"ch\":\"0\""));
        row(list, StandIns.UPNP_2).findViewById(R.id.drag_list_item_setting).performClick();
        screens.settle(300);
        input("Bedroom");
        screens.tap("确定");
        assertTrue(speaker(StandIns.UPNP_2, "getStatusEx").contains("\"DeviceName\":\"Bedroom\""));
    }

    /** Opens multiroom once the app has found the second speaker, as a user waits for it to show. */
    static DragSortListView openMultiroom(Screens screens) throws Exception {
        openSettings(screens);
        for (int i = 0; i < 60 && !found(StandIns.UPNP_2); i++) {
            screens.settle(250);
        }
        screens.tap("多房间");
        screens.settle(1000);
        assertTrue("multiroom screen: " + screens.top(), screens.top() instanceof MultiRoomActivity_);
        DragSortListView list = (DragSortListView) screens.top().findViewById(R.id.multiroom_dragsortlistview);
        for (int i = 0; i < 40 && position(list, StandIns.UPNP_2) < 0; i++) {
            screens.settle(250);
        }
        return list;
    }

    static boolean found(String ip) {
        for (DeviceDisplay d : CrazyboaApplication.getInstance().getDeviceList()) {
            if (d.getDevice() != null && ip.equals(WiimuDeviceIPUtils.getDeviceIP(d.getDevice()))) {
                return true;
            }
        }
        return false;
    }

    static String marks(DragSortListView list) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getInputAdapter().getCount(); i++) {
            b.append(((DeviceDisplay) list.getInputAdapter().getItem(i)).getMark()).append(' ');
        }
        return b + speaker(StandIns.UPNP_1, "multiroom:getSlaveList");
    }

    /** The adapter position of the row of this speaker address or of this mark, -1 if none. */
    static int position(DragSortListView list, String ipOrMark) {
        for (int i = 0; i < list.getInputAdapter().getCount(); i++) {
            DeviceDisplay item = (DeviceDisplay) list.getInputAdapter().getItem(i);
            if (ipOrMark.equals(item.getMark()) || ipOrMark.equals(MultiRoomActivity.NOT_CONTROL_DEVICE.equals(item.getMark())
                    ? WiimuDeviceIPUtils.getDeviceIP(item.getDevice()) : null)) {
                return i;
            }
        }
        return -1;
    }

    private static View row(ListView list, String ip) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof DeviceDisplay && ((DeviceDisplay) item).getDevice() != null
                    && ip.equals(WiimuDeviceIPUtils.getDeviceIP(((DeviceDisplay) item).getDevice()))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + ip);
    }

    @Test
    public void speakerFirmwareUpdate() throws Exception {
        openSettings();
        screens.tap("固件升级");
        screens.settle(2000);
        assertTrue(screens.texts().toString(), screens.texts().contains("版本号: 4.2.9000"));
        screens.tap("下载");
        for (int i = 0; i < 50 && !screens.texts().contains("确定"); i++) {
            screens.settle(200);
        }
        assertTrue(screens.texts().toString(), screens.texts().contains("固件下载成功,点击确定进行安装."));
        screens.tap("确定");
        for (int i = 0; i < 60 && !screens.texts().contains("固件升级完成,稍后音箱会自动重启,请耐心等待"); i++) {
            screens.settle(250);
        }
        assertTrue(screens.texts().toString(), screens.texts().contains("固件升级完成,稍后音箱会自动重启,请耐心等待"));
        assertTrue(speaker(StandIns.UPNP_1, "getStatusEx").contains("\"firmware\":\"4.2.9000\""));

        // the speaker gets firmware 4.10.1000, newer than the server's 4.2.9000: the page says it is the latest
        HttpURLConnection upload = (HttpURLConnection) new URL("http://" + StandIns.UPNP_1 + "/cgi-bin/upload.cgi")
                .openConnection();
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        upload.getOutputStream().write(("--b\r\nContent-Disposition: form-data; name=\"filename\"; "
                + "filename=\"4.10.1000\"\r\n\r\nrom\r\n--b--\r\n").getBytes("UTF-8"));
        assertEquals(200, upload.getResponseCode());
        for (int i = 0; i < 40 && !speaker(StandIns.UPNP_1, "getMvRomBurnPrecent").contains("\"done\""); i++) {
            Thread.sleep(250);
        }
        assertTrue(speaker(StandIns.UPNP_1, "getStatusEx").contains("\"firmware\":\"4.10.1000\""));
        screens.tap("确定");
        screens.back();
        screens.tap("固件升级");
        screens.settle(2000);
        assertTrue(screens.texts().toString(), screens.texts().contains("您音响的固件是最新版本"));
        assertFalse(screens.texts().toString(), screens.texts().contains("版本号: 4.2.9000"));
    }

    @Test
    public void playPauseNextAndCloseFromTheNotification() throws Exception {
        File stick = tmp.newFolder("usb");
        for (String name : new String[] {"Alpha.mp3", "Beta.mp3"}) {
            new File(stick, name).createNewFile();
        }
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        speaker.setUsbDir(stick.getAbsolutePath());
        speaker(StandIns.UPNP_1, "getLocalPlayList");
        speaker(StandIns.UPNP_1, "setPlayerCmd:playlist:USBDiskQueue:1");
        screens.settle(500);
        speaker(StandIns.UPNP_1, "setPlayerCmd:pause");
        try {
            ModeJobsTest.connect(screens, "Speaker 2");
            screens.tap("云音乐");
            screens.settle(2000);
            assertTrue("home screen: " + screens.top(), screens.top() instanceof HomeActivity_);
            Application app = RuntimeEnvironment.getApplication();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(nm).getAllNotifications().size());

            notificationButton("music_notification_play_or_pause");
            assertEquals("PLAYING", speaker.getTransportState());
            notificationButton("music_notification_next");
            assertEquals("Beta", speaker.getTrackTitle());
            notificationButton("music_notification_play_or_pause");
            assertEquals("PAUSED_PLAYBACK", speaker.getTransportState());
            notificationButton("music_notification_close");
            assertEquals(0, shadowOf(nm).getAllNotifications().size());
        } finally {
            speaker.setUsbDir("");
        }
    }

    /** Taps a button of the notification: sends the broadcast PendingIntent the notification holds. */
    private void notificationButton(String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent button = PendingIntent.getBroadcast(app, 0, new Intent(action), PendingIntent.FLAG_NO_CREATE);
        assertNotNull("the notification holds " + action, button);
        button.send();
        screens.settle(1500);
    }
}
