/*
 * Marks the device as disconnected in DeviceUtil, then lets MonitorService start reconnecting and
 * tells any IDisConnect context.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.interfaces.IDisConnect;
import com.solvibex.client.service.MonitorService;
import com.solvibex.client.util.DeviceUtil;

/**
 * 手机和设备连接断开通知
 */
public class DeviceDisconnEvent extends BaseEvent {

    public DeviceDisconnEvent() {
    }

    @Override
    public void performAction(Context context) {
        // 手机和设备连接断开
        DeviceUtil.isDisConn = true;
        if (context instanceof MonitorService) {
            ((MonitorService) context).reconnect();
        }
        // Not an else branch: a context that is both a MonitorService and an IDisConnect gets both
        // calls.
        if (context instanceof IDisConnect) {
            ((IDisConnect) context).disConnect();
        }
    }
}
