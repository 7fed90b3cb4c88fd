/*
 * Shows the four playback sources of a device in AP mode and a side menu with device status,
 * volume and a shutdown timer. Tapping a source opens that source's page at once if the device is
 * already in it. Otherwise it shows a loading dialog and sends a background mode-change request.
 * The shutdown timer shares overProgress (seconds left), shutDownFlag and one ShutDownTimeRun
 * posted on mHandler, which counts down once per second. Its state is filled from the device when
 * the menu opens, and is changed by the toggle button or the step seekbar.
 */
package com.solvibex.client.activity;

import android.os.Handler;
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
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.ShutDownUtils;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.diog.DeleteSongSingleDiog;
import com.solvibex.client.view.residemenu.ResideMenu;
import com.solvibex.client.view.residemenu.ResideMenuItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * AP模式下切换至：本地、USB、LineIn、蓝牙的主页面
 */
@EActivity(R.layout.activity_ap_playmode)
public class ApPlayModeActivity extends BaseActivity implements View.OnClickListener, IDisConnect, IConnect{

    /**
     * Built in initResideMenu during initViews; initShutDownUI and initVolume rebuild it if their
     * item is still null.
     */
    private ResideMenu resideMenu;

    private ResideMenuItem mItemTitle, mItemHomePage,mItemSetting, mItemChangeDevice, mItemOtherSet, mVolume, mItemShutdown,mDevice;

    /**
     * Selection overlays; changeModeSelect makes at most one of them visible, the one matching the
     * current mode.
     */
    @ViewById(R.id.playmode_local_music_select) GifImageView mCloudMusicSelect;
    @ViewById(R.id.playmode_usb_select)         GifImageView mUsbSelect;
    @ViewById(R.id.playmode_bluetooth_select)   GifImageView mBluetoothSelect;
    @ViewById(R.id.playmode_line_in_select)     GifImageView mLineInSelect;

    @App                                    CrazyboaApplication mApp;

    /**
     * Copied into mBaseCanBack by initExtras, which AndroidAnnotations runs once extras are
     * injected.
     */
    @Extra                                  boolean canBack;
    @Extra                                  boolean clearAct;

    @AfterExtras
    void initExtras(){
        mBaseCanBack = canBack;
    }

    /**
     * Taken from the mVolume menu item by initVolume; it stays null until then, which is why
     * updateSeekBar checks it.
     */
    private SeekBar mVolumeSB;

    @AfterViews
    void initViews() {
        // The menu must exist first, because initShutDownUI and initVolume read views out of its
        // items.
        initResideMenu();
        initShutDownUI();
        initVolume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the highlight follows a mode that changed while another
        // page was in front.
        changeModeSelect();
    }

    @Override
    protected void onDestroy() {
        // ShutDownTimeRun posts itself again every second, so without this removal it would keep
        // ticking after the activity is gone.
        mHandler.removeCallbacks(shutDownTimeRun);
        super.onDestroy();
    }

    /**本地音乐*/
    @Click(R.id.playmode_local_music)
    void clickLocalMusic() {
        // These mode strings are the same values compared against DeviceUtil.getCurrentPtMode in
        // judgeMode and changeModeSelect.
        judgeMode("wifi");
    }

    /**USB*/
    @Click(R.id.playmode_usb)
    void clickUSB() {
        judgeMode("udisk");
    }

    /**Line-In*/
    @Click(R.id.playmode_line_in)
    void clickLineIn() {
        judgeMode("line-in");
    }

    /**蓝牙*/
    @Click(R.id.playmode_bluetooth)
    void clickBluetooth() {
        judgeMode("bluetooth");
    }

    @Click(R.id.playmode_setting)
    void clickSetting() {
        resideMenu.openMenu(0);
    }

