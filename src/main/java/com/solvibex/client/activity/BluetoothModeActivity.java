/*
 * Drives the Bluetooth playback screen. The status passed to changeModeStatusOnUI picks between a
 * not-connected view, a connected prompt and the local song list, and a tap on the prompt loads
 * songs from MusicLoader into both the list adapter and the media player's playlist. Playback
 * buttons call the media player API. The DPS switch is sent to the app controller on a background
 * thread and is only reflected on screen when changeDpsOnUI reports back. The IConnect and
 * IDisConnect callbacks update the mini player text and arm the connect button.
 */
package com.solvibex.client.activity;

import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.interfaces.IConnect;
import com.solvibex.client.interfaces.IDisConnect;
import com.solvibex.client.util.EntityConvertUtil;
import com.solvibex.client.util.MusicLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 蓝牙 Activity
 */
@EActivity(R.layout.activity_bluetoothmode)
public class BluetoothModeActivity extends BaseActivity implements IDisConnect, IConnect {

    @Extra
    boolean canBack;
    @Extra
    boolean isApMode;

    @ViewById(R.id.bluetoothmode_list_view)
    View mListView;
    @ViewById(R.id.bluetoothmode_song_list)
    ListView mSongListView;
    @ViewById(R.id.mymusice_top_edit)
    View mTopEdit;
    @ViewById(R.id.mymusice_top_play)
    View mTopPlay;

    @ViewById(R.id.bluetoothmode_bluetooth_view)
    View mInsertLineinView;
    @ViewById(R.id.bluetoothmode_no_bluetooth_view)
    View mNoInsertLineinView;

    @ViewById(R.id.view_mini_player_bottom_music_name)
    TextView mSongTv;
    @ViewById(R.id.view_mini_player_bottom_music_artname)
    TextView mArtTv;

    @ViewById(R.id.header_right_image)
    ImageView mDpsImg;
    @ViewById(R.id.view_mini_player_bottom_playOrPause)
    ImageView mPlayOrPauseImg;

    private MyMusicSongListAdapter mSongListAdapter;
    private boolean isDisCon = false;
    /**
     * Set to 2 once the user has opened the song list, so a later reconnect shows the list again
     * instead of the connected prompt.
     */
    int preFlag = 0;


    @App
    CrazyboaApplication mApp;


    private List<WifiTrack> mWifiTrackList = new ArrayList<WifiTrack>();

    @AfterExtras
    void initExtra() {
        mBaseCanBack = canBack;
        mBaseIsApmode = isApMode;
    }

    private boolean isConnected = false;
    private boolean isDps = false;
    private String curID = "";


    @AfterInject
    void initDatas() {
        mSongListAdapter = new MyMusicSongListAdapter(this);
        mSongListAdapter.setIsShowMore(false);
        mSongListAdapter.setIsShowTime(true);
    }

    @ViewById(R.id.header_center_text)
    TextView mTitle;

