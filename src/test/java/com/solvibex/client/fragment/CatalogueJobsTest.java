package com.solvibex.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.os.Looper;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.activity.ChooseScreenActivity_;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.activity.PlayModeActivity_;
import com.solvibex.standin.speaker.SpeakerStandIn;

import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/**
 * The app's own catalogue from the home screen, against the music server stand-in and the UPnP speaker
 * 127.0.0.2; home() connects to that speaker as the user does and opens cloud music.
 */
public class CatalogueJobsTest {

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
        close(screens);
    }

    /** Ends the screens, their services and the application. */
    public static void close(Screens screens) {
        screens.close();
        CrazyboaApplication app = CrazyboaApplication.getInstance();
        if (app != null) {
            app.stopUPNPService();
            if (app.getNanoHttp() != null) {
                app.getNanoHttp().stop();
            }
            app.onTerminate();
        }
        // Robolectric destroys the unbound UPnP service on the main looper; run it, or its registry goes on
        // expiring speakers out of the next test's device list
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AdapterView<?> list(View v, String text) {
        if (v instanceof AdapterView && v.isShown()) {
            AdapterView<?> a = (AdapterView<?>) v;
            for (int i = 0; i < a.getChildCount(); i++) {
                if (has(a.getChildAt(i), text)) {
                    return a;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> f = list(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the text into the first shown empty text field. */
    public static boolean type(View v, String text) {
        if (v instanceof android.widget.EditText && v.isShown() && ((android.widget.EditText) v).length() == 0) {
            ((android.widget.EditText) v).setText(text);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (type(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(Screens s, String text) {
        AdapterView<?> a = list(s.top().getWindow().getDecorView(), text);
        if (a == null) {
            throw new AssertionError("no row says \"" + text + "\"; shown: " + s.texts());
        }
        for (int i = 0; i < a.getChildCount(); i++) {
            if (has(a.getChildAt(i), text)) {
                int pos = a.getFirstVisiblePosition() + i;
                a.performItemClick(a.getChildAt(i), pos, a.getItemIdAtPosition(pos));
                s.follow();
                return;
            }
        }
    }

    /** Connects to the speaker as the user does, opens cloud music (the home screen) and enters the own catalogue. */
    static void home(Screens screens) throws Exception {
        StandIns.phoneOnWifi();
        screens.launch(ChooseScreenActivity_.class);
        for (int i = 0; i < 100 && list(screens.top().getWindow().getDecorView(), "Speaker 2") == null; i++) {
            screens.settle(200);
        }
        tapRow(screens, "Speaker 2");
        for (int i = 0; i < 50 && !(screens.top() instanceof PlayModeActivity_); i++) {
            screens.settle(200);
        }
        screens.settle(1000);
        screens.tap("云音乐");
        for (int i = 0; i < 25 && !(screens.top() instanceof HomeActivity_); i++) {
            screens.settle(200);
        }
        assertTrue("home screen", screens.top() instanceof HomeActivity_);
    }

    static void waitFor(Screens screens, String text) {
        for (int i = 0; i < 40 && !screens.texts().toString().contains(text); i++) {
            screens.settle(200);
        }
    }

    /** From the home screen to the own catalogue's ranking "热歌榜", a channel page. */
    private void openHotChart() throws Exception {
        home(screens);
        screens.tap("进入疯狂音乐");
        screens.tap("排行榜");
        // 热歌榜 (channel 101) starts with 河边的歌, 新歌榜 (channel 102) with Blue Morning
        waitFor(screens, "1.Blue Morning-");
        assertTrue(screens.texts().toString(), screens.texts().toString().contains("1.河边的歌-"));
        tapRow(screens, "热歌榜");
        waitFor(screens, "播放全部");
    }

    @Test
    public void browseRankingAndPlayOnSpeaker() throws Exception {
        openHotChart();
        screens.tap("播放全部");
        screens.settle(2000);
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertEquals("PLAYING", speaker.getTransportState());
        assertEquals("河边的歌", speaker.getTrackTitle());
        // the catalogue's 频道 tile opens channel sort 13
        for (int i = 0; i < 4 && !screens.texts().contains("频道"); i++) {
            screens.back();
            screens.settle(500);
        }
        screens.tap("频道");
        waitFor(screens, "写日记的午后");
        assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("精选集", "清晨出发", "雨夜小憩", "写日记的午后")));
    }

    @Test
    public void searchByTextAndPlay() throws Exception {
        home(screens);
        screens.tap("进入疯狂音乐");
        screens.tap("搜索");
        type(screens.top().getWindow().getDecorView(), "河边");
        screens.tap("搜索");
        waitFor(screens, "共1首");
        tapRow(screens, "河边的歌");
        screens.settle(2000);
        SpeakerStandIn speaker = SpeakerStandIn.at(StandIns.UPNP_1);
        assertEquals("PLAYING", speaker.getTransportState());
        assertEquals("河边的歌", speaker.getTrackTitle());
    }

    @Test
    public void searchByVoiceAfterText() throws Exception {
        home(screens);
        screens.tap("进入疯狂音乐");
        screens.tap("搜索");
        type(screens.top().getWindow().getDecorView(), "河边");
        screens.tap("搜索");
        waitFor(screens, "共1首");
        System.setProperty("iflytek.text", "晴天");
        try {
            screens.top().findViewById(R.id.search_track_btn_voice).performClick();
            screens.settle(3000);
        } finally {
            System.clearProperty("iflytek.text");
        }
        waitFor(screens, "晴天”");
        View shown = screens.top().getWindow().getDecorView();
        AdapterView<?> results = list(shown, "晴天");
        assertTrue(screens.texts().toString(), results != null && !has(results, "河边的歌"));
    }

    @Test
    public void collectChannelThenListAndDelete() throws Exception {
        openHotChart();
        screens.tap("+收藏频道");
        waitFor(screens, "收藏成功");
        assertTrue(screens.texts().toString(), screens.texts().contains("收藏成功"));
        for (int i = 0; i < 6 && !screens.texts().contains("进入疯狂音乐"); i++) {
            screens.back();
            screens.settle(500);
        }
        screens.tap("推荐");
        // the pager scrolls to the My page as it is drawn
        for (int i = 0; i < 10; i++) {
            screens.screenshot(new java.io.File("target/catalogue/home.png"));
            screens.settle(100);
        }
        screens.tap("我的收藏");
        waitFor(screens, "1个收藏");
        assertTrue(screens.texts().toString(), screens.texts().contains("热歌榜") && !screens.texts().contains("已下架"));
        screens.tap("编辑");
        screens.settle(1000);
        tapRow(screens, "热歌榜");
        screens.tap("删除");
        screens.tap("删除");
        screens.settle(1500);
        assertEquals("频道删除成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        screens.tap("完成");
        screens.settle(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("0个收藏") && !screens.texts().contains("热歌榜"));
        // the next edit shows the delete bar again
        screens.tap("编辑");
        screens.settle(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("删除"));
    }
}
