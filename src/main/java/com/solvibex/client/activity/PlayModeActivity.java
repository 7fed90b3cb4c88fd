/*
 * Activity that lists the device's playback sources (cloud music, USB, line-in, Bluetooth, FM),
 * marks the active one and switches to the one the user taps, with a left slide-out menu holding
 * device status, volume and a shutdown timer. A tap goes through judgeMode, which either opens the
 * matching mode activity via gotoModeAct or asks the device to switch: over mMainRest when
 * DeviceUtil.isPt() is true, through ChatServiceUtil otherwise. The timer shares overProgress
 * (seconds left), shutDownFlag and one ShutDownTimeRun ticking on mHandler. openShutDown and
 * closeShutDown update the menu and can send the value through shutDown. The menu must be built by
 * initResideMenu before the timer and volume helpers read its items; those helpers rebuild it
 * themselves when the items are null.
 */
package com.solvibex.client.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.interfaces.IConnect;
import com.solvibex.client.interfaces.IDisConnect;
import com.solvibex.client.manager.InstructionManager;
import com.solvibex.client.util.BaseAppManager;
import com.solvibex.client.util.ChatServiceUtil;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.ShutDownUtils;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.diog.DeleteSongSingleDiog;
import com.solvibex.client.view.residemenu.ResideMenu;
import com.solvibex.client.view.residemenu.ResideMenuItem;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_playmode)
public class PlayModeActivity extends BaseActivity implements View.OnClickListener, IDisConnect, IConnect {

    @Extra
    boolean canBack, clearAct;

    @App
    CrazyboaApplication mApp;

    @ViewById(R.id.playmode_cloud_music_select)
    View mCloudMusicSelect;
    @ViewById(R.id.playmode_usb_select)
    View mUsbSelect;
    @ViewById(R.id.playmode_line_in_select)
    View mLineInSelect;
    @ViewById(R.id.playmode_bluetooth_select)
    View mBluetoothSelect;
    @ViewById(R.id.playmode_fm_select)
    View mFMSelect;

    /**
     * True while the timer is shown as running; openOrCloseShutDown reads it to decide between
     * opening and closing, and openShutDown, closeShutDown and the countdown keep it in step with
     * the UI.
     */
    boolean shutDownFlag = false;

    private ResideMenu resideMenu;
    private ResideMenuItem mItemTitle;      //顶部用户栏
    private ResideMenuItem mItemHomePage;   //首页顶部
    private ResideMenuItem mDevice;         //设备
    private ResideMenuItem mItemChangeDevice;//更换设备
    private ResideMenuItem mItemOtherSet;   //其他设置
    private ResideMenuItem mItemShutdown;   //定时关机
    private ResideMenuItem mItemSetting;    //设置
    private ResideMenuItem mVolume;         //音量
    private TextView tv_link;
    private SeekBar mVolumeSB;

    private LinearLayout seekbarlinear;
    private LinearLayout openBut;
    private TextView openButText;
    /**
     *剩余关机的时间
     */
    private TextView timetv;
    private SeekBar mseekBar;//设置关机时间
    private ShutDownTimeRun shutDownTimeRun;
    private Handler mHandler = new Handler();
    private DeleteSongSingleDiog mDelSongSingleDiog;
    /**
     * Last timer value read from the device, in seconds, where -1 means no timer; it is static, so
     * every instance of this activity shares it.
     */
    private static int mShutDownTime = -1;// 获得的关机时间
    private int second = -1;
    /**
     * Seconds left on the timer; the countdown decrements it, timetv shows it, and it is the value
     * passed to shutDown when a seekbar step is chosen.
     */
    private int overProgress;
    private int seekBarLinearHeight;

    /**
     * Runs after the extras are injected and before the views are bound, so the back flag is set
     * before the base class uses it.
     */
    @AfterExtras
    void initExtras() {
        mBaseCanBack = canBack;
        if (clearAct) {
            BaseAppManager.getInstance().clearToTop();
        }
    }

    @AfterInject
    void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The menu is built first because initShutDownUI and initVolume read its items, and tv_link
     * only exists once the device item has been created.
     */
    @AfterViews
    void initViews() {
        initResideMenu();
        initShutDownUI();
        initVolume();

        if (DeviceUtil.isDisConn) {
            tv_link.setText("已断开");
        }
    }

    /**
     * Refreshes the highlighted mode each time the screen returns to the front, since another
     * screen may have switched the device.
     */
    @Override
    protected void onResume() {
        super.onResume();
        changeModeSelect();
    }

