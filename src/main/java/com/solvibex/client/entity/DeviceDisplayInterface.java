/*
 * Single-method contract for the name a client shows for a device.
 */
package com.solvibex.client.entity;

public interface DeviceDisplayInterface {
    /**
     * 客户端显示的设备名称
     */
    String getDeviceName();
}
