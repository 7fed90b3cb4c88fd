/*
 * Lets the user pick a WiFi network from a scan and join it with a typed password. Switching the
 * toggle on starts a scan through WifiUtil with mBroadcastReceiver. Each non-empty result replaces
 * mScanResultList and rebuilds mWifiListData, the SSID strings the list shows, in the same order,
 * so a row position indexes both lists. After WifiUtil reports a connection, the connected network
 * is moved to the top of both lists. A tapped row opens InputDialog, and its callback hands the
 * chosen result and password to connectWifi, which saves the password per SSID through greenDAO on
 * success and opens ChooseScreenActivity_.
 */
package com.solvibex.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.database.WifiConnRecordDao;
import com.solvibex.client.entity.greenDao.WifiConnRecord;
import com.solvibex.client.util.WifiUtil;
import com.solvibex.client.view.diog.InputDialog;
import com.solvibex.client.view.togglebutton.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import wifi.WifiImpl;
import wifi.WifiInterface;

@EActivity(R.layout.activity_choose_wifi)
public class ChooseWifiActivity extends BaseActivity {

    @ViewById(R.id.choose_wifi_list)
    ListView mListView;
    @ViewById(R.id.activity_choose_wifi_toogleBt)
    ToggleButton mToggleButton;
    private BaseAdapter mWifiListAdaper;

    /**
     * Must stay parallel to mWifiListData. clickWifiItem and the adapter's getView look rows up
     * here by position.
     */
    private List<ScanResult> mScanResultList;
    private List<String> mWifiListData = new ArrayList<>();

    private WifiInterface mWifiInterface;
    /**
     * Set together with mPassword in the input callback just before connectWifi reads both.
     */
    private ScanResult mSelectedScanResult;
    private InputDialog mInputDialog;
    private String mPassword;
    /**
     * Runs before the views are bound. The dialog and the WifiImpl are created once for the
     * activity's life.
     */
    @AfterInject
    void initData() {
        mInputDialog = new InputDialog(this);
        mWifiInterface = new WifiImpl(this);
    }