    /**判断当前模式，跳转到指定模式*/
    public void judgeMode(String changeToMode) {
        // Same mode: no request is sent and no loading dialog is shown before navigating.
        if (DeviceUtil.getCurrentPtMode().equals(changeToMode)) {   //指定模式与当前模式一致，直接跳转页面
            gotoModeAct(changeToMode);
        } else {                                                    //指定模式与当前模式不一致，先切换模式
            // An unknown mode string shows no dialog but is still sent to changeModeByNet.
            switch (changeToMode) {
                case "wifi":
                    showLoadingDialog("正在切换到手机本地模式", false, null);
                    break;
                case "line-in":
                    showLoadingDialog("正在切换到Line-In模式", false, null);
                    break;
                case "bluetooth":
                    showLoadingDialog("正在切换到蓝牙模式", false, null);
                    break;
                case "udisk":
                    showLoadingDialog("正在切换到U盘模式", false, null);
                    break;
            }
            // Nothing navigates after the request here; the page changes only through gotoModeAct,
            // which also dismisses the loading dialog.
            changeModeByNet(changeToMode);//切换模式
        }
    }

    /**切换音乐模式*/
    @Background
    void changeModeByNet(String changeToMode) {
        // Runs on a background thread through @Background, so the HTTP call does not block the UI
        // thread.
        Logger.i("调用Http接口.把模式切换为>>>"+changeToMode);
        mMainRest.changeMode(changeToMode);
    }

    /**跳转页面到指定模式的页面*/
    @UiThread
    public void gotoModeAct(String mode){
        mSweetAlertDialog.dismiss();
        // Each known mode starts its page with canBack set and finishes this one, so Back does not
        // return here. Only the wifi page is started without isApMode. An unknown mode only
        // dismisses the dialog.
        switch(mode){
            case "wifi":
                ApLocalMusicActivity_.intent(this).canBack(true).start();
                finish();
                break;
            case "bluetooth":
                BluetoothModeActivity_.intent(this).canBack(true).isApMode(true).start();
                finish();
                break;
            case "udisk":
                UsbModeActivity_.intent(this).canBack(true).isApMode(true).start();
                finish();
                break;
            case "line-in":
                LineInModeActivity_.intent(this).canBack(true).isApMode(true).start();
                finish();
                break;
        }
    }

    /**修改图标的选中表示状态*/
    @UiThread
    void changeModeSelect() {
        //隐藏所有选中图标
        if (mCloudMusicSelect.isShown()) {
            // isShown also needs every ancestor to be visible, so an icon inside a hidden parent
            // keeps its own visibility here.
            mCloudMusicSelect.setVisibility(View.INVISIBLE);
        }
        if (mUsbSelect.isShown()) {
            mUsbSelect.setVisibility(View.INVISIBLE);
        }
        if (mBluetoothSelect.isShown()) {
            mBluetoothSelect.setVisibility(View.INVISIBLE);
        }
        if (mLineInSelect.isShown()) {
            mLineInSelect.setVisibility(View.INVISIBLE);
        }

        //当前模式显示选中图标
        if (DeviceUtil.getCurrentPtMode().equals("wifi")) {
            // If the current mode matches none of the four strings, every icon stays hidden.
            mCloudMusicSelect.setVisibility(View.VISIBLE);
        } else if (DeviceUtil.getCurrentPtMode().equals("udisk")) {
            mUsbSelect.setVisibility(View.VISIBLE);
        } else if (DeviceUtil.getCurrentPtMode().equals("line-in")) {
            mLineInSelect.setVisibility(View.VISIBLE);
        } else if (DeviceUtil.getCurrentPtMode().equals("bluetooth")) {
            mBluetoothSelect.setVisibility(View.VISIBLE);
        }
    }

