package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.view.lrc.model.LyricSentence;
import com.solvibex.standin.speaker.SpeakerStandIn;

import java.util.ArrayList;
import java.util.List;

import bean.WifiTrack;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Playback controls, the now-playing panel and DPS: from the home screen's mini player and panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackJobsTest {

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
        ModeJobsTest.endApp();
    }

    /** Connects, opens cloud music (the home screen) and plays two songs of the music server on the speaker. */
    private Activity home(String name) throws Exception {
        ModeJobsTest.connect(screens, name);
        screens.tap("云音乐");
        for (int i = 0; i < 25 && !(screens.top() instanceof HomeActivity_); i++) {
            screens.settle(200);
        }
        assertTrue("home screen", screens.top() instanceof HomeActivity_);
        List<WifiTrack> tracks = new ArrayList<WifiTrack>();
        for (int id = 1001; id <= 1002; id++) {
            WifiTrack t = new WifiTrack();
            t.setTrackid(String.valueOf(id));
            t.setTrack("Song " + id);
            t.setArtname("Artist");
            t.setDuration("180000");
            t.setPlayurl("http://api.service.example:8080/audio/" + id + ".wav");
            tracks.add(t);
        }
        CurrentTrack current = new CurrentTrack();
        current.setBelongTo(CurrentTrack.BELONG_TO_CHANNEL);
        CrazyboaApplication.getInstance().getController().createQueue(
                UpnpDom4jManager.playListToXml(0, tracks, "WifiQueue", "list"), tracks, 1, tracks.get(0), false, current);
        screens.settle(2500);
        return screens.top();
    }

    private void click(int id) {
        screens.top().findViewById(id).performClick();
        screens.settle(1500);
    }

    /** Taps a play/pause button; the speaker then plays exactly when the button shows "pause". */
    private void playPause(int id, SpeakerStandIn speaker) {
        ImageView button = (ImageView) screens.top().findViewById(id);
        String before = speaker.getTransportState();
        click(id);
        boolean shownPlaying = shadowOf(button.getDrawable()).getCreatedFromResId() == R.mipmap.bottom_pause;
        assertEquals(shownPlaying ? "PLAYING" : "PAUSED_PLAYBACK", speaker.getTransportState());
        if (!before.equals(speaker.getTransportState())) {
            return;
        }
        // the first tap only told the screen what the speaker was already doing
        click(id);
        assertTrue(!before.equals(speaker.getTransportState()));
    }

    private void playbackOn(String name, String ip) throws Exception {
        home(name);
        SpeakerStandIn speaker = SpeakerStandIn.at(ip);
        assertEquals("PLAYING", speaker.getTransportState());
        playPause(R.id.view_mini_player_bottom_playOrPause, speaker);
        playPause(R.id.fragment_play_panel_playOrPause, speaker);
        String first = speaker.getTrackTitle();
        click(R.id.view_mini_player_bottom_next);
        String second = speaker.getTrackTitle();
        assertTrue(first + " then " + second, second != null && !second.equals(first));
        click(R.id.fragment_play_panel_pre);
        assertEquals(first, speaker.getTrackTitle());
        click(R.id.fragment_play_panel_mode_ll);
        assertEquals(1, speaker.getLoopMode());
        SeekBar seek = (SeekBar) screens.top().findViewById(R.id.view_main_panel_seekbar);
        int to = Math.min(2, seek.getMax());
        seek.setProgress(to);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        screens.settle(1000);
        assertTrue("position " + speaker.getPositionMs(), to > 0 && speaker.getPositionMs() >= to * 1000);
    }

    @Test
    public void playPauseNextPreviousSeekLoopOnUpnpSpeaker() throws Exception {
        playbackOn("Speaker 2", StandIns.UPNP_1);
    }

    @Test
    public void playPauseNextPreviousSeekLoopOnSocketSpeaker() throws Exception {
        playbackOn("Speaker 4", StandIns.SOCKET);
    }

    @Test
    public void panelShowsTrackPositionAndPlayList() throws Exception {
        home("Speaker 2");
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertTrue("mini player: " + screens.texts(), screens.texts().contains(speaker.getTrackTitle()));
        click(R.id.view_mini_player_bottom_music_name);
        List<String> shown = screens.texts();
        assertTrue("panel: " + shown, shown.contains(speaker.getTrackTitle()) && shown.contains("Artist"));
        positionAndLyricShown(speaker);
        secondRowPlays(speaker);
    }

    @Test
    public void panelShowsPositionLyricAndPlaysRowOnSocketSpeaker() throws Exception {
        // a speaker just switched on, with nothing played yet
        StandIns.stop();
        StandIns.start();
        home("Speaker 4");
        click(R.id.view_mini_player_bottom_music_name);
        positionAndLyricShown(SpeakerStandIn.at(StandIns.SOCKET));
        secondRowPlays(SpeakerStandIn.at(StandIns.SOCKET));
    }

    /** The panel's list page lists the two songs, and tapping the second row plays it on the speaker. */
    private void secondRowPlays(SpeakerStandIn speaker) {
        ((ViewPager) screens.top().findViewById(R.id.fragment_play_panel_viewpager)).setCurrentItem(0, false);
        screens.settle(500);
        ListView list = (ListView) screens.top().findViewById(R.id.view_playmusic_playlist);
        assertTrue("play list shown: " + screens.texts(), list.isShown() && list.getCount() == 2
                && ((WifiTrack) list.getItemAtPosition(1)).getTrack().equals("Song 1002"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        screens.settle(1500);
        assertEquals("Song 1002", speaker.getTrackTitle());
    }

    /** The open panel shows the speaker's position and, on its lyric page, track 1001's lyric with the line sung now lit. */
    private void positionAndLyricShown(SpeakerStandIn speaker) {
        String[] time = ((TextView) screens.top().findViewById(R.id.view_main_panel_currentTime)).getText().toString().split(":");
        long seconds = Long.parseLong(time[0]) * 60 + Long.parseLong(time[1]);
        assertTrue(seconds + " s shown", Math.abs(speaker.getPositionMs() / 1000 - seconds) <= 2);
        ((ViewPager) screens.top().findViewById(R.id.fragment_play_panel_viewpager)).setCurrentItem(2, false);
        screens.settle(500);
        ListView lyric = (ListView) screens.top().findViewById(R.id.view_main_panel_lyric);
        assertTrue("lyric lines: " + lyric.getCount(), lyric.isShown() && lyric.getCount() >= 4
                && ((LyricSentence) lyric.getItemAtPosition(0)).getContentText().equals("河边的风轻轻吹"));
        long at = speaker.getPositionMs();
        int now = -1;
        for (int i = 0; i < lyric.getChildCount(); i++) {
            now = ((TextView) lyric.getChildAt(i)).getCurrentTextColor() == Color.WHITE ? lyric.getFirstVisiblePosition() + i : now;
        }
        assertTrue("line " + now + " lit at " + at + " ms", now >= 0
                && ((LyricSentence) lyric.getItemAtPosition(now)).getStartTime() <= at
                && (now + 1 == lyric.getCount() || ((LyricSentence) lyric.getItemAtPosition(now + 1)).getStartTime() > at - 2000));
    }

    @Test
    public void dpsOnAndOffOnUpnpSpeaker() throws Exception {
        dpsOnAndOff("Speaker 2", StandIns.UPNP_1);
    }

    @Test
    public void dpsOnAndOffOnSocketSpeaker() throws Exception {
        dpsOnAndOff("Speaker 4", StandIns.SOCKET);
    }

    private void dpsOnAndOff(String name, String ip) throws Exception {
        home(name);
        SpeakerStandIn speaker = SpeakerStandIn.at(ip);
        boolean before = speaker.isDps();
        click(R.id.view_main_panel_dps_linear);
        assertEquals(!before, speaker.isDps());
        click(R.id.view_main_panel_dps_linear);
        assertEquals(before, speaker.isDps());
    }
}
