package com.solvibex.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.util.MediaPlayerApi;
import com.solvibex.standin.speaker.SpeakerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** USB stick, Bluetooth, line-in, FM radio: the source screens of the socket speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpeakerSourceJobsTest {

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
    public void close() throws Exception {
        screens.close();
        ModeJobsTest.endApp();
        // the next test meets a speaker just switched on, in its Wi-Fi source
        StandIns.stop();
        StandIns.start();
    }

    /** Connects to the socket speaker and taps the source on the mode screen; waits for its screen. */
    private SpeakerStandIn open(String source, Class<?> screen) throws Exception {
        ModeJobsTest.connect(screens, "Speaker 4");
        screens.tap(source);
        for (int i = 0; i < 50 && !screen.isInstance(screens.top()); i++) {
            screens.settle(200);
        }
        assertTrue(source + " screen: " + screens.top(), screen.isInstance(screens.top()));
        screens.settle(1500);
        return SpeakerStandIn.at(StandIns.SOCKET);
    }

    private void pick(int listId, int position) {
        ListView list = (ListView) screens.top().findViewById(listId);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        screens.settle(1500);
    }

    @Test
    public void playFromTheSpeakersUsbStick() throws Exception {
        File stick = tmp.newFolder("usb");
        for (String name : new String[] {"Alpha.mp3", "Beta.mp3", "Gamma.mp3"}) {
            FileOutputStream out = new FileOutputStream(new File(stick, name));
            out.write(new byte[] {1, 2, 3});
            out.close();
        }
        SpeakerStandIn.at(StandIns.SOCKET).setUsbDir(stick.getAbsolutePath());
        try {
            SpeakerStandIn speaker = open("USB", UsbModeActivity_.class);
            assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("Alpha", "Beta", "Gamma")));
            pick(R.id.lv_usb_local_music, 1);
            assertEquals("Beta", speaker.getTrackTitle());
            assertEquals("PLAYING", speaker.getTransportState());
        } finally {
            SpeakerStandIn.at(StandIns.SOCKET).setUsbDir("");
        }
    }

    /** The phone's media store with two songs in the folder dir. */
    public static class PhoneSongs extends ContentProvider {
        static String dir = "/sdcard/Music";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(projection);
            songs.addRow(new Object[] {1L, "Morning", "Ann", "Days", 7L, dir + "/morning.mp3", 180000L, 3000L});
            songs.addRow(new Object[] {2L, "Night", "Bob", "Days", 7L, dir + "/night.mp3", 200000L, 4000L});
            return songs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void bluetoothModePlaysThePhonesSongs() throws Exception {
        Robolectric.setupContentProvider(PhoneSongs.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/night.mp3"),
                new ShadowMediaPlayer.MediaInfo(200000, 0));
        SpeakerStandIn.at(StandIns.SOCKET).plug(true, true);
        try {
            open("蓝牙", BluetoothModeActivity_.class);
            screens.top().findViewById(R.id.bluetoothmode_bluetooth_view).performClick();
            screens.settle(500);
            assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("Morning", "Night")));
            pick(R.id.bluetoothmode_song_list, 1);
            assertEquals("Night", ((TextView) screens.top().findViewById(R.id.view_mini_player_bottom_music_name))
                    .getText().toString());
            assertTrue("the phone plays the song", MediaPlayerApi.getInstance().isPlaying());
        } finally {
            MediaPlayerApi.getInstance().release();
            SpeakerStandIn.at(StandIns.SOCKET).plug(true, false);
        }
    }

    @Test
    public void lineInModeFollowsPlugAndUnplug() throws Exception {
        SpeakerStandIn speaker = open("音频输入", LineInModeActivity_.class);
        View plugged = screens.top().findViewById(R.id.lineinmode_linein_view);
        View unplugged = screens.top().findViewById(R.id.lineinmode_no_linein_view);
        assertTrue("no cable yet", unplugged.isShown() && !plugged.isShown());
        speaker.plug(false, true);
        screens.settle(1000);
        assertTrue("cable in", plugged.isShown() && !unplugged.isShown());
        speaker.plug(false, false);
        screens.settle(1000);
        assertTrue("cable out", unplugged.isShown() && !plugged.isShown());
    }

    @Test
    public void fmRadioListFilterAndPlay() throws Exception {
        SpeakerStandIn speaker = open("FM电台", FmActivity_.class);
        assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("城市之声", "海风音乐台", "经典老歌")));
        ((EditText) screens.top().findViewById(R.id.search_track_keyword)).setText("海风");
        screens.settle(300);
        assertFalse(screens.texts().contains("城市之声"));
        pick(R.id.activity_datalist, 0);
        assertEquals("海风音乐台", speaker.getTrackTitle());
        assertEquals("4", speaker.getMode());
    }

    @Test
    public void phoneSongsPlayedOnTheSpeakerThroughThePhonesFileServer() throws Exception {
        File music = tmp.newFolder("Music");
        for (String name : new String[] {"morning.mp3", "night.mp3"}) {
            FileOutputStream out = new FileOutputStream(new File(music, name));
            out.write(new byte[4096]);
            out.close();
        }
        PhoneSongs.dir = music.getAbsolutePath();
        Robolectric.setupContentProvider(PhoneSongs.class, MediaStore.AUTHORITY);
        try {
            ModeJobsTest.connect(screens, "Speaker 2");
            screens.tap("云音乐");
            screens.settle(2000);
            // page 0 of the home screen (MyMusicFragment) is opened by the title the layout labels "推荐"
            screens.tap("推荐");
            // the pager scrolls as the screen is drawn
            Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 10; i++) {
                screens.settle(100);
                screens.top().getWindow().getDecorView().draw(canvas);
            }
            screens.tap("本地歌曲");
            screens.settle(2000);
            assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("Morning", "Night")));
            screens.tap("Night");
            screens.settle(2000);
            SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
            assertEquals("Night", speaker.getTrackTitle());
            assertTrue(speaker.getTrackUrl(), speaker.getTrackUrl().startsWith("http://127.0.0.1:37000/"));
            assertEquals("the speaker fetched the song from the phone", "PLAYING", speaker.getTransportState());
        } finally {
            PhoneSongs.dir = "/sdcard/Music";
        }
    }
}