    private void initResideMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackgroundResource(R.mipmap.main_bg);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.8f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        try {
            DeviceDisplay deviceDisplay = DeviceUtil.getmDeviceDisplay();
            int iconID;
            // The device type only chooses the icon for the device item: C1S, PT1, and any other
            // type falling through to the default.
            if ("C1S".equals(deviceDisplay.getDeviceType())) {
                iconID = R.mipmap.icon_c1s_screen;
            } else if (deviceDisplay.getDeviceType().equals("PT1")){
                iconID = R.mipmap.icon_pt1_log;
            } else {
                iconID = R.mipmap.icon_sh1_log;
            }
            mItemTitle = new ResideMenuItem(this, R.mipmap.fragment_home_title_user, "測試者N0.1", "", 0);
            mItemHomePage = new ResideMenuItem(this, "", 4);
            mDevice = new ResideMenuItem(this, iconID, deviceDisplay.getDeviceName(), deviceDisplay.getTypeName(), 3);
            // Keeps the device item's status text so connect() and disConnect() can change it
            // later.
            tv_link = mDevice.getTv_link();
            mItemChangeDevice = new ResideMenuItem(this, "更换设备", 1);
            mItemOtherSet = new ResideMenuItem(this, "其他设置", 1);
            mItemShutdown = new ResideMenuItem(this, R.mipmap.ic_launcher, "定时关机", "00:00");
            mVolume = new ResideMenuItem(this, "音量控制");
            mItemSetting = new ResideMenuItem(this, R.mipmap.icon_residemenu_settings, "设置", "", 2);

            mItemTitle.setOnClickListener(this);
            mItemHomePage.setOnClickListener(this);
            mDevice.setOnClickListener(this);
            mItemChangeDevice.setOnClickListener(this);
            mItemOtherSet.setOnClickListener(this);
            // The listener goes on the inner sd_ll_isopen view rather than the item, so onClick
            // matches this case by view id instead of by identity.
            mItemShutdown.findViewById(R.id.sd_ll_isopen).setOnClickListener(this);
            mItemSetting.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        initNormalMenu();
    }


