package com.solvibex.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.WifiTrack;

import com.fragmentmaster.app.FragmentMaster;
import com.fragmentmaster.app.Request;
import com.selvanix.sdk.XiamiSDK;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.fragment.HomeFragment_;
import com.solvibex.client.fragment.PlayPanelFragment_;
import com.solvibex.client.util.Constant;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.view.NotificationManagers;
import com.solvibex.client.view.residemenu.ResideMenu;
import com.solvibex.client.view.residemenu.ResideMenuItem;
import com.solvibex.client.view.slidinguppanel.SlidingUpPanelLayout;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 云音乐首页：FragmentMaster 以 HomeFragment 为根，底部上拉面板里是迷你播放条和播放面板，
 * 左侧是侧滑菜单；通知栏的播放/下一首/关闭也在这里处理。
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @Extra
    boolean canBack;

    @App
    CrazyboaApplication mApp;

    @Bean
    NotificationManagers mNotificationManagers;

    @ViewById(R.id.activity_home_sliding_layout)
    SlidingUpPanelLayout mSlidingLayout;
    @ViewById(R.id.activity_home_bottom_player)
    View mBottomPlayer;
    @ViewById(R.id.view_mini_player_bottom_music_name)
    TextView mSongTv;
    @ViewById(R.id.view_mini_player_bottom_music_artname)
    TextView mArtTv;
    @ViewById(R.id.view_mini_player_bottom_playOrPause)
    ImageView mPlayOrPauseImg;
    @ViewById(R.id.activity_home_panel_cancel)
    RelativeLayout mActivityHomePanelCancel;

    private XiamiSDK mXiamiSDK;

    private ResideMenu resideMenu;
    private ResideMenuItem mItemTitle;      //顶部用户栏
    private ResideMenuItem mItemChangeDevice;//更换设备
    private ResideMenuItem mVolume;         //音量
    private ResideMenuItem mItemOtherSet;   //其他设置
    private SeekBar mVolumeSB;

    @AfterExtras
    void initExtras() {
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initData() {
        // 虾米和喜马拉雅的 SDK 只在这里建立，子页面通过 getXiamiSDK() 和 CommonRequest 使用
        mXiamiSDK = new XiamiSDK(this);
        CommonRequest.getInstanse().init(this, "YOUR_XIMALAYA_APPSECRET");
    }

    @AfterViews
    void initViews() {
        initResideMenu();
        FragmentMaster fragmentMaster = getFragmentMaster();
        fragmentMaster.install(R.id.activity_home_framelayout, new Request(HomeFragment_.class), true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_home_panel_framelayout, PlayPanelFragment_.builder().build())
                .commit();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ACTION_MUSIC_NOTIFICATION_PLAY_OR_PAUSE);
        filter.addAction(Constant.ACTION_MUSIC_NOTIFICATION_NEXT);
        filter.addAction(Constant.ACTION_MUSIC_NOTIFICATION_CLOSE);
        // The notification's PendingIntents are this app's own, so the receiver needs no export.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mNotificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNotificationReceiver, filter);
        }

        WifiTrack current = mApp.getController().getCurrentWifiTrack();
        if (current != null) {
            changeSong(current);
        }
        refreshPlayImg(DeviceUtil.playStatus);
        refreshPopuAdapter(current);
    }

    private void initResideMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackgroundResource(R.mipmap.main_bg);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.8f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        mItemTitle = new ResideMenuItem(this, R.mipmap.fragment_home_title_user, "账号", "", ResideMenuItem.TITLE_ITEM);
        mItemChangeDevice = new ResideMenuItem(this, "更换设备", ResideMenuItem.ORDINARY_ITEM);
        mVolume = new ResideMenuItem(this, "音量控制");
        mItemOtherSet = new ResideMenuItem(this, "其他设置", ResideMenuItem.ORDINARY_ITEM);
        mItemTitle.setOnClickListener(this);
        mItemChangeDevice.setOnClickListener(this);
        mItemOtherSet.setOnClickListener(this);

        resideMenu.addMenuItem(mItemTitle, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mItemChangeDevice, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mVolume, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mItemOtherSet, ResideMenu.DIRECTION_LEFT);

        mVolumeSB = mVolume.getmVolumeSB();
        mVolumeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 拖动音量条时不让菜单跟着滑
                resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                resideMenu.removeSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
                setVolume(seekBar.getProgress());
            }
        });
    }

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            // 音箱回 VolumeEvent 后由 updateSeekBar 刷新音量条
            mApp.getController().getVolume();
        }

        @Override
        public void closeMenu() {
        }
    };

    @Override
    public void onClick(View view) {
        if (view == mItemTitle) {
            LoginActivity_.intent(this).canBack(true).start();
        } else if (view == mItemChangeDevice) {
            ChooseScreenActivity_.intent(this).canBack(true).start();
        } else if (view == mItemOtherSet) {
            SettingActivity_.intent(this).canBack(true).start();
        }
        resideMenu.closeMenu();
    }

    /**
     * 子页面按返回 View 的写法调用（如 PopupWindow.showAtLocation），这里给出非泛型的查找
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    public XiamiSDK getXiamiSDK() {
        return mXiamiSDK;
    }

    /****刷新音量seekBar*****/
    public void updateSeekBar(int progress, int max) {
        if (mVolumeSB != null) {
            mVolumeSB.setMax(max);
            mVolumeSB.setProgress(progress);
        }
    }

    @Background(serial = "setVolume")
    void setVolume(int volume) {
        mApp.getController().setVolume(volume);
    }

    /**
     * 搜索图标：回到模式选择页
     */
    public void gotoHome() {
        startActivity(new Intent(this, PlayModeActivity_.class));
        finish();
    }

    /*********** 上拉面板 ***********/

    public boolean isPanelOpen() {
        return mSlidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || mSlidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED;
    }

    /**
     * 收起面板，只露出迷你播放条
     */
    public void closePanel() {
        mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * 面板整个藏到底部（软键盘弹出时）
     */
    public void hiddenPanel() {
        mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    public SlidingUpPanelLayout.PanelState getPanelState() {
        return mSlidingLayout.getPanelState();
    }

    public void setPanelEnable(boolean enable) {
        mSlidingLayout.setTouchEnabled(enable);
    }

    public int getBottomPlayerVisibility() {
        return mBottomPlayer.getVisibility();
    }

    public void setBottomPlayerVisibility(int visibility) {
        mBottomPlayer.setVisibility(visibility);
    }

    public RelativeLayout getActivityHomePanelCancel() {
        return mActivityHomePanelCancel;
    }

    /*********** 迷你播放条 ***********/

    @Click(R.id.view_mini_player_bottom_music_name)
    void clickOpenPanel() {
        mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Click(R.id.view_mini_player_bottom_playOrPause)
    void clickPlayOrPause() {
        if (DeviceUtil.playStatus) {
            mApp.getController().pause();
        } else {
            mApp.getController().play();
        }
        // 图标先跟着点击变，音箱的状态通知到了再校正
        DeviceUtil.setPlayStatus(!DeviceUtil.playStatus);
        refreshPlayImg(DeviceUtil.playStatus);
    }

    @Click(R.id.view_mini_player_bottom_next)
    void clickPlayNext() {
        mApp.getController().next();
    }

    @UiThread
    public void refreshPlayImg(boolean playing) {
        mPlayOrPauseImg.setImageResource(playing ? R.mipmap.bottom_pause : R.mipmap.bottom_play);
        mNotificationManagers.updateNotificationPlayIcon(playing);
    }

    @UiThread
    public void changeSong(WifiTrack wifiTrack) {
        mSongTv.setText(wifiTrack.getTrack());
        mArtTv.setText(wifiTrack.getArtname());
    }

    /**
     * 通知栏是首页在应用外的播放条：显示当前歌曲，点开回到首页。
     */
    @UiThread
    public void refreshPopuAdapter(WifiTrack wifiTrack) {
        Intent intent = new Intent(this, HomeActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (wifiTrack == null) {
            mNotificationManagers.updateNotificationText(intent, getString(R.string.mini_player_tips), "");
        } else {
            mNotificationManagers.updateNotificationText(intent, wifiTrack.getTrack(), wifiTrack.getArtname());
        }
    }

    private BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constant.ACTION_MUSIC_NOTIFICATION_PLAY_OR_PAUSE.equals(action)) {
                clickPlayOrPause();
            } else if (Constant.ACTION_MUSIC_NOTIFICATION_NEXT.equals(action)) {
                clickPlayNext();
            } else if (Constant.ACTION_MUSIC_NOTIFICATION_CLOSE.equals(action)) {
                mNotificationManagers.cancelNotification();
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNotificationReceiver);
        mNotificationManagers.cancelNotification();
        super.onDestroy();
    }
}
