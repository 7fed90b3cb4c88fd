package com.solvibex.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.solvibex.client.R;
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

/** Himalaya from the home screen, against the Himalaya SDK stand-in and the UPnP speaker 127.0.0.2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HimalayaJobsTest {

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
    public void browseCategoryTagAlbumAndPlayTrack() throws Exception {
        CatalogueJobsTest.home(screens);
        screens.tap("喜马拉雅");
        CatalogueJobsTest.waitFor(screens, "有声书");
        screens.tap("有声书");
        CatalogueJobsTest.waitFor(screens, "悬疑");
        CatalogueJobsTest.tapRow(screens, "悬疑");
        CatalogueJobsTest.waitFor(screens, "雾城旧案");
        CatalogueJobsTest.tapRow(screens, "雾城旧案");
        CatalogueJobsTest.waitFor(screens, "雾城旧案 第2集");
        CatalogueJobsTest.tapRow(screens, "雾城旧案 第2集");
        screens.settle(2000);
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertEquals("PLAYING", speaker.getTransportState());
        assertEquals("雾城旧案 第2集", speaker.getTrackTitle());
    }

    @Test
    public void liveRadioOfTheLocalAreaPlays() throws Exception {
        CatalogueJobsTest.home(screens);
        screens.tap("喜马拉雅");
        screens.tap("直播");
        CatalogueJobsTest.tapRow(screens, "本地台");
        CatalogueJobsTest.waitFor(screens, "广东音乐之声");
        assertFalse(screens.texts().toString(), screens.texts().contains("北京交通广播"));
        CatalogueJobsTest.tapRow(screens, "广东音乐之声");
        screens.settle(2000);
        assertEquals("午间音乐", SpeakerStandIn.at(StandIns.UPNP_1).getTrackTitle());
    }

    @Test
    public void searchTracksAndPlay() throws Exception {
        CatalogueJobsTest.home(screens);
        screens.tap("喜马拉雅");
        screens.tap("搜索");
        CatalogueJobsTest.type(screens.top().getWindow().getDecorView(), "雾城");
        screens.tap("搜索");
        CatalogueJobsTest.waitFor(screens, "共25首");
        // 25 tracks come as a page of 20 and a last page of 5
        ListView list = (ListView) screens.top().findViewById(R.id.search_track_result_list);
        list.setSelection(list.getCount() - 1);
        screens.settle(500);
        screens.tap("点击加载更多");
        screens.settle(2000);
        assertEquals(25, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.setSelection(0);
        screens.settle(500);
        CatalogueJobsTest.tapRow(screens, "雾城旧案 第2集");
        screens.settle(2000);
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertEquals("PLAYING", speaker.getTransportState());
        assertEquals("雾城旧案 第2集", speaker.getTrackTitle());
    }
}
