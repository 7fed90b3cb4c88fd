package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;
import android.os.Looper;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.standin.speaker.SpeakerStandIn;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Source mode, volume, sleep timer: from the mode screen and its side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModeJobsTest {

    private final Screens screens = new Screens();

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
        endApp();
    }

    /** Ends what the application started (UPnP search, phone file server), as AppStart does. */
    static void stopServices() {
        CrazyboaApplication app = CrazyboaApplication.getInstance();
        if (app != null) {
            app.stopUPNPService();
            if (app.getNanoHttp() != null) {
                app.getNanoHttp().stop();
            }
        }
    }

    /** Ends the app after a test: stopServices(), then the UPnP service's destruction. */
    static void endApp() {
        stopServices();
        // Robolectric destroys the unbound UPnP service on the main looper; run it, or its registry goes on
        // expiring speakers out of the next test's device list
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the speaker in the list as the user does and waits for the mode screen. */
    static Activity connect(Screens screens, String name) throws Exception {
        StandIns.phoneOnWifi();
        screens.launch(ChooseScreenActivity_.class);
        for (int i = 0; i < 100 && !screens.texts().contains(name); i++) {
            screens.settle(200);
        }
        screens.tap(name);
        return modeScreen(screens);
    }

    /**
     * Waits for the mode screen once a speaker is picked. A socket speaker reports its source, and the app follows it
     * to that source's screen when the report comes after the mode screen opened; Back there leads to the mode screen.
     */
    static Activity modeScreen(Screens screens) {
        for (int i = 0; i < 50 && (DeviceUtil.isSocketFunction() ? DeviceUtil.getCurrentIntMode() == -1
                : !(screens.top() instanceof PlayModeActivity_)); i++) {
            screens.settle(200);
        }
        screens.settle(1000);
        if (!(screens.top() instanceof PlayModeActivity_)) {
            screens.back();
        }
        assertTrue("mode screen after connecting: " + screens.top(), screens.top() instanceof PlayModeActivity_);
        return screens.top();
    }

    static void openMenu(Screens screens) {
        screens.top().findViewById(R.id.new_welcome_iv_music).performClick();
        screens.settle(1500);
    }

    @Test
    public void switchModeOnUpnpSpeaker() throws Exception {
        connect(screens, "Speaker 2");
        screens.tap("USB");
        screens.settle(1500);
        assertEquals("11", SpeakerStandIn.at(StandIns.UPNP_1).getMode());
        screens.tap("音频输入");
        screens.settle(1500);
        assertEquals("40", SpeakerStandIn.at(StandIns.UPNP_1).getMode());
    }

    @Test
    public void switchModeOnSocketSpeakerAndFollowIt() throws Exception {
        connect(screens, "Speaker 4");
        screens.tap("USB");
        screens.settle(2000);
        assertEquals("1", SpeakerStandIn.at(StandIns.SOCKET).getMode());
        assertTrue("USB screen follows the reported mode", screens.top() instanceof UsbModeActivity_);
    }

    @Test
    public void volumeFromMenuSliderAndKeys() throws Exception {
        for (String name : new String[] {"Speaker 2", "Speaker 4"}) {
            Activity mode = connect(screens, name);
            SpeakerStandIn speaker = SpeakerStandIn.at(name.equals("Speaker 2") ? StandIns.UPNP_1 : StandIns.SOCKET);
            openMenu(screens);
            SeekBar slider = (SeekBar) mode.findViewById(R.id.music_sound_sb);
            slider.setProgress(16);
            shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
            screens.settle(1500);
            // the UPnP speaker takes the slider's value, the socket speaker 16 of 32 steps on its 0..100 scale
            assertEquals(name.equals("Speaker 2") ? 16 : 48, speaker.getVolume());

            AudioManager audio = (AudioManager) mode.getSystemService(Context.AUDIO_SERVICE);
            mode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            screens.settle(1500);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int step = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            int sent = (int) ((name.equals("Speaker 2") ? 100f : 32f) / max * step + 0.5f);
            assertEquals(name.equals("Speaker 2") ? sent : sent * 3 + Math.max(0, sent - 28), speaker.getVolume());
            screens.close();
            stopServices();
            // the list screen would reconnect to the last speaker on its own; here the user picks another
            CrazyboaApplication.getInstance().getPrefsUtil().lastDeviceType().put("");
        }
    }

    @Test
    public void sleepTimerAndShutDownNow() throws Exception {
        connect(screens, "Speaker 2");
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        openMenu(screens);
        screens.tap("未开启");
        screens.settle(1000);
        assertTrue("30 minutes set: " + speaker.getShutdownSeconds(), speaker.getShutdownSeconds() > 1790);
        screens.tap("已开启");
        screens.settle(1000);
        assertEquals(0, speaker.getShutdownSeconds());
        // the step labelled 30分钟 sets 30 minutes (labels run with the steps 0 to 5)
        SeekBar slider = (SeekBar) screens.top().findViewById(R.id.seekBar);
        int[] labels = {R.id.shutdown_time_none, R.id.shutdown_time_a, R.id.shutdown_time_b,
                R.id.shutdown_time_c, R.id.shutdown_time_d, R.id.shutdown_time_e};
        for (int step = 0; step < labels.length; step++) {
            if ("30分钟".equals(((TextView) screens.top().findViewById(labels[step])).getText().toString())) {
                slider.setProgress(step);
            }
        }
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        screens.settle(1000);
        int set = speaker.getShutdownSeconds();
        assertTrue("30分钟 sets 1800 s: " + set, set > 1790 && set <= 1800);
        // declining the last step's question sets the step before it, 60 minutes
        slider.setProgress(5);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        screens.follow();
        screens.tap("取消");
        screens.settle(1000);
        set = speaker.getShutdownSeconds();
        assertTrue("60 minutes set: " + set, set > 3590 && set <= 3600);
        // the slider's last step asks, then shuts the speaker down at once
        slider.setProgress(5);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        screens.follow();
        screens.tap("关机");
        screens.settle(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("未连接"));
        assertEquals(0, speaker.getShutdownSeconds());
    }
}
