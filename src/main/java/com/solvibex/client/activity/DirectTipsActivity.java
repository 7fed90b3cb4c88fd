/*
 * Finds the directly connected speaker among the application's known devices and, when the user
 * confirms, connects to it off the UI thread behind a loading dialog. The lookup runs once, at
 * injection time. goToApPlayModeAct is the exit path: it opens the AP play-mode screen and closes
 * this one.
 */
package com.solvibex.client.activity;

import android.content.Intent;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.util.DeviceUtil;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_direct_tips)
public class DirectTipsActivity extends BaseActivity {
    private DeviceDisplay mDirectDisplay = null;

    @AfterInject
    void initData(){
        List<DeviceDisplay> deviceList = CrazyboaApplication.getInstance().getDeviceList();
        for (int i = 0; i< deviceList.size();i ++){
            if (deviceList.get(i).getDevice() != null) {
                // The target address comes from the solvibex.direct.ip system property, or its
                // fixed default when the property is unset. Entries without a device are skipped,
                // and when several match, the last one wins.
                if (DeviceUtil.getDeviceIp(deviceList.get(i)).equals(System.getProperty("solvibex.direct.ip", "10.10.10.254"))) {
                    mDirectDisplay = deviceList.get(i);
                }
            }

        }
    }

    @Click(R.id.activity_direct_tips_over)
    void clickGoToApHome(){
        // If no device matched in initData, no connection is tried and an error dialog is shown.
        if (mDirectDisplay != null){
            showLoadingDialog("连接音箱",true,null);
            connectDevice();
        }else {
            showErrorMessageDialog("没有发现直连设备");
        }
    }

    @Background
    void connectDevice(){
        DeviceUtil.connectDevice(mDirectDisplay);
    }

    public void goToApPlayModeAct(){
        startActivity(new Intent(this,ApPlayModeActivity_.class));
        mSweetAlertDialog.dismiss();
        finish();
    }

}