    @AfterViews
    void initViews() {
        mTitle.setText("蓝牙");
        mTopEdit.setVisibility(View.GONE);
        mSongListView.setAdapter(mSongListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon starts as off on every resume; only changeDpsOnUI switches it to on once the
        // state is reported.
        mDpsImg.setImageResource(R.mipmap.icon_playmode_dps_off);
        mDpsImg.setVisibility(View.VISIBLE);
        checkDPS();
        mApp.getController().checkBTthStatus();
    }

    /**
     * Last status shown, so repeated reports of the same status do not rebuild the views or touch
     * the player again.
     */
    private String mBlueStatus = "";

    @UiThread
    public void changeModeStatusOnUI(int mModeStatus) {
        // Only 1 counts as connected; any other value is treated as disconnected. A repeated 1
        // while already connected returns before any view changes.
        if (mModeStatus == 1) {
            if (isConnected) {
                return;
            }
            isConnected = true;
        } else {
            isConnected = false;
        }
        // Example: with preFlag 0, a first report of 1 shows the connected prompt. A following 0
        // hides the list, releases and pauses the player and shows the not-connected view. A
        // second 0 only hides the list again.
        mListView.setVisibility(View.GONE);
        if (isConnected == false && !mBlueStatus.equals("未插入")) {
            mBlueStatus = "未插入";
            getMediaPlayerApi().release();
            mNoInsertLineinView.setVisibility(View.VISIBLE);
            mInsertLineinView.setVisibility(View.GONE);
            getMediaPlayerApi().pause();
        } else if (isConnected == true && !mBlueStatus.equals("已插入")) {
            mBlueStatus = "已插入";
            if (preFlag == 2) {
                mInsertLineinView.setVisibility(View.GONE);
                mNoInsertLineinView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            } else {
                mInsertLineinView.setVisibility(View.VISIBLE);
                mNoInsertLineinView.setVisibility(View.GONE);
            }
        }

    }

    @Click(R.id.bluetoothmode_bluetooth_view)
    void clickShowSongList() {
        mInsertLineinView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        preFlag = 2;
        loadLocalSong();
    }

    /**
     * 加载本地音乐
     */
    public void loadLocalSong() {
        // Refreshes MusicLoader's list before reading it; when no songs are found, the adapter and
        // the playlist keep whatever they held before.
        MusicLoader.instance().querySongs();
        if (MusicLoader.getMusicList() != null
                && MusicLoader.getMusicList().size() > 0) {
            mWifiTrackList = EntityConvertUtil.musicInfoToWifiTrack(MusicLoader.getMusicList());
            mSongListAdapter.setData(mWifiTrackList);
            getMediaPlayerApi().setPlayList(MusicLoader.musicList);
        }

    }

    @ItemClick(R.id.bluetoothmode_song_list)
    void clickOneMusic(int position) {
        // The row position indexes MusicLoader's list directly, so the adapter rows must stay in
        // the same order as that list.
        getMediaPlayerApi().play(MusicLoader.getMusicList().get(position));
    }

    @UiThread
    public void refreshPlayIndexOnUI(MusicInfo musicInfo) {
        mSongTv.setText(musicInfo.getTitle());
        mArtTv.setText(musicInfo.getArtist());
        // Rows are matched by the song id, as a string, to mark the one now playing.
        mSongListAdapter.setPlaySongID(String.valueOf(musicInfo.getId()));
        mSongListAdapter.notifyDataSetChanged();
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        // Passes a null event so the header button follows the same path as the hardware back key.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Background
    public void checkDPS() {
        mApp.getController().getDps();
    }

    @Click(R.id.header_right_image)
    void clickDpsImg() {
        // Asks for the opposite of the last reported state; isDps itself only changes when
        // changeDpsOnUI is called.
        changeDpsByNet(!isDps);
    }

    @Background
    void changeDpsByNet(boolean onOroff) {
        mApp.getController().dpsSwitch(onOroff);
    }

    @UiThread
    public void changeDpsOnUI(boolean isDps) {
        this.isDps = isDps;
        mDpsImg.setImageResource(isDps ? R.mipmap.icon_playmode_dps_on : R.mipmap.icon_playmode_dps_off);
    }


    /**
     * 播放全部
     */
    @Click(R.id.mymusice_top_play)
    void clickPlayAll() {
        // nothing to play when no local songs were found
        if (MusicLoader.getMusicList() == null || MusicLoader.getMusicList().isEmpty()) {
            return;
        }
        getMediaPlayerApi().play(MusicLoader.getMusicList().get(0));

    }


    /**
     * 编辑按钮
     */
    @Click(R.id.mymusice_top_edit)
    void clickEdit() {
        showToast("点击到编辑列表");
    }

    @Click(R.id.view_mini_player_bottom_playOrPause)
    void clickPlayOrPause() {
        // Unlike the next button, play and pause are sent to the player whether or not a device is
        // connected; only the icon update is skipped when disconnected.
        if (getMediaPlayerApi().isPlaying()) {
            getMediaPlayerApi().pause();
            changePlayStatusOnUI(false);
        } else {
            getMediaPlayerApi().play();
            changePlayStatusOnUI(true);
        }
    }

    @UiThread
    public void changePlayStatusOnUI(boolean playStatus) {
        if (isConnected) {
            if (playStatus) {
                mPlayOrPauseImg.setImageResource(R.mipmap.bottom_pause);
            } else {
                mPlayOrPauseImg.setImageResource(R.mipmap.bottom_play);
            }
        }
    }

    @Click(R.id.view_mini_player_bottom_playNext)
    void clickPlayNext() {
        if (isConnected) {
            getMediaPlayerApi().next();
        }
    }

    @Override
    public void disConnect() {
        isDisCon = true;
        // Clears the controller's current track so no song stays attached after the link drops.
        mApp.getmController().setCurrentWifiTrack(null, null);
        showDisConnect();
    }

    @Override
    public void connect() {
        isDisCon = false;
        showConnect();
    }

    @UiThread
    void showDisConnect() {
        mSongTv.setText(R.string.mini_player_disconnect);
        mArtTv.setText("");
    }

    @UiThread
    void showConnect() {
        mSongTv.setText(R.string.mini_player_tips);
        mArtTv.setText("");
    }

    @Click(R.id.view_mini_player_bottom_connect_conn)
    void clickDisConnect() {
        // Acts only after disConnect has set the flag: it opens ChooseScreenActivity_ with
        // clearAct set and closes this screen.
        if (isDisCon) {
            ChooseScreenActivity_.intent(this).clearAct(true).start();
            finish();
        }
    }

}