    private void initResideMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackgroundResource(R.mipmap.main_bg);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.8f);
        // Swipe direction 1 is disabled here; the open-menu listener later re-enables direction 0,
        // and the seekbars toggle direction 0 while dragging.
        resideMenu.setSwipeDirectionDisable(1);
        DeviceDisplay mDeviceDisplay = DeviceUtil.getmDeviceDisplay();
        // Falls back to the sh1 icon for any device type other than C1S or PT1.
        int typeLog = R.mipmap.icon_sh1_log;
        //根据设备设置菜单图标
        if (mDeviceDisplay.getDeviceType().equals("C1S")){
            typeLog = R.mipmap.icon_c1s_screen;
        }else if(mDeviceDisplay.getDeviceType().equals("PT1")){
            typeLog =R.mipmap.icon_pt1_log;
        }

        mItemTitle = new ResideMenuItem(this, R.mipmap.fragment_home_title_user, "测試者N0.1","",0);
        mItemHomePage = new ResideMenuItem(this, "",4);
        mDevice = new ResideMenuItem(this, typeLog, mDeviceDisplay.getDeviceName(),mDeviceDisplay.getTypeName(),3);
        // showConnOnUi and showDisConnOnUi write the online state into this view.
        tv_link = mDevice.getTv_link();
        mItemChangeDevice = new ResideMenuItem(this, "更换设备",1);
        mItemOtherSet = new ResideMenuItem(this, "其他设置",1);
        mItemShutdown = new ResideMenuItem(this, R.mipmap.ic_launcher,"定时关机","00:00");
        mVolume=new ResideMenuItem(this, "音量控制");
        mItemSetting = new ResideMenuItem(this, R.mipmap.icon_residemenu_settings,"设置","",2);

        mItemTitle.setOnClickListener(this);
        mItemHomePage.setOnClickListener(this);
        mDevice.setOnClickListener(this);
        mItemChangeDevice.setOnClickListener(this);
        mItemOtherSet.setOnClickListener(this);
        // Only the toggle button inside the shutdown item gets the listener, so onClick identifies
        // it by view id rather than by item identity.
        mItemShutdown.findViewById(R.id.sd_ll_isopen).setOnClickListener(this);
        mItemSetting.setOnClickListener(this);

        initNormalMenu();
    }

    public void initNormalMenu() {
        // Items appear in this order: home page, device, shutdown timer, volume, other settings.
        resideMenu.addMenuItem(mItemHomePage, 0);
        resideMenu.addMenuItem(mDevice, 0);
        resideMenu.addMenuItem(mItemShutdown, 0);
        resideMenu.addMenuItem(mVolume, 0);

        resideMenu.addMenuItem(mItemOtherSet, 0);
    }

    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    @Override
    public void onClick(View v) {
        // Home page and device taps are matched only so that they do nothing.
        if(v==mItemHomePage){
            // no action
        }else if(v==mItemTitle){
            LoginActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        }else if(v==mDevice){
            // no action
        }else if(v==mItemChangeDevice){
            ChooseScreenActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        }else if(v.getId()==R.id.sd_ll_isopen){
            // View references are refreshed before toggling. 1800 seconds, 30 minutes, is the
            // timer length used when the toggle turns it on.
            initShutDownUI();
            openOrCloseShutDown(1800);
        }else if(v==mItemOtherSet){
            SettingActivity_.intent(this).canBack(true).start();
            resideMenu.closeMenu();
        }
    }
    /** 点击事件*/
    @Click(R.id.main_left_menu_button)
    void clickOpenMenu() {
        resideMenu.openMenu(0);
    }

    public void initAPMenu() {
        // Adds the change-device and shutdown items.
        resideMenu.addMenuItem(mItemChangeDevice, 0);

        resideMenu.addMenuItem(mItemShutdown, 0);
    }

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            // Each opening refreshes the shutdown views, asks the device for its timer only if the
            // UI shows it off, re-requests the volume and re-enables swipe direction 0.
            initShutDownUI();
            initShutDown();
            initVolume();
            resideMenu.removeSwipeDirectionDisable(0);
        }

        @Override
        public void closeMenu() {
        }
    };

    @Override
    public void connect() {
        showConnOnUi();
    }

    @Override
    public void disConnect() {
        showDisConnOnUi();
    }

    private TextView tv_link;
    /**
     * 设置设备在线状态离线
     */
    @UiThread
    void showDisConnOnUi(){
        // tv_link is null before initResideMenu runs; the catch swallows that case.
        try {
            tv_link.setText(R.string.notlink);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 设置设备在线状态在线
     */
    @UiThread
    void showConnOnUi(){
        try {
            tv_link.setText(R.string.link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //////////////////////////////////////////音量ui
    private void initVolume(){
        Logs.i("初始化音量seekbar、");
        try {
            // Called from menu opening as well as initViews, so the menu is built on demand.
            if(mVolume==null){//没有，则初始化
                initResideMenu();
            }
            mApp.getController().getVolume();       //发送获得音量指令，等待响应,响应中修改音量seekbar的进度
            mVolumeSB = mVolume.getmVolumeSB();     //初始化滚动条
            // A new listener replaces the old one on every call.
            mVolumeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Direction 0 swipes are disabled while dragging and restored on release.
                    getResideMenu().setSwipeDirectionDisable(0);
                    Logs.i("滚动条开始滚动");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Logs.i("滚动条结束滚动");
                    getResideMenu().removeSwipeDirectionDisable(0);
                    // The volume is sent only on release, not on every progress change, so
                    // dragging causes one request.
                    setVolume(seekBar.getProgress());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateSeekBar(int progress,int max) {
        if(mVolumeSB!=null) {
            // Max is set before progress so the value is not clamped to the old max. For example,
            // with the default max 100, setting progress 150 before max 200 would leave it at 100.
            mVolumeSB.setMax(max);
            mVolumeSB.setProgress(progress);
        }
    }

    /**
     * Runs off the UI thread because the controller call is a device request.
     */
    @Background(serial = "setVolume")                                            //serial保证请求按调用顺序依次发出
    public void setVolume(int volume){
        mApp.getController().setVolume(volume);
    }

    //////////////////关机定时功能
    private void openShutDown(int num, boolean isNew) {
        // With isNew the time is sent to the device and stored; otherwise the caller has already
        // set overProgress from a device reply. In both cases the UI and countdown start and
        // shutDownFlag becomes true.
        openBut.setBackgroundResource(R.drawable.background_shutdown_open);
        timetv.setVisibility(View.VISIBLE);
        openButText.setText("已开启");
        if(isNew){
            shutDown(num);
            overProgress=num;
        }
        timetv.setText(StringUtils.setTimeStr(num));
        setSeekBar(ShutDownUtils.setShutDownTVNum(num));
        // ShutDownTimeRun re-posts itself, so posting it while a post is pending would make it
        // tick twice a second; callers either check the off state or remove callbacks first.
        handlerTime();
        shutDownFlag = true;
    }
    public void openOrCloseShutDown(int num) {
        // shutDownFlag decides the direction of the toggle.
        if (shutDownFlag) {//开着，关闭
            closeShutDown(true);
        } else {//没有开，开启。
            openShutDown(num, true);
        }
    }
    private void closeShutDown(boolean isNew) {
        openBut.setBackgroundResource(R.drawable.background_shutdown_not_open);
        openButText.setText("未开启");
        timetv.setVisibility(View.INVISIBLE);
        // Only a user-initiated close sends -1 to the device; closes that reflect a device reply
        // only reset the UI.
        if (isNew) {
            shutDown(-1);
        }
        setSeekBar(0);
        // Stops the per-second countdown.
        mHandler.removeCallbacks(shutDownTimeRun);
        shutDownFlag = false;
    }

    private void setSeekBar(int num){
        mseekBar.setProgress(num);
    }

    private int seekBarLinearHeight;

    private SeekBar mseekBar;
    private TextView timetv, openButText;
    private LinearLayout seekbarlinear, openBut;

    private void initShutDownUI() {
        try {
            if(mItemShutdown==null){
                initResideMenu();
            }

            seekbarlinear = (LinearLayout) mItemShutdown.findViewById(R.id.view_side_listitem);
            openBut = (LinearLayout) mItemShutdown.findViewById(R.id.sd_ll_isopen);
            openButText = (TextView) mItemShutdown.findViewById(R.id.sd_tv_open);
            timetv = (TextView) mItemShutdown.findViewById(R.id.sd_tv_time);

            // Looked up through the activity rather than mItemShutdown, so it relies on the menu
            // views being inside the activity's hierarchy.
            mseekBar = (SeekBar) findViewById(R.id.seekBar);
            // getHeight returns 0 if the item has not been laid out yet.
            seekBarLinearHeight = seekbarlinear.getHeight();
            if (mseekBar != null) {
                // Replaced on each call, so repeated calls leave a single listener.
                mseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Logs.i("gaibiangaibian改变"+progress);
                        // The step highlight follows the thumb during dragging.
                        setHideShutDownIV(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        getResideMenu().setSwipeDirectionDisable(0);
                        Logger.i("滚动条开始滚动** ");
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        getResideMenu().removeSwipeDirectionDisable(0);
                        int progress = seekBar.getProgress();
                        // Converts the step to seconds in overProgress through ShutDownUtils and
                        // updates the highlight.
                        setShutDownTopTextUIAndProgress(progress);

                        Logs.i("tingzhi停止：" + overProgress);
                        // Step 0 cancels the timer and steps 1 to 4 send the chosen time. Step 5
                        // sets 90 minutes (90*60 = 5400 seconds) and asks before shutting down at
                        // once.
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
                                overProgress = 90*60;
                                nowShutDownDialog();
                                break;
                        }
                        // A timer that was off starts counting locally without sending again; for
                        // steps 1 to 4 the time was already sent above.
                        if (openButText.getText().toString().equals("未开启")) {
                            if(progress!=0)
                                openShutDown(overProgress, false);
                        }
                        timetv.setText(StringUtils.setTimeStr(overProgress));
                        // An overProgress of -1 leaves the time text hidden.
                        if (overProgress == -1) {
                            timetv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initShutDown() {
        String openOrClose = openButText.getText().toString();
        Logs.i("openButText  " + openOrClose);
        // A running timer keeps its local countdown; the device is queried only when the UI shows
        // it off. PT devices are asked over HTTP, others through the controller.
        if (openOrClose.equals("未开启")) {
            if (DeviceUtil.isPt())
                getShutDown();
            else
                getCSShutDown();
        }
    }
    private void setShutDownTopTextUIAndProgress(int progress) {
        //取得定时关机时间
        overProgress = ShutDownUtils.setShutDownNum(progress);
        setHideShutDownIV(progress);
    }
    private DeleteSongSingleDiog mDelSongSingleDiog;
    /**
     * Confirming sends 0 and closes the UI with isNew false, so no -1 follows the 0; it also marks
     * the device offline. Cancelling falls back to step 4 and sends that time.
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
                setSeekBar(4);
                shutDown(overProgress);
            }
        });
        mDelSongSingleDiog.show();
    }

    /**
     * Seconds left on the timer, shared by the countdown, the seekbar handlers and the device
     * replies.
     */
    private int overProgress;

    /**
     * Kept in a field so removeCallbacks can find the pending post of the same instance.
     */
    private ShutDownTimeRun shutDownTimeRun;
    /**
     * True while the countdown runs; openShutDown sets it and closeShutDown and the countdown's
     * end clear it.
     */
    boolean shutDownFlag = false;
    private Handler mHandler = new Handler();
    private int second = -1;

    public void handlerTime() {
        shutDownTimeRun = getShutDownTimeRunInstance();
        mHandler.post(shutDownTimeRun);
    }

    public ShutDownTimeRun getShutDownTimeRunInstance() {
        // Reusing one instance keeps every removeCallbacks call aimed at whatever is pending.
        return shutDownTimeRun != null ? shutDownTimeRun : new ShutDownTimeRun();
    }



    @Background
    void shutDown(int time) {
        if (DeviceUtil.isPt()) {
            String str = mMainRest.setShutdown(time);
            Logs.i("str:" + str + "  num:" + time);
            // Only a reply of "OK" is logged as success; any other reply is ignored.
            if (str != null && str.equals("OK")) {
                Logs.i("设置关机成功");
            }
        } else {
            getCrazyboaApplication().getController().setShutDown(time, new InstructionManager.InstructionCallback() {
                @Override
                public void callback(String val) {
                    Logs.i("关机功能返回值：" + val);
                }
            });
        }
    }
    /**
     * Static, so the value is shared by all instances and survives recreation of the activity.
     */
    private static int mShutDownTime=-1;
    @Background
    void getShutDown() {
        String time = mMainRest.getShutdown();
        Logs.i("time:" + time);
        // A null or non-digit reply changes nothing. Because "-1" fails the digit test, a device
        // reply of -1 is ignored too.
        if (isNumeric(time)) {
            Logs.i(time);
            mShutDownTime = Integer.parseInt(time);

            // A reply of 0 is treated the same as no timer.
            if(mShutDownTime==0)
                mShutDownTime = -1;

            if(mShutDownTime!= -1) {
                // This method runs in the background, so view changes are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(shutDownTimeRun!=null){//定义了，线程不为空。删除掉。不然会多个线程
                            Logs.i("线程不为空，删除掉，不然会多个线程");
                            mHandler.removeCallbacks(shutDownTimeRun);
                        }
                        // Cleared so openShutDown can set it again from a known state.
                        shutDownFlag = false;
                        initShutDownUI();
                        overProgress = mShutDownTime;//得到关机时间
                        openShutDown(overProgress, false);//开启关机内部task
                    }
                });
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initShutDownUI();//加载定时UI
                        closeShutDown(false);
                    }
                });
            }
        }
        Logs.i("mShutDownTime:" + mShutDownTime);
    }
    public void getCSShutDown() {
        getCrazyboaApplication().getController().getShutDown(new InstructionManager.InstructionCallback() {//回调在数据返回时才会执行
            @Override
            public void callback(String val) {
                // If JSON parsing fails, mShutDownTime keeps its earlier value, possibly from a
                // previous reply, since the field is static.
                if (val != null) {
                    Logs.i("取得关机功能返回值：" + val);
                    try {
                        JSONObject jsonObject = new JSONObject(val);
                        mShutDownTime = jsonObject.getInt("second");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (mShutDownTime != -1) {
                        Logs.i("val != -1    :" + mShutDownTime);
                        // Set here on the callback thread and set again on the UI thread before
                        // use.
                        overProgress = mShutDownTime;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(shutDownTimeRun!=null){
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
                                initShutDownUI();//加载定时UI
                                closeShutDown(false);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * True only for one or more ASCII digits; null gives false. A digit string beyond int range
     * still matches, and Integer.parseInt in getShutDown then throws.
     */
    public static boolean isNumeric(String str) {
        boolean flag = false;
        Pattern pattern;
        Matcher isNum;
        if (str != null) {
            pattern = Pattern.compile("[0-9]+");
            isNum = pattern.matcher(str);
            flag = isNum.matches();
        }
        return flag;
    }

    /**
     * Runs on the main thread through mHandler. Each tick shows overProgress, then subtracts one.
     * Starting at 2: the first tick shows 2 and leaves 1; the second shows 1, reaches 0, sends
     * shutDown(0) and resets the UI.
     */
    class ShutDownTimeRun implements Runnable {
        @Override
        public void run() {
            // Re-posted before the check so the loop keeps going; the removeCallbacks below
            // cancels this very post when the count ends.
            mHandler.postDelayed(this, 1000);
            // A negative count keeps re-posting without changing anything until callbacks are
            // removed.
            if (overProgress >= 0) {
                timetv.setText(StringUtils.setTimeStr(overProgress));
                overProgress--;
                if (overProgress <= 0) {
                    timetv.setVisibility(View.INVISIBLE);
                    Logs.i("开始关机:" + overProgress);
                    timetv.setText(StringUtils.setTimeStr(overProgress));
                    // Sends 0, the same value the confirm dialog uses for shutting down at once.
                    shutDown(0);
                    openBut.setBackgroundResource(R.drawable.background_shutdown_not_open);
                    openButText.setText("未开启");
                    setSeekBar(0);
                    mHandler.removeCallbacks(shutDownTimeRun);
                    shutDownFlag = false;
                    Toast.makeText(ApPlayModeActivity.this,"正在关机",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    private void setHideShutDownIV(int progress) {
        // One icon and one label per seekbar step, indexes 0 to 5.
        int[] progressIVList = {R.id.shutdown_iv_none, R.id.shutdown_iv_a, R.id.shutdown_iv_b, R.id.shutdown_iv_c, R.id.shutdown_iv_d, R.id.shutdown_iv_e};
        int[] progressTVList = {R.id.shutdown_time_none, R.id.shutdown_time_a, R.id.shutdown_time_b, R.id.shutdown_time_c, R.id.shutdown_time_d, R.id.shutdown_time_e};

        for (int i = 0; i < progressIVList.length; i++) {
            // Nothing changes while the menu is closed. The selected step hides its icon and turns
            // its label white; other steps show their icon with a gray label.
            if(resideMenu.isOpened()) {
                if (progress == i) {
                    findViewById(progressIVList[i]).setVisibility(View.GONE);
                    ((TextView) findViewById(progressTVList[i])).setTextColor(0xffffffff);
                } else {
                    findViewById(progressIVList[i]).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(progressTVList[i])).setTextColor(getResources().getColor(R.color.musicsinks_smalltext_gray));
                }
            }
        }
    }
}
