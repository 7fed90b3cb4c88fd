/*
 * Lists the tracks on a USB disk attached to the controlled player, with a search box, a mini
 * player bar and a DPS toggle in the header. onResume starts background requests through the
 * application's controller for DPS, USB state and play status. Results are applied through the
 * public @UiThread methods (checkModeStatusBack, changePlayListOnUI, changeDpsOnUI,
 * changePlayStatusOnUI), which update the views and the fields mPlayStatus, mDpsStatus, mLoopMode
 * and songList. The IDisConnect and IConnect callbacks swap the mini player text and decide
 * whether tapping the bar leaves for ChooseScreenActivity.
 */
package com.solvibex.client.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.UsbTrackAdapter;
import com.solvibex.client.entity.PlayerStatus;
import com.solvibex.client.interfaces.IConnect;
import com.solvibex.client.interfaces.IDisConnect;
import com.solvibex.client.manager.ChatServiceManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_usbmode)
public class UsbModeActivity extends BaseActivity implements IDisConnect, IConnect {
    @Extra
    boolean canBack, isApMode;
    @ViewById(R.id.search_track_keyword)
    EditText mEditText;
    @ViewById(R.id.lv_usb_local_music)
    ListView usbLocalMusic;
    private UsbTrackAdapter mUsbTrackAdapter;
    /**
     * Holds the full, unfiltered list from the last changePlayListOnUI call. searchTextChange
     * restores it when the keyword is cleared, and clickUsbLocalItem uses it to map a filtered row
     * back to its queue index.
     */
    private List<WifiTrack> songList = new ArrayList<>();


    @App
    CrazyboaApplication mApp;
    @ViewById(R.id.view_mini_player_bottom_playOrPause)
    ImageView mPlayOrPauseImg;
    @ViewById(R.id.view_mini_player_bottom_next)
    ImageView mPlayNextImg;
    @ViewById(R.id.view_mini_player_bottom_music_name)
    TextView mSongTv;
    @ViewById(R.id.view_mini_player_bottom_music_artname)
    TextView mArtTv;
    private boolean mPlayStatus;
    /**
     * Set by disConnect and cleared by connect; clickDisConnect navigates away only while it is
     * true.
     */
    private boolean isDisCon = false;
    /**
     * Loop mode parsed from the player status; next() advances the displayed track itself only
     * when this is 0.
     */
    private int mLoopMode;

    @ViewById(R.id.header_right_image)
    ImageView mDpsImg;
    private boolean mDpsStatus;
    /**
     * Last USB state applied, starting empty so the first report of 5 or 6 is acted on; repeated
     * reports of the same state change nothing.
     */
    private String mUsbStatus = "";
    @ViewById(R.id.header_center_text)
    TextView mTitleTv;

    /**
     * Runs after the intent extras are injected and copies them into BaseActivity's mBaseCanBack
     * and mBaseIsApmode.
     */
    @AfterExtras
    void initExtra(){
        mBaseCanBack = canBack;
        mBaseIsApmode = isApMode ;
    }


    @AfterInject
    void initData() {
        // The adapter is built after injection and before views exist, so initViews can attach it
        // to the list.
        mUsbTrackAdapter = new UsbTrackAdapter(this);
    }

