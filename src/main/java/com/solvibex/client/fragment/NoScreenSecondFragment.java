/*
 * Lets the user type the password of the Wi-Fi network the phone is on, sends it to a screenless
 * speaker through the EasyLink receiver, and follows the attempt on screen. Pressing confirm swaps
 * the input panel for the connect panel, starts linking, and starts a Timer that fills the
 * progress bar over about 120 seconds and runs Shutdown at 120 s. The link listener's
 * onLinkCompleted cancels the timer and hands the speaker's IP to connectDev, which looks the
 * device up in the application's device list. A timeout, the back key, the header back text or
 * Shutdown return the page to the input panel. The inWhat field records which panel is showing and
 * decides what back does.
 */
package com.solvibex.client.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bravevan.library.smartlinkver2.EasylinkBroadcastReceiver;
import com.bravevan.library.smartlinkver2.OnLinkingListener;
import com.bravevan.library.smartlinkver2.SampleEasylinkSearchImpl;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.fragmentmaster.annotation.Configuration;
import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.activity.BaseActivity;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.WifiUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_noscreen_second)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class NoScreenSecondFragment extends BaseFragment {

    @ViewById(R.id.fragment_noscreen_second_title_tips)
    TextView mTitleTips;

    @ViewById(R.id.header_title)
    TextView mTitleTextView;

    @ViewById(R.id.header_left_text)
    TextView mLeftTextView;

    @ViewById(R.id.fragment_noscreen_second_connect_ap_wps_tip)
    TextView mTipsTextView;

    @ViewById(R.id.fragment_noscreen_second_input_password_ll)
    LinearLayout mInputLinearLayout;

    @ViewById(R.id.fragment_noscreen_second_connect_ll)
    LinearLayout mConnectLinearLayout;

    @ViewById(R.id.fragment_noscreen_second_connet_wps_progressBar)
    NumberProgressBar mNumberProgressBar;

    @ViewById(R.id.fragment_noscreen_second_connect_sure)
    ImageView mSureConnButton;

    @ViewById(R.id.fragment_noscreen_second_connect_ap_wps_password)
    EditText mPassWordEditText;

    @App
    CrazyboaApplication mApp;

    /**
     * Created with the fragment, set up by initData with the application and a search executor,
     * and released in onDestroy.
     */
    EasylinkBroadcastReceiver easylinkCast = new EasylinkBroadcastReceiver();


    /**
     * ININPUT and INWPS are the two panel states; inWhat stays -1 until the background initData
     * sets ININPUT, and back treats -1 like the input state by closing the page.
     */
    private int ININPUT = 0;
    private int INWPS = 1;
    private int inWhat = -1;

    /**
     * Shared by clickConnectBt, the link callbacks, Shutdown and onDestroy; each confirm press
     * replaces it with a new Timer.
     */
    private Timer timer;

    @AfterInject
    @Background
    void initData() {
        Logger.i("ConnectWPSActivity-initData");

        inWhat = ININPUT;

        // Runs once per fragment instance on a background thread, always with the application
        // context rather than the activity.
        easylinkCast.onCreate(getActivity().getApplication());
        easylinkCast.setEasylinkSearchExecutor(new SampleEasylinkSearchImpl());

    }

    @AfterViews
    void initViews() {
        mTitleTextView.setText("电蟒云音箱设置");
        mLeftTextView.setText("返回");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than initViews, so the SSID is read again each time the page
        // comes back to the front.
        mTipsTextView.setText("请输入当前手机连接WIFI(" + WifiUtil.getSSID(getActivity()) + ")" + "的密码,我们会把无线音响也连接到该WIFI");
        Logger.i("ConnectWPSActivity-onResume");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress ticks and the pending Shutdown only when the page goes away, so a
        // link attempt goes on while the app is in the background.
        if (timer != null)
            timer.cancel();
        if (easylinkCast != null)
            easylinkCast.onDestroy(getActivity().getApplication());
    }

    @Click(R.id.header_left_text)
    void clickBack() {
        // While linking, back cancels the attempt instead of leaving: showConView(false) also
        // stops EasyLink and resets inWhat, then the bar is zeroed and the ticks stop.
        if (inWhat == INWPS) {
            showConView(false);
            changeProgess(0);
            timer.cancel();
        } else {
            finish();
        }
    }

    @Click(R.id.fragment_noscreen_second_connect_sure)
    void clickConnectBt() {
        ((BaseActivity) getActivity()).closeKeybord(mPassWordEditText);
        inWhat = INWPS;
        showConView(true);
        //吧设备加入到手机连接的wifi;
        String passwordStr = mPassWordEditText.getText().toString();
        // The password goes through exactly as typed, including an empty string.
        startLink(passwordStr);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            // 每秒前进 100/120,约120秒走满进度条
            double i = 0;

            @Override
            public void run() {
                if (i <= 100) {
                    // With 1000 ms delay and period, tick n sets i to n × 0.833…, so tick 60 shows
                    // 50 and tick 120 about 100; once i passes 100 it stops growing.
                    i = i + 100 / 120.0;
                    changeProgess(i);
                }
            }
        }, 1000, 1000);
        // Same timer, fired when the bar is about full; Shutdown returns to the input panel and
        // cancels the timer, which also ends the ticks.
        timer.schedule(new Shutdown(timer), 120000);


    }


    //上一步设置音箱
    @Click(R.id.fragment_noscreen_second_connect_last)
    void lastCS() {

    }

    @UiThread
    void showConView(boolean isShowCon) {
        if (isShowCon) {
            mConnectLinearLayout.setVisibility(View.VISIBLE);
            mInputLinearLayout.setVisibility(View.GONE);
            mTitleTips.setText("给您的音响连接网络(3/3)");
        } else {
            // Resetting state and stopping EasyLink here means every route back to the input panel
            // (back, timeout, Shutdown, warning confirm) ends the link.
            inWhat = ININPUT;
            easylinkCast.onStopEasylink();
            mInputLinearLayout.setVisibility(View.VISIBLE);
            mConnectLinearLayout.setVisibility(View.GONE);
            mTitleTips.setText("给您的音响连接网络(2/3)");
        }

    }

    @UiThread
    void changeProgess(double index) {
        // The double is truncated, so 41.66 shows as 41.
        mNumberProgressBar.setProgress((int) index);
    }

    private int sendCount=0;

    private void startLink(String password) {
        easylinkCast.onStartEasylink(getActivity().getApplication(), password, new OnLinkingListener() {
            @Override
            public void onStart() {
                Logger.i("开始EasyLink");
            }

            @Override
            public void onSending(int currentDuration, int maxDuration) {
                // Logs only every tenth callback (counts 0, 10, 20…); sendCount is kept across
                // attempts.
                if(sendCount++ %10==0)
                Logger.i("currentDuration>>"+currentDuration+"---------maxDuration>>"+maxDuration);
            }

            @Override
            public void onSendFailure(Exception e) {
                Logger.i("发送失败");
            }

            @Override
            public void onLinkCompleted(String ip, String uuid) {
                Logger.i("onLinkCompleted:--IP:" + ip + "--uuid" + uuid);
                // Cancelling here keeps Shutdown from flipping back to the input panel while
                // connectDev runs, so the connect panel stays up.
                if (timer != null)
                    timer.cancel();
                connectDev(ip);
            }

            @Override
            public void onTimeout() {
                if (timer != null)
                    timer.cancel();
                // These calls come from the link library's callback; the overriding subclass posts
                // them to the main thread.
                showConView(false);
                changeProgess(0);
                showErrorMessageDialog("连接超时");
            }

            @Override
            public void onStop() {
                Logger.i("停止EasyLink");
            }
        });
    }


    @Background(delay = 3000)
    void connectDev(String ip) {
        //去链接这个设备;
        boolean hasConn = false;
        DeviceDisplay deviceDisplay = null;
        // Scans the whole list, skipping entries without a device; if several share the IP, the
        // last match is the one passed on.
        for (int i = 0; i < mApp.getDeviceList().size(); i++) {
            if (mApp.getDeviceList().get(i).getDevice() != null) {
                if (DeviceUtil.getDeviceIp(mApp.getDeviceList().get(i)).equals(ip)) {
                    hasConn = true;
                    deviceDisplay = (DeviceDisplay) mApp.getDeviceList().get(i).clone();
                }
            }

        }
        if (hasConn) {
            DeviceUtil.connectDevice(deviceDisplay);
        } else {
            // No match means the speaker joined Wi-Fi but is not in the list yet; inWhat is still
            // INWPS, so confirming runs clickBack and returns to the input panel.
            showWarningMessage("设备已经连接上wifi.请返回上一页来选择设备", false, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    clickBack();
                }
            }, null);
        }

    }


    /**
     * Keeps the timer it was scheduled on so it can cancel it from its own run; as an inner class
     * it calls the fragment's showConView.
     */
    private class Shutdown extends java.util.TimerTask {
        Timer timer = null;

        public Shutdown(Timer mytimer) {
            this.timer = mytimer;
        }

        @Override
        public void run() {
            showConView(false);
            timer.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled like the header back text; every other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
