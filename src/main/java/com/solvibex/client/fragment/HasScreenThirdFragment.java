/*
 * Lists devices for selection and connection. initData copies the application's non-PT1 devices
 * into deviceList, hands them to mDeviceAdapter, and starts a UdpServiceManager whose received
 * devices go through checkDevice. checkDevice appends a device only when neither its IP nor its
 * UUID is already listed. Tapping a row connects to that device in the background. The add button
 * opens a dialog for typing an IP, after which connectiondeviceThread polls the adapter until that
 * IP shows up and connects. The volatile flag is shared by the poller, the dialog and onDestroy,
 * and onDestroy also stops the UDP manager.
 */
package com.solvibex.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.DeviceAdapter;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.manager.UdpServiceManager;
import com.solvibex.client.util.DeviceUtil;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.view.diog.CreateSongSingleDiog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@Configuration (theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_hasscreen_third)
public class HasScreenThirdFragment extends BaseFragment {


    @ViewById(R.id.header_left_text)
    TextView mLeftTextView;
    @ViewById(R.id.fragment_hasscreen_third_devicelist)
    ListView mListView;
    @ViewById(R.id.header_title)
    TextView mTitleTextView;
    @ViewById(R.id.header_right_text)
    TextView mRightTextView;


    // Created and started in initData and stopped in onDestroy; its listener feeds checkDevice.
    private UdpServiceManager udpServiceManager;
    // Loop condition of connectiondeviceThread, written on the UI thread and read on a background
    // thread, hence volatile; cleared on a match or in onDestroy.
    private volatile boolean flag = true;
    @App
    CrazyboaApplication mApp;
    private DeviceAdapter mDeviceAdapter;
    // Filled once in initData and passed to mDeviceAdapter through setData.
    List<DeviceDisplay> deviceList;
    private CreateSongSingleDiog mSongSingleDiog;
    private EditText mEditText;
    private boolean isRefersh = true;

    @AfterInject
    void initData() {
        mDeviceAdapter = new DeviceAdapter(getActivity());
        deviceList = new ArrayList<DeviceDisplay>();
        // Copy every known device except PT1 ones
        for (int i = 0; i < mApp.getDeviceList().size(); i++) {
            // getDeviceType() must be non-null, since equals is called on it.
            if (!mApp.getDeviceList().get(i).getDeviceType().equals("PT1")) {
                deviceList.add((DeviceDisplay) mApp.getDeviceList().get(i).clone());
            }
        }

        mDeviceAdapter.setData(deviceList);


        udpServiceManager = new UdpServiceManager();
        udpServiceManager.start();
        // Each received device goes to checkDevice, which the subclass reposts to the main thread
        // before touching the adapter.
        udpServiceManager.setOnReceiveDataListener(new UdpServiceManager.OnReceiveDataListener() {

            @Override
            public void onReceive(DeviceDisplay deviceDisplay) {
                checkDevice(deviceDisplay);
            }
        });
    }

    @AfterViews
    void initViews() {
        mTitleTextView.setText("电蟒云音箱设置");
        mLeftTextView.setText("返回");
        // Attaching the adapter here is what makes the devices collected in initData visible; the
        // notify also covers devices added between initData and view creation.
        mListView.setAdapter(mDeviceAdapter);
        mDeviceAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing flag lets a running connectiondeviceThread leave its loop within about one 500
        // ms sleep instead of polling after the fragment is gone.
        flag = false;
        udpServiceManager.stop();
    }

    @Click(R.id.header_left_text)
    void clickBack() {
        finish();

    }

    @Click(R.id.adddevice)
    void clickadd() {
        // Exceptions from building or showing the dialog are only printed, so a failure leaves the
        // screen unchanged.
        try {
            initSongSingleDialog();
            mSongSingleDiog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //音箱设置==》手机控制
    private void initSongSingleDialog() {
        mSongSingleDiog = new CreateSongSingleDiog(getActivity());
        mSongSingleDiog.getDialog_title().setText("连接音响");
        mSongSingleDiog.getDialog_info().setText("进入音响设置->手机控制,查看音响ip地址,并写到上面输入框内");
        mEditText = mSongSingleDiog.getEditText();
        // The prefix is prefilled with the cursor after it, so the user types only the rest;
        // typing 1.20 gives 192.168.1.20.
        final String ip = "192.168.";
        mEditText.setText(ip);
        mEditText.setSelection(ip.length());
        mSongSingleDiog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String name = mEditText.getText().toString().trim();
                    // The text is trimmed first, so whitespace-only input counts as empty.
                    if (name.length() == 0) {
                        Toast.makeText(getActivity(), "请输入ip地址!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isboolIp(name)) {
                        Toast.makeText(getActivity(), "请输入正确的ip地址!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // flag must be true before the poller starts, or its loop ends at once.
                    // isRefersh is cleared for the manual search.
                    flag = true;
                    isRefersh = false;
                    showLoadingDialog("设备搜索连接中", true, null);
                    connectiondeviceThread(name);


                    Logs.i("" + name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after a valid IP or an exception; the early returns above skip it
                // and leave the dialog open so the address can be corrected.
                mSongSingleDiog.cancel();
            }
        });
        mSongSingleDiog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSongSingleDiog.cancel();
            }
        });
    }

    // Polls the adapter until a device with the given IP appears, then connects to it
    @Background
    void connectiondeviceThread(String name) {
        try {
            // Checks every 500 ms. The match is an exact string comparison, so the trimmed input
            // must equal the device's IP text. The loop ends when a match sets flag to false or
            // the fragment is destroyed.
            while (flag) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < mDeviceAdapter.getCount(); i++) {
                    DeviceDisplay mDeviceDisplay = mDeviceAdapter.getItem(i);
                    if (name.equals(mDeviceDisplay.getIp())) {
                        Logs.i("匹配到 了！！");
                        // connect runs in the background in the subclass, so this returns at once
                        // and the loop ends through flag.
                        connect(mDeviceDisplay);
                        flag = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ItemClick(R.id.fragment_hasscreen_third_devicelist)
    void clickDevice(int i) {
        try {
            // The loading dialog is posted before the background connect is queued.
            DeviceDisplay mDeviceDisplay = (DeviceDisplay) mListView.getItemAtPosition(i);
            showLoadingDialog("连接设备中", true, null);
            connect(mDeviceDisplay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    void connect(DeviceDisplay deviceDisplay) {
        // The connection itself is done by DeviceUtil.connectDevice; nothing is returned to this
        // fragment.
        DeviceUtil.connectDevice(deviceDisplay);
    }

    @UiThread
    synchronized void checkDevice(DeviceDisplay deviceDisplay) {
        boolean isExist = false;
        for (int i = 0; i < mDeviceAdapter.getCount(); i++) {
            if (deviceDisplay.getIp().equals(mDeviceAdapter.getItem(i).getIp()) || deviceDisplay.getDeviceUuid().equals(mDeviceAdapter.getItem(i).getDeviceUuid())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            // addData changes the data only; notifyDataSetChanged is what makes the ListView
            // redraw the new row.
            mDeviceAdapter.addData(deviceDisplay);
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @UiThread
    void refreshAdapter() {
        mDeviceAdapter.notifyDataSetChanged();
    }

}
