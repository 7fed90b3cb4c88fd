/*
 * Shows a Wi-Fi connection prompt titled 连接wifi whose bottom button opens the system Wi-Fi network
 * picker.
 */
package com.solvibex.client.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.solvibex.client.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_wifi)
public class CheckWifiActivity extends BaseActivity {


    @ViewById(R.id.header_title)
    TextView mTitleTextView;


    @AfterViews
    void initViews() {
        mTitleTextView.setText("连接wifi");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Click(R.id.bottom_button)
    void clickConnectWifi() {
        // Starts the platform's Wi-Fi picker as a plain activity, so no result is returned to this
        // screen.
        Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
        startActivity(intent);
    }

}
