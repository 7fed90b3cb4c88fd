package com.solvibex.client.entity.slave_list;

import java.io.Serializable;

/**
 * 多房间从机列表的一项。
 */
public class Slave_list implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String ssid;
    private String ip;
    private String channel;

    public String getName() {
        return name;
    }

    public String getSsid() {
        return ssid;
    }

    public String getIp() {
        return ip;
    }

    public String getChannel() {
        return channel;
    }
}
