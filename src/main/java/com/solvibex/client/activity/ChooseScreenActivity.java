/*
 * Lists speaker devices found on the local network and connects to the one the user picks. The
 * adapter starts from the application's device list. UDP discovery through UdpServiceManager adds
 * to it, with each callback moved onto the UI thread and skipped when its IP or UUID is already
 * listed. When the screen cannot go back, the last connected device is read from preferences as
 * JSON, and a five second timer keeps checking the adapter for its UUID so it can reconnect on its
 * own. An empty list starts a ten second timer that reveals a help text, which doubles as a
 * refresh button.
 */
package com.solvibex.client.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.DeviceAdapter;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.entity.LastConnMessage;
import com.solvibex.client.interfaces.IDeviceChange;
import com.solvibex.client.manager.UdpServiceManager;
import com.solvibex.client.util.BaseAppManager;
import com.solvibex.client.util.CountDownTimerUtil;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.GsonUtil;
import com.solvibex.client.util.LogUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.WifiUtil;

import java.util.Iterator;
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
import org.teleal.cling.model.meta.Device;

/**
 * 选择设备界面
 */
@SuppressLint("NewApi")
@EActivity(R.layout.activity_chosescreen)
public class ChooseScreenActivity extends BaseActivity implements IDeviceChange {
    @App
    CrazyboaApplication app;
    /**
     * When false, initData also tries to reconnect the last used device, and the value is copied
     * into mBaseCanBack.
     */
    @Extra
    boolean canBack;//是否可以返回
    @Extra
    boolean clearAct;//是否清空所有act
    @ViewById(R.id.header_left_text)
    TextView mLeftTextView;
    @ViewById(R.id.header_right_text)
    TextView mRightTextView;
    @ViewById(R.id.header_title)
    TextView mTitleTextView;
    @ViewById(R.id.activity_chosescreen_devicelist)
    ListView mListView;
    @ViewById(R.id.activity_chosescreen_tips_tv)
    TextView mTipsTv;
    @ViewById(R.id.searchTv)
    TextView searchTv;
    private DeviceAdapter mDeviceAdapter;
    private UdpServiceManager udpServiceManager;
    //尝试重连上次设备的倒计时
    CountDownTimerUtil countDownTimer;
    //10秒钟后显示提示语，无设备扫描的情况
    CountDownTimerUtil countDownTwo;

    /**
     * Set true when refreshAdapter finds no devices and false once there are some. countDownTwo
     * reads it only when it finishes, so a device that arrives within the ten seconds keeps the
     * help text hidden.
     */
    private boolean isShowTV = false;

    /**
     * AndroidAnnotations runs this once the extras are read and before initData. With clearAct the
     * activity stack is cleared down to this screen.
     */
    @AfterExtras
    void initExtras() {
        DeviceUtil.isWantChangDev = true;
        mBaseCanBack = canBack;
        if (clearAct) {
            BaseAppManager.getInstance().clearToTop();
        }
    }

