package com.solvibex.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fragmentmaster.app.MasterFragment;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.Screens;
import com.solvibex.client.StandIns;
import com.solvibex.client.activity.ChooseScreenActivity_;
import com.solvibex.client.activity.HomeActivity_;
import com.solvibex.client.entity.gson.CustomCollectList;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.standin.speaker.SpeakerStandIn;

import java.io.File;
import java.net.URL;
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
import org.robolectric.shadows.ShadowToast;

/** "My music" from the home screen's My page, against the music server and the UPnP speaker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyMusicJobsTest {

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

    /** Picks Speaker 2, opens cloud music and, with tracks given, plays them (music server ids) on the speaker. */
    private void home(int... trkids) throws Exception {
        StandIns.phoneOnWifi();
        screens.launch(ChooseScreenActivity_.class);
        for (int i = 0; i < 100 && !screens.texts().contains("Speaker 2"); i++) {
            screens.settle(200);
        }
        screens.tap("Speaker 2");
        for (int i = 0; i < 50 && !screens.texts().contains("云音乐"); i++) {
            screens.settle(200);
        }
        screens.tap("云音乐");
        for (int i = 0; i < 25 && !(screens.top() instanceof HomeActivity_); i++) {
            screens.settle(200);
        }
        assertTrue("home screen", screens.top() instanceof HomeActivity_);
        if (trkids.length > 0) {
            List<WifiTrack> tracks = new ArrayList<WifiTrack>();
            for (int id : trkids) {
                WifiTrack t = new WifiTrack();
                t.setTrackid(String.valueOf(id));
                t.setTrack("Song " + id);
                t.setArtname("Artist");
                t.setSource(WifiTrack.CRAZY);
                t.setPlayurl("http://api.service.example:8080/audio/" + id + ".wav");
                tracks.add(t);
            }
            CrazyboaApplication.getInstance().getController().createQueue(UpnpDom4jManager.playListToXml(0, tracks,
                    "WifiQueue", "list"), tracks, 1, tracks.get(0), false, new CurrentTrack());
            screens.settle(2500);
        }
        screens.tap("推荐");
        // the pager scrolls as it is drawn: draw the screen while it scrolls
        for (int i = 0; i < 10; i++) {
            screens.screenshot(new File("target/mymusic/home.png"));
            screens.settle(100);
        }
    }

    /** Lets 2.5 s pass while drawing the screen (pagers scroll as they are drawn). */
    private void frames() throws Exception {
        for (int i = 0; i < 10; i++) {
            screens.screenshot(new File("target/mymusic/screen.png"));
            screens.settle(250);
        }
    }

    private void click(int id) {
        screens.top().findViewById(id).performClick();
        screens.settle(1500);
    }

    /** The top page of the home screen's page stack. */
    private MasterFragment page() {
        List<Fragment> pages = ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments();
        return (MasterFragment) pages.get(pages.size() - 1);
    }

    private void pageClick(int id) {
        page().getView().findViewById(id).performClick();
        screens.settle(1500);
    }

    /** Taps the list row that shows the text, as a finger does. */
    private void tapItem(String text) {
        tapItem(list(screens.top().getWindow().getDecorView(), text), text);
    }

    private void tapItem(AdapterView<?> list, String text) {
        assertTrue("no list row says " + text + "; shown: " + screens.texts(), list != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                screens.settle(1500);
                return;
            }
        }
        throw new AssertionError("no list row says " + text + "; shown: " + screens.texts());
    }

    /** Taps the view with this id inside the list row that shows rowText. */
    private void tapInRow(String rowText, int id) {
        AdapterView<?> list = list(screens.top().getWindow().getDecorView(), rowText);
        assertTrue("no list row says " + rowText + "; shown: " + screens.texts(), list != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), rowText)) {
                list.getChildAt(i).findViewById(id).performClick();
                screens.settle(1500);
                return;
            }
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AdapterView<?> list(View v, String text) {
        if (v instanceof AdapterView && v.isShown() && has(v, text)) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = list(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        return find(v, text) != null;
    }

    private int likeIcon() {
        return shadowOf(((ImageView) screens.top().findViewById(R.id.view_main_panel_like)).getDrawable())
                .getCreatedFromResId();
    }

    private String count(int id) {
        return ((TextView) screens.top().findViewById(id)).getText().toString();
    }

    @Test
    public void likeFromPanelThenListPlayAndUnlike() throws Exception {
        home(1002, 1003);
        click(R.id.view_mini_player_bottom_music_name);
        assertEquals(R.mipmap.icon_panel_unlike, likeIcon());
        click(R.id.view_main_panel_like_linear);
        assertEquals(R.mipmap.icon_panel_like, likeIcon());
        screens.back();
        assertEquals("1首", count(R.id.mymusic_like_num));
        screens.tap("我喜欢的");
        screens.settle(2500);
        tapItem("远方");
        screens.settle(1500);
        assertEquals("远方", SpeakerStandIn.at(StandIns.UPNP_1).getTrackTitle());
        click(R.id.view_mini_player_bottom_music_name);
        assertEquals(R.mipmap.icon_panel_like, likeIcon());
        click(R.id.view_main_panel_like_linear);
        assertEquals(R.mipmap.icon_panel_unlike, likeIcon());
        screens.back();
        screens.tap("返回");
        screens.settle(1500);
        screens.tap("我喜欢的");
        screens.settle(2500);
        assertTrue(screens.texts().toString(), screens.texts().contains("没有更多了") && !screens.texts().contains("远方"));
    }

    @Test
    public void recentlyPlayedPlayEditDelete() throws Exception {
        home(1002, 1003);
        click(R.id.view_mini_player_bottom_next);
        assertEquals("Song 1003", SpeakerStandIn.at(StandIns.UPNP_1).getTrackTitle());
        screens.tap("最近播放");
        screens.settle(2500);
        tapItem("Song 1002");
        assertEquals("Song 1002", SpeakerStandIn.at(StandIns.UPNP_1).getTrackTitle());
        screens.tap("编辑");
        screens.settle(1000);
        tapItem((AdapterView<?>) screens.top().findViewById(R.id.fragment_song_edit_listview), "Song 1003");
        screens.tap("删除");
        screens.tap("删除");
        screens.settle(1000);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        screens.tap("完成");
        screens.settle(1000);
        // only the page's own list: the play panel's queue list behind it still holds Song 1003
        assertTrue(screens.texts().toString(), list(page().getView(), "Song 1003") == null);
        // My music's count is what the recent list shows when it is read again (one row per play: Song 1002 twice)
        screens.tap("返回");
        screens.settle(1500);
        String count = count(R.id.mymusic_lately_num);
        screens.tap("最近播放");
        screens.settle(2500);
        ListView rows = (ListView) page().getView().findViewById(R.id.fragment_latelyitem_listview);
        assertEquals(rows.getCount() - rows.getFooterViewsCount() + "首", count);
    }

    @Test
    public void guessYouLikeListsAndPlays() throws Exception {
        home();
        screens.tap("猜你喜欢");
        screens.settle(2500);
        tapItem("Open Road");
        assertEquals("Open Road", SpeakerStandIn.at(StandIns.UPNP_1).getTrackTitle());
    }

    @Test
    public void createSongListAndAddASong() throws Exception {
        home();
        screens.tap("新建歌单");
        screens.settle(1500);
        screens.tap("新建");
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).<EditText>findViewById(R.id.view_createsongsingle_dalog_et).setText("跑步");
        screens.tap("确定");
        screens.settle(1500);
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());
        screens.tap("取消");
        screens.settle(1500);
        screens.tap("猜你喜欢");
        screens.settle(2500);
        tapInRow("晴天", R.id.add_button);
        // a song list the user deletes elsewhere while this screen lists it: the server refuses the add, the screen stays
        screens.tap("新建");
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).<EditText>findViewById(R.id.view_createsongsingle_dalog_et).setText("散步");
        screens.tap("确定");
        screens.settle(1500);
        AdapterView<?> rows = list(screens.top().getWindow().getDecorView(), "散步");
        for (int i = 0; i < rows.getCount(); i++) {
            CustomCollectList.CustomCollects row = (CustomCollectList.CustomCollects) rows.getItemAtPosition(i);
            if ("散步".equals(row.getName())) {
                new URL(ApiManager.newInstance().setCustomChannelDel((int) row.getId())).openStream().close();
            }
        }
        tapItem("散步");
        assertEquals("添加失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.texts().toString(), screens.texts().contains("添加到歌单"));
        tapItem("跑步");
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        screens.tap("返回");
        screens.settle(1500);
        tapItem("跑步");
        screens.settle(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("晴天"));
        // a channel page's 更多 opens the song-list info page; the server refuses to save a list that is not the user's
        screens.tap("返回");
        screens.settle(1500);
        screens.tap("音乐馆");
        frames();
        screens.tap("进入疯狂音乐");
        screens.tap("排行榜");
        screens.settle(2500);
        tapItem("热歌榜");
        pageClick(R.id.header_right_image);
        ((EditText) page().getView().findViewById(R.id.fragment_mymusic_songsingle_info_et)).setText("热歌榜");
        pageClick(R.id.header_right_text);
        assertEquals("no such song list", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.texts().toString(), !screens.texts().contains("正在保存...") && screens.texts().contains("歌单信息"));
    }
}