    /**
     * Adds the items to the left menu in the order they are shown, top to bottom.
     */
    public void initNormalMenu() {
        resideMenu.addMenuItem(mItemTitle, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mItemHomePage, ResideMenu.DIRECTION_LEFT);

        resideMenu.addMenuItem(mDevice, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mItemShutdown, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mVolume, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(mItemOtherSet, ResideMenu.DIRECTION_LEFT);
    }

    /**
     * resideMenu
     * 侧滑菜单打开关闭动画监听

     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            initShutDownUI();
            initShutDown();
            initVolume();
            // Seekbar drags disable left swipes, so opening the menu turns them back on.
            resideMenu.removeSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        }

        @Override
        public void closeMenu() {}
    };

    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    /**
     * Menu items are matched by reference, except the timer toggle, which is matched by id; the
     * toggle opens a 1800-second (30-minute) timer, or closes the running one.
     */
    public void onClick(View view) {
        if (view == mItemHomePage) {

        } else if (view == mItemTitle) {
            LoginActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        } else if (view == mDevice) {
            // Equipment list click listener
            ChooseScreenActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        }  else if (view == mItemChangeDevice) {
            // Equipment list click listener
            ChooseScreenActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        } else if (view.getId() == R.id.sd_ll_isopen) {// 开启关闭定时器
            initShutDownUI();
            openOrCloseShutDown(1800);
        } else if (view == mItemOtherSet) {
            SettingActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        }
    }

    @Click(R.id.new_welcome_iv_music)//打开第二页菜单
    void clickOpenMenu() {
        resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
    }

    @Click(R.id.playmode_cloud_music_layout)
    void clickCloudMusic() {
        showLoadingDialog("正在切换到云音乐模式", false, null);
        // Cloud music and FM share the wifi mode on isPt devices, so the flag is cleared here so
        // that changeModeSelect highlights cloud instead of FM.
        CrazyboaApplication.PT_ISFM = false;
        judgeMode("wifi", 2);
    }

    @Click(R.id.playmode_usb_layout)
    void clickUSB() {
        showLoadingDialog("正在切换到USB模式", false, null);
        judgeMode("udisk", 1);
    }

    @Click(R.id.playmode_line_in_layout)
    void clickLineIn() {
        showLoadingDialog("正在切换到LineIn模式", false, null);
        judgeMode("line-in", 0);
    }

    @Click(R.id.playmode_bluetooth_layout)
    void clickBluetooth() {
        showLoadingDialog("正在切换到蓝牙模式", false, null);
        judgeMode("bluetooth", 3);
    }

    @Click(R.id.playmode_fm_layout)
    void clickFm() {
        // On isPt devices FM is the wifi mode with PT_ISFM set; the flag is set before judgeMode
        // so that judgeMode and changeModeSelect both see FM.
        if (DeviceUtil.isPt()) {//FM额外判断
            Logs.i("属于pt切换逻辑，pt的fm模式其实就是wifi模式");
            CrazyboaApplication.PT_ISFM = true;
        }
        judgeMode("wifi", 4);
    }

    /**
     * When the device is already in the requested mode, the matching screen opens; otherwise only
     * a switch request is sent and this screen stays put. Example: an isPt device in "wifi" and FM
     * tapped, so PT_ISFM is true and the code is 4, and FmActivity opens at once. The same device
     * in "udisk" with cloud tapped sends changePT1Mode("wifi") instead.
     */
    public void judgeMode(String ptMode, int socketMode) {
        if (DeviceUtil.isPt()) {
            String currentPtMode = DeviceUtil.getCurrentPtMode();
            if (currentPtMode.equals(ptMode)) {
                if (CrazyboaApplication.PT_ISFM && socketMode == 4)
                    FmActivity_.intent(this).canBack(true).start();
                else
                    gotoModeAct(socketMode);
            } else {
                changePT1Mode(ptMode);
            }
        } else {
            int currentIntMode = DeviceUtil.getCurrentIntMode();
            if (currentIntMode == socketMode) {
                gotoModeAct(socketMode);
            } else {
                ChatServiceUtil.switchMode(socketMode);
            }
        }
    }

    @Background
    void changePT1Mode(String mMode) {
        mMainRest.changeMode(mMode);
        getMediaPlayerApi().stop();
    }

    @UiThread
    public void gotoModeAct(int mode) {
        mSweetAlertDialog.dismiss();
        switch (mode) {
            case 0:
                LineInModeActivity_.intent(this).canBack(true).start();
                break;
            case 1:
                UsbModeActivity_.intent(this).canBack(true).start();
                break;
            case 2:
                HomeActivity_.intent(this).canBack(true).start();
                break;
            case 3:
                BluetoothModeActivity_.intent(this).canBack(true).start();
                break;
            case 4:
                FmActivity_.intent(this).canBack(true).start();
                break;
            default:
                break;
        }
        this.finish();
    }

    @UiThread
    void changeModeSelect() {
        mCloudMusicSelect.setVisibility(View.INVISIBLE);
        mUsbSelect.setVisibility(View.INVISIBLE);
        mBluetoothSelect.setVisibility(View.INVISIBLE);
        mLineInSelect.setVisibility(View.INVISIBLE);
        mFMSelect.setVisibility(View.INVISIBLE);
        if (DeviceUtil.isPt()) {
            String ptMode = DeviceUtil.getCurrentPtMode();
            if (ptMode.equals("wifi")) {
                if (getCrazyboaApplication().PT_ISFM)
                    mFMSelect.setVisibility(View.VISIBLE);
                else
                    mCloudMusicSelect.setVisibility(View.VISIBLE);
            } else if (ptMode.equals("udisk")) {
                mUsbSelect.setVisibility(View.VISIBLE);
            } else if (ptMode.equals("line-in")) {
                mLineInSelect.setVisibility(View.VISIBLE);
            } else if (ptMode.equals("bluetooth")) {
                mBluetoothSelect.setVisibility(View.VISIBLE);
            }
        } else {
            int socketMode = DeviceUtil.getCurrentIntMode();
            if (socketMode == 2) {
                mCloudMusicSelect.setVisibility(View.VISIBLE);
            } else if (socketMode == 1) {
                mUsbSelect.setVisibility(View.VISIBLE);
            } else if (socketMode == 0) {
                mLineInSelect.setVisibility(View.VISIBLE);
            } else if (socketMode == 3) {
                mBluetoothSelect.setVisibility(View.VISIBLE);
            }  else if (socketMode == 4) {
                mFMSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        // Removes every pending callback on mHandler, including the countdown, so ShutDownTimeRun
        // stops updating views after the activity finishes.
        mHandler.removeCallbacksAndMessages(null);
        resideMenu = null;
        mItemTitle = null;
        mItemHomePage = null;
        mDevice = null;
        mItemChangeDevice = null;
        mItemOtherSet = null;
        mItemShutdown = null;
        mItemSetting = null;
        mVolume = null;
        super.finish();
    }

    @Override
    public void connect() {
        showConnOnUi();
    }

    @Override
    public void disConnect() {
        showDisConnOnUi();
    }

    @UiThread
    void showDisConnOnUi() {
        // tv_link stays null if initResideMenu failed, so the update is wrapped and any failure is
        // only printed.
        try {
            tv_link.setText(R.string.notlink);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @UiThread
    void showConnOnUi() {
        try {
            tv_link.setText(R.string.link);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initVolume() {
        Logs.i("初始化音量seekbar");
        try {
            // The menu items are nulled in finish() and stay null if the menu failed to build, so
            // the menu is rebuilt before mVolume is read.
            if (mVolume == null) {
                initResideMenu();
            }
            // The value returned here is not used; updateSeekBar is what sets the bar's range and
            // position.
            mApp.getController().getVolume();
            mVolumeSB = mVolume.getmVolumeSB();
            mVolumeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                // Left swipes are disabled while the bar is dragged, so the drag cannot also move
                // the menu.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    getResideMenu().setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
                    Logs.i("滚动条开始滚动");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Logs.i("滚动条结束滚动");
                    getResideMenu().removeSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
                    //滚动条停止滑动
                    setVolume(seekBar.getProgress());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****刷新seekBar*****/
    public void updateSeekBar(int progress, int max) {
        // The max is set before the progress because a SeekBar clamps progress to its current max.
        // Example: with old max 15 and new max 30, setting 20 first would store 15.
        if (mVolumeSB != null) {
            mVolumeSB.setMax(max);
            mVolumeSB.setProgress(progress);
        }
    }

    /**
     * Calls with the same serial id run one at a time in call order, so volume changes reach the
     * controller in the order the user made them.
     */
    @Background(serial = "setVolume")
    public void setVolume(int volume) {
        mApp.getController().setVolume(volume);
    }

    /**
     * 初始化关机定时器UI
     */
    private void initShutDownUI() {
        try {
            if (mItemShutdown == null) {
                initResideMenu();
            }
            seekbarlinear = (LinearLayout) mItemShutdown.findViewById(R.id.view_side_listitem);
            openBut = (LinearLayout) mItemShutdown.findViewById(R.id.sd_ll_isopen);//定时关机是否开启背景
            openButText = (TextView) mItemShutdown.findViewById(R.id.sd_tv_open);//定时关机是否开启
            timetv = (TextView) mItemShutdown.findViewById(R.id.sd_tv_time);//定时关机时间
            // This seekbar is looked up from the activity's whole view tree, not from the shutdown
            // item; the listener is attached only when the bar is found.
            mseekBar = (SeekBar) findViewById(R.id.seekBar);//setShutDownSeekBar
            seekBarLinearHeight = seekbarlinear.getHeight();
            if (mseekBar != null) {
                mseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // The dropped step becomes seconds through ShutDownUtils.setShutDownNum. Step
                    // 0 resets the bar and sends -1; steps 1 to 4 send that time; step 5 sets 5400
                    // and asks whether to shut down now.
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        getResideMenu().removeSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
                        int progress = seekBar.getProgress();

                        setShutDownTopTextUIAndProgress(progress);
                        Logs.i("tingzhi停止：" + overProgress);
                        switch (progress) {
                            case 0:
                                setSeekBar(0);
                                closeShutDown(true);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                shutDown(overProgress);
                                break;
                            case 5:
                                overProgress = 5400;
                                nowShutDownDialog();

                                break;
                        }

                        // If the timer was shown as off and a non-zero step was chosen, the
                        // countdown starts without sending again, because the switch above already
                        // sent the value.
                        if (openButText.getText().toString().equals("未开启") && progress != 0) {
                            openShutDown(overProgress, false);
                        }
                        timetv.setText(StringUtils.setTimeStr(overProgress));
                        if (overProgress == -1) {
                            timetv.setVisibility(View.INVISIBLE);
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                        getResideMenu().setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
                        Logger.i("滚动条开始滚动** ");
                    }

                    // Moves the step highlight while the bar is dragged, before any value is sent.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Logs.i("gaibiangaibian改变" + progress);
                        setHideShutDownIV(progress);
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得关机时间并且显示在UI枪开关机seekbar
     */
    private void initShutDown() {
        // The device is queried only while the label shows the timer off, so opening the menu does
        // not reset a countdown that is already running here.
        String text = openButText.getText().toString();
        Logs.i("openButText  " + text);
        if (text.equals("未开启")) {
            if (DeviceUtil.isPt()) {
                getShutDown();
            } else {
                getCSShutDown();
            }
        }
    }

    public void openOrCloseShutDown(int num) {
        if (shutDownFlag) {
            closeShutDown(true);
        } else {
            openShutDown(num, true);
        }
    }

    /**
     * Converts a seekbar step into seconds in overProgress and highlights that step; it sends
     * nothing.
     */
    private void setShutDownTopTextUIAndProgress(int progress) {

        overProgress = ShutDownUtils.setShutDownNum(progress);

        setHideShutDownIV(progress);
    }

    /**
     * Confirming sends 0 for an immediate shutdown and then closes the timer without sending -1,
     * so the 0 is not overridden. Declining falls back to step 4's time, sends it and moves the
     * bar to step 4.
     */
    private void nowShutDownDialog() {
        mDelSongSingleDiog = new DeleteSongSingleDiog(this, "立即关机？", "");
        mDelSongSingleDiog.setPositiveText("关机");
        mDelSongSingleDiog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shutDown(0);
                setSeekBar(0);
                closeShutDown(false);
                mDelSongSingleDiog.cancel();
                showDisConnOnUi();
            }
        });
        mDelSongSingleDiog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelSongSingleDiog.cancel();
                setShutDownTopTextUIAndProgress(4);
                shutDown(overProgress);
                setSeekBar(4);
            }
        });
        mDelSongSingleDiog.show();
    }


    /**
     * mseekBar is null when the bar was not found, so this is wrapped like the other view updates.
     */
    private void setSeekBar(int num) {
        try {
            mseekBar.setProgress(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With send true, num is sent to the device and becomes the countdown. With send false, num
     * came from the device, and callers set overProgress themselves before the call. The bar moves
     * to the step ShutDownUtils.setShutDownTVNum picks for num.
     */
    private void openShutDown(int num, boolean send) {
        openBut.setBackgroundResource(R.drawable.background_shutdown_open);
        timetv.setVisibility(View.VISIBLE);
        openButText.setText("已开启");
        if (send) {
            shutDown(num);
            overProgress = num;
        }
        timetv.setText(StringUtils.setTimeStr(num));
        setSeekBar(ShutDownUtils.setShutDownTVNum(num));

        handlerTime();
        shutDownFlag = true;
    }

    /**
     * send true sends -1 to cancel the timer on the device; false only resets the UI, either after
     * something else was sent or when the device reported no timer.
     */
    private void closeShutDown(boolean send) {
        openBut.setBackgroundResource(R.drawable.background_shutdown_not_open);
        openButText.setText("未开启");
        timetv.setVisibility(View.INVISIBLE);
        if (send) {
            shutDown(-1);
        }
        setSeekBar(0);
        mHandler.removeCallbacks(shutDownTimeRun);
        shutDownFlag = false;
    }

    /**
     * Reuses one runnable instance so that removeCallbacks(shutDownTimeRun) can cancel it. Posting
     * it again while it is still scheduled would start a second chain, which is why the fetch
     * callbacks remove it first.
     */
    public void handlerTime() {
        shutDownTimeRun = getShutDownTimeRunInstance();
        mHandler.post(shutDownTimeRun);
    }

    public ShutDownTimeRun getShutDownTimeRunInstance() {

        return shutDownTimeRun != null ? shutDownTimeRun : new ShutDownTimeRun();
    }

    /**
     * Ticks once a second on the main thread through mHandler, showing the seconds left and then
     * decrementing them. Example: overProgress 2 shows 2 and drops to 1, then shows 1, drops to 0,
     * and sends the shutdown. At negative values it keeps rescheduling but does nothing.
     */
    class ShutDownTimeRun implements Runnable {

        @Override
        public void run() {
            // The next tick is posted first, so the removeCallbacks below cancels exactly that
            // tick and ends the chain.
            mHandler.postDelayed(this, 1000);
            if (overProgress >= 0) {

                timetv.setText(StringUtils.setTimeStr(overProgress));
                /**
                 * 设置UItimetv
                 */
                overProgress--;
                if (overProgress <= 0) {
                    timetv.setVisibility(View.INVISIBLE);
                    Logs.i("开始关机:" + overProgress);
                    timetv.setText(StringUtils.setTimeStr(overProgress));

                    //发送关机命令
                    shutDown(0);



                    openBut.setBackgroundResource(R.drawable.background_shutdown_not_open);
                    openButText.setText("未开启");

                    setSeekBar(0);
                    mHandler.removeCallbacks(shutDownTimeRun);
                    shutDownFlag = false;

                    Toast.makeText(PlayModeActivity.this, "正在关机", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Background
    void shutDown(int num) {
        if (DeviceUtil.isPt()) {
            String str = mMainRest.setShutdown(num);
            Logs.i("str:"+str+"  num:"+num);
            if (str != null && str.equals("OK")) {
                Logs.i("设置关机成功");
            }
        } else {
            getCrazyboaApplication().getController().setShutDown(num, new InstructionManager.InstructionCallback() {
                @Override
                public void callback(String str) {
                    Logs.i("关机功能返回值：" + str);
                }
            });
        }
    }

    @Background
    void getShutDown() {
        String time = mMainRest.getShutdown();
        Logs.i("time:" + time);
        // an empty string also matches the pattern but cannot be parsed
        if (isNumeric(time) && time.length() > 0) {
            Logs.i(time);

            mShutDownTime = Integer.parseInt(time);
            if (mShutDownTime == 0) {
                mShutDownTime = -1;
            }
            if (mShutDownTime != -1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any scheduled tick is removed first so openShutDown does not start a
                        // second chain.
                        if (shutDownTimeRun != null) {
                            Logs.i("线程不为空，删除掉，不然会多个线程");
                            mHandler.removeCallbacks(shutDownTimeRun);
                        }
                        // Cleared before openShutDown, which sets it again once the timer UI is
                        // open.
                        shutDownFlag = false;
                        initShutDownUI();
                        overProgress = mShutDownTime;
                        openShutDown(overProgress, false);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭seekbar
                        initShutDownUI();
                        closeShutDown(false);
                    }
                });
            }
        }

        Logs.i("mShutDownTime:" + mShutDownTime);
    }


    /**
     * Reads the timer from the controller as JSON with a "second" field. If the parse fails,
     * mShutDownTime keeps its earlier value. UI work is sent through runOnUiThread.
     */
    public void getCSShutDown() {
        getCrazyboaApplication().getController().getShutDown(new InstructionManager.InstructionCallback() {
            @Override
            public void callback(String str) {
                if (str != null) {
                    Logs.i("取得关机功能返回值：" + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        mShutDownTime = jsonObject.getInt("second");//秒数
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (mShutDownTime != -1) {
                        Logs.i("val != -1    :" + mShutDownTime);
                        overProgress = mShutDownTime;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (shutDownTimeRun != null) {
                                    Logger.i("线程不为空，删除掉，不然会多个线程");
                                    mHandler.removeCallbacks(shutDownTimeRun);
                                }
                                shutDownFlag = false;
                                initShutDownUI();
                                overProgress = mShutDownTime;
                                openShutDown(overProgress, false);
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initShutDownUI();
                                closeShutDown(false);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 利用正则表达式判断字符串是否是数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str){
        boolean booleanNum = false;
        if (str != null) {
            Pattern pattern = Pattern.compile("[0-9]*");
            booleanNum = pattern.matcher(str).matches();
        }
        return booleanNum;
    }

    /**
     * Steps 0 to 5 match array positions: the chosen step hides its icon and shows its label in
     * white, and every other step shows its icon with a gray label. Example: id 2 hides
     * shutdown_iv_b and whitens shutdown_time_b. Nothing changes while the menu is closed, and an
     * id outside 0 to 5 marks no step.
     */
    private void setHideShutDownIV(int id) {

        int[] arr = {
                R.id.shutdown_iv_none,
                R.id.shutdown_iv_a,
                R.id.shutdown_iv_b,
                R.id.shutdown_iv_c,
                R.id.shutdown_iv_d,
                R.id.shutdown_iv_e

        };
        int[] arrtime = {
                R.id.shutdown_time_none,
                R.id.shutdown_time_a,
                R.id.shutdown_time_b,
                R.id.shutdown_time_c,
                R.id.shutdown_time_d,
                R.id.shutdown_time_e

        };
        for (int i = 0; i < arr.length; i++) {
            if (resideMenu.isOpened()) {
                if (id == i) {
                    findViewById(arr[i]).setVisibility(View.GONE);
                    ((TextView)findViewById(arrtime[i])).setTextColor(Color.WHITE);
                } else {
                    findViewById(arr[i]).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(arrtime[i])).setTextColor(getResources().getColor(R.color.musicsinks_smalltext_gray));
                }
            }
        }
    }
}
