package com.solvibex.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.net.MainRest_;
import com.solvibex.client.util.PrefsUtil_;
import com.solvibex.client.util.WifiUtil;

/**
 * 启动页：先看手机是否连着 wifi，再按登录状态和是否连过音箱决定进入哪一页，然后关闭自己。
 * WifiEvent 不会在这一页把用户带去设备列表，路由由这里自己做。
 */
public class InitActivity extends BaseActivity {

    private boolean mRouted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 这一页没有 AndroidAnnotations 子类，BaseActivity.onCreate 要用的 MainRest 在这里给出
        mMainRest = new MainRest_(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 对话框要等 onResume 里建好的 DialogFactory，所以在这里路由
        if (mRouted) {
            return;
        }
        mRouted = true;
        if (!WifiUtil.curIsWifi(this)) {
            showWarningMessage("手机没有连接wifi：确定在应用内选择wifi，取消打开系统wifi设置", true,
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            startActivity(new Intent(InitActivity.this, ChooseWifiActivity_.class));
                            finish();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            startActivity(new Intent(InitActivity.this, CheckWifiActivity_.class));
                            finish();
                        }
                    });
            return;
        }
        PrefsUtil_ prefs = CrazyboaApplication.getInstance().getPrefsUtil();
        // 记下当前网络，之后的 WifiEvent 只在换了网络时才重新选择设备
        prefs.ip().put(WifiUtil.getIp(this));
        prefs.ssid().put(WifiUtil.getSSID(this));
        if (TextUtils.isEmpty(prefs.platform().get()) && !prefs.isSkipLogin().get()) {
            // 关闭登录页时 isInit 让它进入设备列表
            LoginActivity_.intent(this).isInit(true).start();
        } else if (TextUtils.isEmpty(prefs.lastDeviceType().get())) {
            startActivity(new Intent(this, FirstChoseScreenActivity_.class));
        } else {
            ChooseScreenActivity_.intent(this).start();
        }
        finish();
    }
}
