/*
 * On a connection timeout, any BaseActivity hides its current dialog and then shows a "connection
 * timed out" error dialog. Other contexts ignore the event.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.activity.BaseActivity;

/**
 * 手机和设备连接超时通知
 */
public class ConnectDeviceTimeoutEvent extends BaseEvent {

    public ConnectDeviceTimeoutEvent() {
    }

    @Override
    public void performAction(Context context) {
        // 手机和设备连接超时
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideDialog();
            ((BaseActivity) context).showErrorMessageDialog("连接超时");
        }
    }
}