    @AfterInject
    void initData() {
        mDeviceAdapter = new DeviceAdapter(this);
        mDeviceAdapter.setData(app.getDeviceList());
        udpServiceManager = new UdpServiceManager();
        udpServiceManager.setOnReceiveDataListener(new UdpServiceManager.OnReceiveDataListener() {
            @Override
            public void onReceive(final DeviceDisplay deviceDisplay) {
                // checkDevice changes the adapter, so the callback is posted through runOnUiThread
                // instead of running wherever the UDP manager calls it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkDevice(deviceDisplay);
                    }
                });
            }
        });
        udpServiceManager.start();
        // Automatic reconnection only happens when this screen is an entry point without back
        // navigation.
        if (!canBack) {
            String lastDeviceMes = CrazyboaApplication.getInstance().getPrefsUtil().lastDeviceType().get();
            if (!TextUtils.isEmpty(lastDeviceMes)) {
                //将 lastMes 变为Bean
                LastConnMessage lastConnMessage = GsonUtil.getBean(lastDeviceMes, LastConnMessage.class);
                // A string that fails to turn into a LastConnMessage is logged as it stands, and
                // no reconnect is tried.
                if (lastConnMessage != null) {
                    tryReConnDev(lastConnMessage);
                } else {
                    LogUtil.i("sp LastConnMes to Bean error>" + lastDeviceMes);
                }
            } else
                LogUtil.i("lastDeviceMes string is null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示需要连接 同一个WiFi的提示语
        String tipStr = "您的音箱需要和手机连接同一个wifi网络(" + WifiUtil.getSSID(this) + ")";
        mTipsTv.setText("" + tipStr);
        // Restarts discovery if it was stopped, for example by clickAddDevice before it opened the
        // guide screen.
        if (!udpServiceManager.isLife()) {
            udpServiceManager.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        udpServiceManager.stop();
    }

    @AfterViews
    void initViews() {
        mLeftTextView.setText("返回");
        mTitleTextView.setText("音箱列表");
        mRightTextView.setText("添加");
        //显示需要连接 同一个WiFi的提示语
        String tipStr = "您的音箱需要和手机连接同一个wifi网络(" + WifiUtil.getSSID(this) + ")";
        mTipsTv.setText("" + tipStr);
        mListView.setAdapter(mDeviceAdapter);
        // refreshAdapter is @UiThread, so the first refresh is posted. An empty initial list
        // starts the ten second help countdown here.
        refreshAdapter();
    }

    /**
     * 尝试重连上次 最后的连接设备
     */
    @UiThread
    void tryReConnDev(final LastConnMessage lastConnMessage) {
        try {
            showLoadingDialog("现在尝试重新连接", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the loading dialog stops the timer and runs its finish step, which
                    // hides the dialog.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            });
            // Built with a 5000 ms span and a 1000 ms step. Each tick rechecks the adapter's
            // current data, so a device discovered after the dialog opened can still be matched.
            countDownTimer = new CountDownTimerUtil(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //检查一波
                    judgeReConn(mDeviceAdapter.getData(), lastConnMessage);
                }

                @Override
                public void onFinish() {
                    hideDialog();
                    LogUtil.i("countDownTimer check local device onFinish");
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否已经 发现设备，搜索到才进行重连
     *
     * @param deviceDisplayList 设备列表
     * @param lastConnMessage   上次连接设备信息
     */
    synchronized void judgeReConn(List<DeviceDisplay> deviceDisplayList, LastConnMessage lastConnMessage) {
        for (DeviceDisplay deviceDisplay : deviceDisplayList) {
            //找到最后连接的设备，然后连接
            if (deviceDisplay.getDeviceUuid().equals(lastConnMessage.getUuid())) {
                countDownTimer.cancel();
                connect(deviceDisplay);
                break;
            }
        }
    }

    @ItemClick(R.id.activity_chosescreen_devicelist)
    void clickDevice(int position) {
        //点连接后，清除所  回退，和已经连接的activity
        BaseAppManager.getInstance().clearToTop();
        // The back stack is cleared and back is disabled before connecting, so the user cannot
        // return to a screen left over from an earlier connection while this one is in progress.
        mBaseCanBack = false;
        DeviceDisplay deviceDisplay = (DeviceDisplay) mListView.getItemAtPosition(position);
        Logger.i("click Device IP>>" + deviceDisplay.getIp());
        showLoadingDialog("连接设备中", true, null);
        connect(deviceDisplay);
    }

    @Click(R.id.header_left_text)
    void clickBack() {
        // Routes the header button through onKeyDown as a back key press with a null event.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Click(R.id.header_right_text)
    void clickAddDevice() {
        // Discovery stops while the guide screen is open. onResume starts it again on return.
        udpServiceManager.stop();
        ChoseScreenGuideActivity_.intent(this).canBack(true).start();
    }

    @Background
    void connect(DeviceDisplay deviceDisplay) {
        DeviceUtil.connectDevice(deviceDisplay);
    }

    /**
     * 前往 播放器模式界面
     */
    public void goToPlayModeAct() {
        LogUtil.i("go to PlayMode Act in CHooseScreenAct");
        try {
            hideDialog();
            PlayModeActivity_.intent(this).clearAct(true).start();
            // Either timer may still be null if no reconnect was tried or the list was never
            // empty.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (countDownTwo != null) {
                countDownTwo.cancel();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void addDevice(Device device) {
        // A match by getPosition is replaced at the same index, so list order is kept. For
        // example, an equal entry at position 2 is removed and the new one inserted back at 2.
        // Anything else is appended.
        DeviceDisplay d = new DeviceDisplay(device);
        int position = mDeviceAdapter.getPosition(d);
        if (position >= 0) {
            mDeviceAdapter.removeData(d);
            mDeviceAdapter.addData(position, d);
        } else {
            mDeviceAdapter.addData(d);
        }
    }

    @UiThread
    void removeDevice(Device device) {
        // Removal relies on DeviceDisplay equality, because a fresh wrapper is built for the given
        // Device.
        mDeviceAdapter.removeData(new DeviceDisplay(device));
    }

    /**
     * A device from UDP is skipped if any listed entry shares its IP or its UUID. The UDP listener
     * calls it on the UI thread, where the DeviceDisplay overload adds to the list.
     */
    synchronized void checkDevice(DeviceDisplay deviceDisplay) {
        boolean isExist = false;
        // Either field is enough. A new device with the IP of item 0 but a different UUID still
        // counts as existing and is not added.
        for (int i = 0; i < mDeviceAdapter.getCount(); i++) {
            if (deviceDisplay.getIp().equals(mDeviceAdapter.getItem(i).getIp())
                    || deviceDisplay.getDeviceUuid().equals(mDeviceAdapter.getItem(i).getDeviceUuid())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            addDevice(deviceDisplay);
        }
    }

    @Override
    public void refreshDeviceOnUi() {
        Logs.i("刷新设备！！！！！！");
        refreshAdapter();
    }

    @UiThread
    public void refreshAdapter() {
        // Shares the mListView lock with delayReferList. The list may have been hidden by
        // clickRefresh, and this shows it again.
        synchronized (this.mListView) {
            if (this.mListView.getVisibility() == View.INVISIBLE) {
                this.mListView.setVisibility(View.VISIBLE);
            }
        }
        try {

            mDeviceAdapter.notifyDataSetChanged();//刷新UI
            int count = mDeviceAdapter.getCount();//设备数量
            Logs.i("刷新设备！！！--》" + count);
            // A non-empty list hides the help text and stops its timer. An empty one calls
            // countDown, which cancels any earlier timer, so repeated empty refreshes restart the
            // ten seconds instead of stacking.
            if (count > 0) {
                isShowTV = false;
                searchTv.setVisibility(View.GONE);
                if (countDownTwo != null) {
                    countDownTwo.cancel();
                }
            } else {
                isShowTV = true;
                countDown();//倒计时
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addDevice(DeviceDisplay deviceDisplay) {
        mDeviceAdapter.addData(deviceDisplay);
        refreshAdapter();
    }


    /**
     * 10秒钟后显示 未扫描到设备提示语
     */

    void countDown() {
        try {
            if (countDownTwo != null) {
                countDownTwo.cancel();
            }
            // Span and step are both 10 * 1 * 1000 = 10000 ms. onTick only logs, and the visible
            // work happens in onFinish.
            countDownTwo = new CountDownTimerUtil(10 * 1 * 1000, 10 * 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logs.i("是否有内容");
                }

                @Override
                public void onFinish() {
                    if (isShowTV) {
                        String text = "找不到您的音响设备\n" +
                                "1、请确保您的音响设备已接通电源并开机；\n" +
                                "2、确保音响设备和手机连接到同一个WiFi网络；\n" +
                                "3、也可以点击右上角的“+”，手动添加您的音响设备。";
                        searchTv.setText(text);
                        LogUtil.i("countDownTimer check local device onFinish");
                        searchTv.setVisibility(View.VISIBLE);
                    }
                }
            };
            countDownTwo.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新
     */
    @Click(R.id.searchTv)
    void clickRefresh() {
        try {
            // Counts entries kept in the application's list. Entries of type FUNCTION_SOCKET are
            // removed so UDP can find them again. For example, three entries with one socket
            // device leave ptcount 2, and the list is shown after the delay. With 0 it is shown at
            // once.
            int ptcount = 0;
            searchTv.setText("请稍等，正在为您扫描音响...");
            if (countDownTwo != null) {
                countDownTwo.cancel();
            }
            searchTv.setVisibility(View.VISIBLE);

            LogUtil.i("清空设备.重启开启udp和upnp");
            mListView.setVisibility(View.INVISIBLE);
            List<DeviceDisplay> deviceList = app.getDeviceList();
            // The loop holds the list's own lock and removes through the iterator, so the list is
            // not changed behind the loop's back.
            synchronized (deviceList) {
                for (Iterator<DeviceDisplay> iter = deviceList.iterator(); iter.hasNext(); ) {
                    DeviceDisplay display = iter.next();
                    if (display.getFunctionType() == DeviceDisplay.FUNCTION_SOCKET) {
                        iter.remove();
                    } else {
                        ptcount++;
                    }
                }
            }
            if (ptcount > 0) {
                delayReferList();
            } else {
                mListView.setVisibility(View.VISIBLE);
                refreshAdapter();
            }
            // Restarting UDP lets the socket devices just removed be rediscovered and added
            // through checkDevice.
            udpServiceManager.stop();
            udpServiceManager.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟1.5秒执行   呈现 ListView
     */
    @UiThread(delay = 1500)
    void delayReferList() {
        synchronized (mListView) {
            if (mListView.getVisibility() == View.INVISIBLE) {
                mListView.setVisibility(View.VISIBLE);
                refreshAdapter();
            }
        }
    }

}