    @AfterViews
    void initViews() {
        mTitleTv.setText("U盘");
        usbLocalMusic.setAdapter(mUsbTrackAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The DPS icon is reset to off on every resume and stays that way until changeDpsOnUI sets
        // the reported state.
        mDpsImg.setImageResource(R.mipmap.icon_playmode_dps_off);
        mDpsImg.setVisibility(View.VISIBLE);
        checkDPS();
        checkUsbState();
        checkPlayStatus();
    }


    @Background
    public void checkUsbState() {
        mApp.getController().checkUsbStatus();
    }

    @Background
    public void checkDPS() {
        mApp.getController().getDps();
    }


    @Background
    void checkPlayStatus() {
        Logs.i("进入usb播放状态修改");
        // When DeviceUtil.isPt() holds, the status is fetched directly through mMainRest.
        // Otherwise a "-play_mode" message is sent through ChatServiceManager and nothing on
        // screen changes here.
        if (DeviceUtil.isPt()) {
            PlayerStatus status = mMainRest.getPlayStatus();

            Logs.i("status:" + status);
            if (status != null) {
                boolean playing;
                // Only the exact trimmed status "play" counts as playing; any other value, such as
                // "pause", shows the play icon.
                if (status.getStatus().trim().equals("play")) {
                    playing = true;
                } else {
                    playing = false;
                }
                changePlayStatusOnUI(playing);
                // The loop value is trimmed before parsing, so " 0 " becomes 0 and enables the
                // local advance in next().
                mLoopMode = Integer.parseInt(status.getLoop().trim());
            }
        } else {
            ChatServiceManager.sendMessage("-play_mode");
        }
    }


    @UiThread
    public void checkModeStatusBack(int modeStatus) {
        //usb   5 已插入  6 未插入
        if (modeStatus == 5 && !mUsbStatus.equals("已插入")) {
            // Moving into the inserted state hides any open dialog and requests the disk queue.
            // For example, a 5 arriving after a 6 replaces the error dialog with a list load.
            mUsbStatus = "已插入";
            hideDialog();
            getUsbListByNet();
        } else if (modeStatus == 6 && !mUsbStatus.equals("未插入")) {
            // Moving into the not-inserted state shows the error dialog, whose confirm button goes
            // back.
            mUsbStatus = "未插入";
            showError();
        }
    }

    @Background
    void getUsbListByNet() {

        // Requests the queue named USBDiskQueue, which is the same name clickUsbLocalItem uses
        // when playing a chosen track.
        mApp.getController().browseQueue("USBDiskQueue");
    }


    @Click(R.id.header_left_btn)
    void clickBack() {
        // The header back button goes through onKeyDown with a null event, the same path as the
        // hardware back key.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }


    @Click(R.id.header_right_image)
    void clickDps() {
        // Requests the opposite of the current DPS state. mDpsStatus and the icon change only when
        // changeDpsOnUI is called, not on the click itself.
        changeDpsByNet(!mDpsStatus);
    }

    @Background
    void changeDpsByNet(boolean onOroff) {
        mApp.getController().dpsSwitch(onOroff);
    }

    @UiThread
    public void changeDpsOnUI(boolean mDpsStatus) {
        this.mDpsStatus = mDpsStatus;
        mDpsImg.setImageResource(mDpsStatus ? R.mipmap.icon_playmode_dps_on : R.mipmap.icon_playmode_dps_off);
    }


    @AfterTextChange(R.id.search_track_keyword)
    void searchTextChange(Editable editable) {
        // Non-empty text filters through the adapter's search; an empty box restores the full
        // songList.
        if (editable.length() > 0) {
            mUsbTrackAdapter.search(editable.toString());
        } else {
            mUsbTrackAdapter.setData(songList);
        }
    }

    @ItemClick(R.id.lv_usb_local_music)
    void clickUsbLocalItem(final int position) {
        // position indexes the adapter's visible, possibly filtered rows, so the track is matched
        // by title against songList to find its index in the full queue.
        WifiTrack wifiTrack = mUsbTrackAdapter.mData.get(position);
        int po = 0;
        for (int i = 0; i < songList.size(); i++) {
            WifiTrack track = songList.get(i);
            if (wifiTrack.getTrack().equals(track.getTrack())) {
                Logs.i(" wifiTrack.getTrack().equals(track.getTrack())  " + wifiTrack.getTrack() + "----" + track.getTrack() + "     po ;" + po);
                // The last title match wins; if nothing matches, po stays 0 and the first track is
                // played.
                po = i;
            }
        }
        // The controller takes a 1-based index, so songList index 2 is sent as 3.
        mApp.getController().playQueueWithIndex(songList.get(po), "USBDiskQueue", po + 1);

    }


    @UiThread
    public void changePlayListOnUI(List<WifiTrack> data, int index) {
        // A null or empty list is ignored, leaving the previous list and any open dialog in place.
        if (data != null && data.size() > 0) {
            mUsbTrackAdapter.setData(data);
            songList.clear();
            songList.addAll(data);
            // index is 1-based as in clickUsbLocalItem: index 3 marks adapter item 2 as playing,
            // and 0 marks nothing.
            if (index - 1 >= 0)
                setUsbPlayingTrack((WifiTrack) mUsbTrackAdapter.getItem(index - 1));
            if (mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
        }
    }


    @UiThread
    public void setUsbPlayingTrack(WifiTrack track) {
        Logs.i("kaishi shezhi 设置" + track.getTrack() + track.getArtname());
        mSongTv.setText(track.getTrack());
        mArtTv.setText(track.getArtname());
        // The adapter identifies the current row by play URL rather than by title.
        mUsbTrackAdapter.setCurPlay(track.getPlayurl());
        mUsbTrackAdapter.notifyDataSetChanged();
    }


    @Click(R.id.view_mini_player_bottom_playOrPause)
    void clickPlayOrPause() {
        if (!mPlayStatus)
            mApp.getController().play();
        else
            mApp.getController().pause();
        // The icon flips immediately without waiting for the player; changePlayStatusOnUI does
        // nothing when the state is unchanged.
        changePlayStatusOnUI(!mPlayStatus);
    }

    @UiThread
    public void changePlayStatusOnUI(boolean playStatus) {
        if (mPlayStatus != playStatus) {
            mPlayStatus = playStatus;
            mPlayOrPauseImg.setImageResource(mPlayStatus ? R.mipmap.bottom_pause : R.mipmap.bottom_play);
        }
    }

    @Click(R.id.view_mini_player_bottom_next)
    void clickPlayNext() {
        next();
    }

    private void next() {
        // After usbNext is sent, loop mode 0 moves the display to the following row and wraps from
        // the last row to row 0. For example, with 5 rows and row 4 playing, row 0 is shown. Other
        // modes leave the display as it is.
        mApp.getController().usbNext();
        if (mUsbTrackAdapter.getCount() > 0) {
            if (mLoopMode == 0) {
                WifiTrack wifiTrack;
                if (mUsbTrackAdapter.getcurPlayposition() != mUsbTrackAdapter.getCount() - 1) {
                    wifiTrack = (WifiTrack) mUsbTrackAdapter.getItem(mUsbTrackAdapter.getcurPlayposition() + 1);
                } else {
                    wifiTrack = (WifiTrack) mUsbTrackAdapter.getItem(0);
                }
                setUsbPlayingTrack(wifiTrack);
            }
        }
    }

    @UiThread
    public void showError() {
        // The warning opens only when no dialog is showing, so repeated not-inserted reports don't
        // stack dialogs.
        if (!mSweetAlertDialog.isShowing()) {
            showWarningMessage("没有U盘在音响或没有歌曲在U盘," +
                    "请你检测U盘状况之后重试操作!!点击确定返回到主页.", false, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
            }, null);
        }
    }

    @Override
    public void disConnect() {
        isDisCon = true;
        // The controller's current track is cleared with nulls before the mini player shows the
        // disconnected text.
        mApp.getmController().setCurrentWifiTrack(null, null);
        showDisConnect();
    }

    @UiThread
    void showDisConnect() {
        mSongTv.setText(R.string.mini_player_disconnect);
        mArtTv.setText("");
    }

    @Click(R.id.view_mini_player_bottom_to_detial)
    void clickDisConnect() {
        if (isDisCon) {
            // Only while disconnected does tapping the mini player open ChooseScreenActivity with
            // clearAct set and close this screen.
            ChooseScreenActivity_.intent(this).clearAct(true).start();
            finish();
        }
    }

    @Override
    public void connect() {
        isDisCon = false;
        showConnect();
    }

    @UiThread
    void showConnect() {
        mSongTv.setText(R.string.mini_player_tips);
        mArtTv.setText("");
    }

}
