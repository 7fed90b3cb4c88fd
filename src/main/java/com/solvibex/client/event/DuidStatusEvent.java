/*
 * Shown when the device fails its first login to the DUID server. On ChooseScreenActivity it shows
 * a warning with two listeners: one clears the DeviceUtil connection flags and proceeds to the
 * play-mode screen, and the other just closes the dialog.
 */
package com.solvibex.client.event;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.activity.ChooseScreenActivity;
import com.solvibex.client.activity.ChooseScreenActivity_;
import com.solvibex.client.util.DeviceUtil;

/**
 * 链接服务器异常通知
 */
public class DuidStatusEvent extends BaseEvent {

    public DuidStatusEvent() {
    }

    @Override
    public void performAction(final Context context) {
        // 获取duid服务器首次登陆失败的时候
        if (context instanceof ChooseScreenActivity) {
            ((ChooseScreenActivity) context).showWarningMessage("音响获取服务器信息失败.可能会影响到相关服务.请知悉!", true, new SweetAlertDialog.OnSweetClickListener() {
                // Does the same flag reset and navigation that ConnectDeviceEvent does on a
                // successful connection, so the user can proceed despite the server failure.
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    DeviceUtil.isWantChangDev = false;
                    DeviceUtil.isDisConn = false;
                    ((ChooseScreenActivity_) context).goToPlayModeAct();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                // Only dismisses the dialog, so the user stays on the screen.
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
        }
    }
}