    @AfterViews
    void initViews() {
        mWifiListAdaper = new ScanResultArrayAdapter<String>(this, R.layout.item_choose_wifi,
                R.id.choose_wifi_item_ssid, mWifiListData);
        mListView.setAdapter(mWifiListAdaper);
        mToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                Logger.i("mToggleButton Status>>" + on);
                // Only switching on starts a scan. Switching off leaves the current list on
                // screen.
                if (on == true) {
                    loadWifiList();
                }
            }
        });

    }

    /**
     * Handed to WifiUtil.startScan in loadWifiList, and to unregisterReceiver when the scan is
     * restarted.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context paramAnonymousContext,
                              Intent paramAnonymousIntent) {
            List<ScanResult> scanResults = mWifiInterface.getScanResults();
            // A null or empty scan result shows an error and leaves the previous list, and the
            // scan results its rows stand for, on screen.
            if (scanResults == null || scanResults.size() == 0) {
                showErrorMessageDialog("暂未搜索到有wifi");
            } else {
                mScanResultList = scanResults;
                mWifiListData.clear();
                for (int i = 0; i < mScanResultList.size(); i++) {
                    // SSIDs are copied in scan order so the row index matches mScanResultList.
                    mWifiListData.add(mScanResultList.get(i).SSID);
                }
                mWifiListAdaper.notifyDataSetChanged();
                //让已经连接的Wifi显示在第一位
                WifiUtil.setWifiConnectedListener(ChooseWifiActivity.this, 60, new WifiUtil.WifiConnectedListener() {
                    @Override
                    public void onConnected() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop breaks right after remove and add, so the for-each
                                // iterator is not advanced over the changed list. For example, the
                                // connected network at index 3 moves to 0, and those at 0 to 2
                                // shift down one. Both lists are then rebuilt so rows still line
                                // up.
                                for (ScanResult scanResult : mScanResultList) {
                                    if (isCurrentConnection(scanResult)) {
                                        mScanResultList.remove(scanResult);
                                        mScanResultList.add(0, scanResult);
                                        break;
                                    }
                                }
                                mWifiListData.clear();
                                for (int i = 0; i < mScanResultList.size(); i++) {
                                    mWifiListData.add(mScanResultList.get(i).SSID);
                                }
                                mWifiListAdaper.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void timeout() {

                    }
                });
            }

        }
    };

    @Override
    public void finish() {
        // The input dialog is dismissed as the activity finishes, so it does not stay attached to
        // a finishing window.
        super.finish();
        if (mInputDialog != null) {
            mInputDialog.dismiss();
        }
    }

    @ItemClick(R.id.choose_wifi_list)
    void clickWifiItem(final int position) {
        String title = "连接wifi";
        // The position is a row index, valid here because the two lists are built in the same
        // order.
        String content = "请输入" + "\"" + mScanResultList.get(position).SSID + "\"" + "的wifi密码";
        WifiConnRecordDao wifiConnRecordDao = CrazyboaApplication.getInstance().getDaoSession().getWifiConnRecordDao();
        List<WifiConnRecord> list = wifiConnRecordDao.loadAll();
        ScanResult scanResult = mScanResultList.get(position);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSsid().equals(scanResult.SSID)) {
                list.get(i).getPassword();
                break;
            }
        }

        mInputDialog.setTitleText(title)
                .setTipsText(content)
                .setInputboxHintText("输入wifi密码")
                .setInputCallback(new InputDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull InputDialog dialog, CharSequence input) {
                        // The selection is read when the password is confirmed, not when the row
                        // was tapped.
                        mSelectedScanResult = mScanResultList.get(position);
                        mPassword = input.toString();
                        connectWifi();
                    }
                });
        mInputDialog.show();
    }

    private void loadWifiList() {
        WifiUtil.startScan(this, mBroadcastReceiver);
        // After 10000 ms, if mSweetAlertDialog is still showing, the receiver is unregistered
        // before it is passed to startScan again, so the same receiver is not registered twice.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mSweetAlertDialog.isShowing()) {
                    unregisterReceiver(mBroadcastReceiver);
                    WifiUtil.startScan(ChooseWifiActivity.this, mBroadcastReceiver);
                }
            }
        }.start();
    }

    private boolean isCurrentConnection(ScanResult scanResult) {
        WifiInfo wifiInfo = WifiUtil.getConnectionInfo(this);
        // Android returns a UTF-8 SSID wrapped in double quotes, and the regex strips one leading
        // and one trailing quote, so "Home" in quotes becomes Home. The BSSID must match as well,
        // so another access point with the same name is not moved to the top.
        return wifiInfo != null && scanResult != null && wifiInfo.getSSID() != null
                && scanResult.SSID.equals(wifiInfo.getSSID().replaceAll("^\"|\"$", ""))
                && scanResult.BSSID.equals(wifiInfo.getBSSID());
    }

    private class ScanResultArrayAdapter<T> extends ArrayAdapter<T> {

        public ScanResultArrayAdapter(Context context, int resource,
                                      int textViewResourceId, List<T> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row text is the SSID string placed in choose_wifi_item_ssid by ArrayAdapter.
            View view = super.getView(position, convertView, parent);
            ScanResult result = mScanResultList.get(position);
            return view;
        }
    }

    private void connectWifi() {
        // A false return shows the error at once. True only starts the wait for WifiUtil's
        // connected or timeout callback.
        if (mWifiInterface.ConnectWifi(mSelectedScanResult, mPassword)) {
            WifiUtil.setWifiConnectedListener(this, new WifiUtil.WifiConnectedListener() {
                @Override
                public void onConnected() {
                    WifiManager mWifi = (WifiManager) getSystemService(WIFI_SERVICE);
                    final WifiInfo wifiInfo = mWifi.getConnectionInfo();

                    Logger.i("连接成功");
                    showSuccessMessageDialog("连接成功", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            //保存连接成功的密码
                            WifiConnRecordDao wifiConnRecordDao = CrazyboaApplication.getInstance().getDaoSession().getWifiConnRecordDao();
                            List<WifiConnRecord> list = wifiConnRecordDao.loadAll();
                            boolean isHadSaveRecord = false;
                            WifiConnRecord existWifiConnRecord = null;
                            for (int i = 0; i < list.size(); i++) {
                                // The stored SSID also comes from wifiInfo.getSSID at the insert
                                // below, so both sides of this comparison keep the same quoting.
                                if (wifiInfo.getSSID().equals(list.get(i).getSsid())) {
                                    isHadSaveRecord = true;
                                    existWifiConnRecord = list.get(i);
                                    break;
                                }
                            }

                            // An empty table always leads to an insert.
                            if (wifiConnRecordDao.count() == 0) {
                                isHadSaveRecord = false;
                            }

                            if (isHadSaveRecord && existWifiConnRecord != null) {
                                existWifiConnRecord.setPassword(mPassword);
                                wifiConnRecordDao.update(existWifiConnRecord);
                            } else {
                                // The new id is the row count plus one. With two saved records the
                                // new one gets id 3.
                                wifiConnRecordDao.insert(new WifiConnRecord(wifiConnRecordDao.count() + 1, wifiInfo.getSSID(), mPassword));
                            }

                            sweetAlertDialog.dismiss();
                            // No extras are passed, so canBack is false and ChooseScreenActivity
                            // tries to reconnect the last device.
                            startActivity(new Intent(ChooseWifiActivity.this, ChooseScreenActivity_.class));
                            finish();
                        }
                    });
                }

                @Override
                public void timeout() {
                    showErrorMessageDialog("连接超时");
                }
            });
        } else {
            showErrorMessageDialog("手机wifi出现异常,请尝试到设置来重新开启wifi!!");
        }
    }
}
