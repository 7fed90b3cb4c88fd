package com.solvibex.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.standin.speaker.SpeakerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The music service (XiamiSDK) from the home screen, against the SDK stand-in and the UPnP speaker 127.0.0.2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicServiceJobsTest {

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
        CatalogueJobsTest.close(screens);
    }

    @Test
    public void browseRankingAndPlayTrack() throws Exception {
        CatalogueJobsTest.home(screens);
        screens.tap("虾米音乐");
        screens.tap("排行榜");
        CatalogueJobsTest.waitFor(screens, "热歌榜");
        CatalogueJobsTest.tapRow(screens, "热歌榜");
        CatalogueJobsTest.waitFor(screens, "播放全部");
        CatalogueJobsTest.waitFor(screens, "夏天的风");
        CatalogueJobsTest.tapRow(screens, "夏天的风");
        screens.settle(2000);
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertEquals("PLAYING", speaker.getTransportState());
        assertEquals("夏天的风", speaker.getTrackTitle());
        // the radio page's fifth shortcut opens the fifth radio category
        for (int i = 0; i < 4 && !screens.texts().contains("电台"); i++) {
            screens.back();
            screens.settle(500);
        }
        screens.tap("电台");
        screens.settle(1500);
        screens.tap("电台五");
        CatalogueJobsTest.waitFor(screens, "英文歌");
        assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("语种", "华语金曲", "英文歌")));
    }

    @Test
    public void searchSongsAndPlay() throws Exception {
        CatalogueJobsTest.home(screens);
        screens.tap("虾米音乐");
        screens.tap("搜索");
        CatalogueJobsTest.type(screens.top().getWindow().getDecorView(), "夏");
        screens.tap("搜索");
        CatalogueJobsTest.waitFor(screens, "共3首");
        CatalogueJobsTest.tapRow(screens, "写给你的信");
        screens.settle(2000);
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertEquals("PLAYING", speaker.getTransportState());
        assertEquals("写给你的信", speaker.getTrackTitle());
    }

    @Test
    public void omnibusTabsShowTheirLists() throws Exception {
        CatalogueJobsTest.home(screens);
        screens.tap("虾米音乐");
        screens.tap("精选集");
        CatalogueJobsTest.waitFor(screens, "夏日午后");
        // the newest list holds 雨天 and 夏日午后, the recommended list 夏日午后 only
        screens.tap("最新精选");
        screens.settle(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("雨天"));
        screens.tap("推荐精选");
        screens.settle(1000);
        assertFalse(screens.texts().toString(), screens.texts().contains("雨天"));
    }
}
