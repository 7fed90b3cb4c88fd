package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 音箱固件版本与更新说明。
 */
public class SpeakerVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String version;
    private String tips;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
