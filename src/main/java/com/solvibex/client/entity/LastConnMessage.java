package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 上次连接的音箱，以 JSON 存在 lastDeviceType 里。
 */
public class LastConnMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private String deviceType;
    private String ip;

    public LastConnMessage() {
    }

    public LastConnMessage(String uuid, String deviceType, String ip) {
        this.uuid = uuid;
        this.deviceType = deviceType;
        this.ip = ip;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIp() {
        return ip;
    }
}
