package com.solvibex.client.activity;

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
import com.solvibex.client.event.ModeStatusEvent;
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
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 音频输入(Line-in) Activity：显示音频线是否插入，插入后可在手机上播放本地歌曲
 */
@EActivity(R.layout.activity_lineinmode)
public class LineInModeActivity extends BaseActivity implements IDisConnect, IConnect {

    @Extra
    boolean canBack;
    @Extra
    boolean isApMode;

    @ViewById(R.id.lineinmode_list_view)
    View mListView;
    @ViewById(R.id.lineinmode_song_list)
    ListView mSongListView;
    @ViewById(R.id.mymusice_top_edit)
    View mTopEdit;

    @ViewById(R.id.lineinmode_linein_view)
    View mInsertLineinView;
    @ViewById(R.id.lineinmode_no_linein_view)
    View mNoInsertLineinView;

    @ViewById(R.id.view_mini_player_bottom_music_name)
    TextView mSongTv;
    @ViewById(R.id.view_mini_player_bottom_music_artname)
    TextView mArtTv;

    @ViewById(R.id.header_right_image)
    ImageView mDpsImg;
    @ViewById(R.id.view_mini_player_bottom_playOrPause)
    ImageView mPlayOrPauseImg;
    @ViewById(R.id.header_center_text)
    TextView mTitle;

    @App
    CrazyboaApplication mApp;

    private MyMusicSongListAdapter mSongListAdapter;
    private List<WifiTrack> mWifiTrackList = new ArrayList<WifiTrack>();
    private boolean isDisCon = false;
    private boolean isConnected = false;
    private boolean isDps = false;
    /**
     * 用户打开过歌曲列表后，再插入时直接显示列表
     */
    private boolean mShowList = false;

    @AfterExtras
    void initExtra() {
        mBaseCanBack = canBack;
        mBaseIsApmode = isApMode;
    }

    @AfterInject
    void initDatas() {
        mSongListAdapter = new MyMusicSongListAdapter(this);
        mSongListAdapter.setIsShowMore(false);
        mSongListAdapter.setIsShowTime(true);
    }

    @AfterViews
    void initViews() {
        mTitle.setText("音频输入");
        mTopEdit.setVisibility(View.GONE);
        mSongListView.setAdapter(mSongListAdapter);
        // 音箱回报插入状态之前按未插入显示
        mListView.setVisibility(View.GONE);
        mInsertLineinView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDpsImg.setImageResource(R.mipmap.icon_playmode_dps_off);
        mDpsImg.setVisibility(View.VISIBLE);
        checkDPS();
        // 音箱回 ModeStatusEvent(3 插入 / 4 拔出)
        mApp.getController().checkLineInStatus();
    }

    @UiThread
    public void changeModeStatusOnUI(int mModeStatus) {
        if (mModeStatus != ModeStatusEvent.mLineInCon && mModeStatus != ModeStatusEvent.mLineInDisCon) {
            return;
        }
        isConnected = mModeStatus == ModeStatusEvent.mLineInCon;
        if (isConnected) {
            mNoInsertLineinView.setVisibility(View.GONE);
            mListView.setVisibility(mShowList ? View.VISIBLE : View.GONE);
            mInsertLineinView.setVisibility(mShowList ? View.GONE : View.VISIBLE);
        } else {
            getMediaPlayerApi().pause();
            mListView.setVisibility(View.GONE);
            mInsertLineinView.setVisibility(View.GONE);
            mNoInsertLineinView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.lineinmode_linein_view)
    void clickShowSongList() {
        mShowList = true;
        mInsertLineinView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        loadLocalSong();
    }

    /**
     * 加载本地音乐
     */
    public void loadLocalSong() {
        MusicLoader.instance().querySongs();
        if (MusicLoader.getMusicList() != null
                && MusicLoader.getMusicList().size() > 0) {
            mWifiTrackList = EntityConvertUtil.musicInfoToWifiTrack(MusicLoader.getMusicList());
            mSongListAdapter.setData(mWifiTrackList);
            getMediaPlayerApi().setPlayList(MusicLoader.musicList);
        }
    }

    @ItemClick(R.id.lineinmode_song_list)
    void clickOneMusic(int position) {
        getMediaPlayerApi().play(MusicLoader.getMusicList().get(position));
    }

    @Click(R.id.mymusice_top_play)
    void clickPlayAll() {
        if (MusicLoader.getMusicList() == null || MusicLoader.getMusicList().isEmpty()) {
            return;
        }
        getMediaPlayerApi().play(MusicLoader.getMusicList().get(0));
    }

    @UiThread
    public void refreshPlayIndexOnUI(MusicInfo musicInfo) {
        mSongTv.setText(musicInfo.getTitle());
        mArtTv.setText(musicInfo.getArtist());
        mSongListAdapter.setPlaySongID(String.valueOf(musicInfo.getId()));
        mSongListAdapter.notifyDataSetChanged();
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Background
    public void checkDPS() {
        mApp.getController().getDps();
    }

    @Click(R.id.header_right_image)
    void clickDpsImg() {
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

    @Click(R.id.view_mini_player_bottom_playOrPause)
    void clickPlayOrPause() {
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
        mPlayOrPauseImg.setImageResource(playStatus ? R.mipmap.bottom_pause : R.mipmap.bottom_play);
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
        if (isDisCon) {
            ChooseScreenActivity_.intent(this).clearAct(true).start();
            finish();
        }
    }

}
