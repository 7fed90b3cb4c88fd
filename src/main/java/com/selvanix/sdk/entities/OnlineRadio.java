package com.selvanix.sdk.entities;

import java.io.Serializable;

public class OnlineRadio implements Serializable {
    private int radioId;
    private String radioName;
    private String radioLogo;
    private String desc;
    private long playCount;

    public int getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioLogo() {
        return radioLogo;
    }

    public String getDesc() {
        return desc;
    }

    public long getPlayCount() {
        return playCount;
    }
}
