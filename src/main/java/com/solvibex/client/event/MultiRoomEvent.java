/*
 * Refreshes the multi-room device list on MultiRoomActivity_. The mode decides the call: 0
 * refreshes the main device with its slave list, 1 refreshes one uncontrolled device by uuid, and
 * other values do nothing. Each constructor fills only the fields for one of these uses.
 */
package com.solvibex.client.event;

import android.content.Context;

import com.solvibex.client.activity.MultiRoomActivity_;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.entity.SlaveList;

/**
 * 多房间事件
 */
public class MultiRoomEvent extends BaseEvent {
    private DeviceDisplay mainDeviceDis;
    private SlaveList slaveList;
    private String uuid = "";
    private int mode = -1;

    /**
     * Leaves slaveList null, so it suits mode 1; with mode 0 refreshList would receive a null
     * slave list.
     */
    public MultiRoomEvent(DeviceDisplay mainDeviceDis, String uuid, int mode) {
        this.mainDeviceDis = mainDeviceDis;
        this.uuid = uuid;
        this.mode = mode;
    }

    /**
     * Leaves uuid as an empty string, so it suits mode 0.
     */
    public MultiRoomEvent(SlaveList slaveList, DeviceDisplay mainDeviceDis, int mode) {
        this.slaveList = slaveList;
        this.mainDeviceDis = mainDeviceDis;
        this.mode = mode;
    }

    @Override
    public void performAction(Context context) {
        //根据mode 刷新多房间设备列表
        if (context instanceof MultiRoomActivity_) {
            switch (mode) {
                case 0:
                    ((MultiRoomActivity_) context).refreshList(mainDeviceDis, slaveList);
                    break;
                case 1:
                    ((MultiRoomActivity_) context).refreshNotControlDevice(mainDeviceDis, uuid);
                    break;

                default:
                    break;
            }
        }
    }
}
