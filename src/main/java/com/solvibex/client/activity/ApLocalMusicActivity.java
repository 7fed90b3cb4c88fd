/*
 * Shows the phone's local songs as a list and uses them to drive a remote player. After the views
 * are bound, loadLocalSong asks MusicLoader to query songs and then shows either the scan
 * placeholder or the list, filled with tracks converted to WifiTrack. A tap on a row or on the
 * play-all header builds queue XML from MusicLoader's list. That XML goes to the controller's
 * createQueue with the adapter's data and a one-based start index. Playback and DSP state are
 * fetched on background threads and shown through UI-thread methods. Connect and disconnect
 * callbacks change the mini player text and decide whether tapping the song name opens the screen
 * chooser.
 */
package com.solvibex.client.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.MyMusicSongListAdapter;
import com.solvibex.client.entity.PlayerStatus;
import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.interfaces.IConnect;
import com.solvibex.client.interfaces.IDisConnect;
import com.solvibex.client.manager.UpnpDom4jManager;
import com.solvibex.client.util.DeviceUtil;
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

@EActivity(R.layout.activity_ap_loacal_music)
public class ApLocalMusicActivity extends BaseActivity implements IDisConnect,
        IConnect {

    @ViewById(R.id.header_center_text)
    TextView mTitle;
    @ViewById(R.id.local_music_song_list)
    ListView localMusicSongList;
    /**
     * Built in initData before the views exist, so initView can attach it to the list straight
     * away.
     */
    private MyMusicSongListAdapter mSongListAdapter;
    @App
    CrazyboaApplication mApp;
    /**
     * Copied into mBaseCanBack in initExtras; BaseActivity.onKeyDown reads that flag to choose
     * between moving to the AP play-mode screen and asking to exit.
     */
    @Extra
    boolean canBack;
    @ViewById(R.id.ll_local_music_container)
    LinearLayout localMusicContainer;
    @ViewById(R.id.ll_scan_container)
    LinearLayout scanContainer;
    /**
     * dsp 按钮的 ui
     */
    @ViewById(R.id.header_right_image)
    ImageView mDpsView;

    /**
     * Holds the last DSP state passed to changeDpsOnUI; the header icon requests the opposite of
     * this value.
     */
    private boolean mDpsStatus = false;

    // 底部按钮ui展示
    @ViewById(R.id.view_mini_player_bottom_music_name)
    TextView mSongTv;

    @ViewById(R.id.view_mini_player_bottom_music_artname)
    TextView mArtTv;

    @ViewById(R.id.view_mini_player_bottom_playOrPause)
    ImageView mPlayOrPauseImg;

    /**
     * Set only by checkPlayStatus; clickPlayOrPause decides from DeviceUtil.isPlayStatus, not from
     * this field.
     */
    private boolean mPlayStatus = false;

    /**
     * Stays -1 until checkPlayStatus receives a non-null status and parses its loop field.
     */
    private int mLoopMode = -1;
    /**
     * Set by the disConnect and connect callbacks; it decides whether tapping the mini player song
     * name leaves for the screen chooser.
     */
    private boolean isDisConn = false;
    private List<WifiTrack> mWifiTrackList;

    @AfterExtras
    void initExtras() {
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initData() {
        mSongListAdapter = new MyMusicSongListAdapter(this);
        mSongListAdapter.setIsShowMore(false);
        mSongListAdapter.setIsShowTime(true);
        mWifiTrackList = new ArrayList<WifiTrack>();
    }

    @AfterViews
    void initView() {
        // Fixed title for this screen.
        mTitle.setText("手机本地歌曲");
        localMusicSongList.setAdapter(mSongListAdapter);
        // Songs are loaded once when the views are first bound; after that only the rescan button
        // reloads them.
        loadLocalSong();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The DSP icon is shown again on every resume, then its state is requested; that request
        // does not touch the icon itself, which changes only through changeDpsOnUI.
        mDpsView.setVisibility(View.VISIBLE);
        checkDpsStatus();

        checkPlayStatus();
    }

    @Background
    public void checkPlayStatus() {

        // This is a REST call, so it runs off the UI thread; a null result skips every update and
        // keeps the earlier play state and loop mode.
        PlayerStatus info = mMainRest.getPlayStatus();

        if (info != null) {
            // Only the trimmed value "play" counts as playing; any other status, such as "pause",
            // shows the play icon.
            if (info.getStatus().trim().equals("play")) {
                mPlayStatus = true;
            } else {
                mPlayStatus = false;
            }
            changePlayStatusOnUI(mPlayStatus);
            // The loop value is trimmed and parsed after the icon update has been posted.
            mLoopMode = Integer.parseInt(info.getLoop().trim());
        }
    }

    @Click(R.id.header_left_back)
    void clickBack() {
        // The header back button passes a null event into onKeyDown, so it follows the same back
        // rules as the hardware key.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Background
    public void checkDpsStatus() {
        mApp.getController().getDps();
    }

    @Click(R.id.header_right_image)
    void clickDpsButton() {

        // Sends the opposite of the last known state; the icon keeps its old image until
        // changeDpsOnUI is called with the new state.
        changeDpsByNet(!mDpsStatus);
    }

    @Background
    void changeDpsByNet(boolean onOroff) {
        mApp.getController().dpsSwitch(onOroff);
    }

    @UiThread
    public void changeDpsOnUI(boolean isDps) {
        mDpsStatus = isDps;
        mDpsView.setImageResource(isDps ? R.mipmap.icon_playmode_dps_on
                : R.mipmap.icon_playmode_dps_off);
    }

    @Click(R.id.view_local_music_header_play_all)
    void clickPlayAll() {
        // Play-all builds the XML from index 0 but passes start position 1 to createQueue, so the
        // XML uses a zero-based index and the queue call a one-based one.
        String queueContext = UpnpDom4jManager.localPlayListToXml(0,
                MusicLoader.getMusicList(), "WifiQueue", "本地歌曲");
        CrazyboaApplication
                .getInstance()
                .getController()
                .createQueue(queueContext, mSongListAdapter.data, 1,
                        mSongListAdapter.getItem(0), false, new CurrentTrack());
    }

    @Click(R.id.view_local_music_header_edit)
    void clickEdit() {
        showToast("点击到编辑歌单");
    }

    @Click(R.id.tv_refresh_scan)
    void clickScan() {
        // The list is made visible before reloading; loadLocalSong hides it again if the scan
        // still finds no songs.
        scanContainer.setVisibility(View.GONE);
        localMusicContainer.setVisibility(View.VISIBLE);
        loadLocalSong();
    }

    public void loadLocalSong() {
        MusicLoader.instance().querySongs();
        // A null or empty list from MusicLoader shows the scan placeholder and leaves the
        // adapter's old data as it was.
        if (MusicLoader.getMusicList() == null
                || MusicLoader.getMusicList().size() <= 0) {
            scanContainer.setVisibility(View.VISIBLE);
            localMusicContainer.setVisibility(View.GONE);
        } else {
            scanContainer.setVisibility(View.GONE);
            localMusicContainer.setVisibility(View.VISIBLE);
            // Otherwise the converted list replaces mWifiTrackList and becomes the adapter's data.
            mWifiTrackList = EntityConvertUtil.musicInfoToWifiTrack(MusicLoader
                    .getMusicList());
            mSongListAdapter.setData(mWifiTrackList);
        }
    }

    @ItemClick(R.id.local_music_song_list)
    void clickOneMusic(int position) {
        // Marks the tapped row before the queue is sent.
        mSongListAdapter.setPlayLoad(position);
        // Tapping the third row gives position 2: the XML gets index 2 and createQueue gets 3,
        // along with that row's item.
        String queueContext = UpnpDom4jManager.localPlayListToXml(position,
                MusicLoader.getMusicList(), "WifiQueue", "本地歌曲");
        CrazyboaApplication
                .getInstance()
                .getController()
                .createQueue(queueContext, mSongListAdapter.data,
                        position + 1, mSongListAdapter.getItem(position), false,
                        new CurrentTrack());
        // After the queue is created, asks the controller for the current info.
        CrazyboaApplication.getInstance().getmController().getInfoEx();
    }

    @UiThread
    public void setLocalPlaySong(WifiTrack wifiTrack) {
        // A null track is ignored and the mini player keeps its text; otherwise the song, artist
        // and highlighted row follow the track id.
        Logger.i("setLocalPlaySong");
        if (wifiTrack != null) {
            Logger.i("setLocalPlaySong track not null>"
                    + wifiTrack.getTrackid());
            mSongTv.setText(wifiTrack.getTrack());
            mArtTv.setText(wifiTrack.getArtname());
            mSongListAdapter.setPlaySongID(wifiTrack.getTrackid());
            mSongListAdapter.notifyDataSetChanged();
        }
    }

    @Background
    public void changeModeByNet(int newLoopMode) {
        // Sends the loop mode on a background thread.
        mApp.getController().setQueueLoopMode(newLoopMode);
    }

    @Click(R.id.view_mini_player_bottom_playOrPause)
    void clickPlayOrPause() {

        // The icon changes at once after the command, without waiting for the device to report its
        // new state.
        if (DeviceUtil.isPlayStatus()) {
            mApp.getController().pause();
            changePlayStatusOnUI(false);
        } else {
            mApp.getController().play();
            changePlayStatusOnUI(true);
        }
    }

    @UiThread
    public void changePlayStatusOnUI(boolean mPlayStatus) {
        // The parameter shadows the field of the same name, so the field is not changed here; the
        // pause image shows while playing, so the button offers the opposite action.
        if (mPlayStatus) {
            mPlayOrPauseImg.setImageResource(R.mipmap.bottom_pause);
        } else {
            mPlayOrPauseImg.setImageResource(R.mipmap.bottom_play);
        }
    }

    @Click(R.id.view_mini_player_bottom_nextSong)
    void clickPlayNext() {
        mApp.getController().next();

    }

    @Override
    public void disConnect() {
        // The flag is set before the UI update is posted, so clickDisConn sees it straight away.
        isDisConn = true;
        showDisConnectOnUI();
    }

    @Override
    public void connect() {
        isDisConn = false;
        showConnectOnUI();
    }

    @UiThread
    void showDisConnectOnUI() {
        // Clears the controller's current track before the mini player shows the disconnected
        // text.
        mApp.getmController().setCurrentWifiTrack(null, null);
        mSongTv.setText(R.string.mini_player_disconnect);
        mArtTv.setText("");
    }

    @UiThread
    void showConnectOnUI() {
        mSongTv.setText(R.string.mini_player_tips);
        mArtTv.setText("");
    }

    @Click(R.id.view_mini_player_bottom_music_name)
    void clickDisConn() {
        // Only when disconnected does a tap on the song name open the screen chooser with clearAct
        // set and finish this screen; when connected the tap does nothing.
        if (isDisConn) {
            ChooseScreenActivity_.intent(this).clearAct(true).start();
            finish();
        }
    }

    @UiThread
    public void refreshAdapter() {
        // Lets code outside the click handlers redraw the list on the UI thread.
        mSongListAdapter.notifyDataSetChanged();
    }
}
