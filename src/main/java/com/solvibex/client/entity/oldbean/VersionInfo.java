package com.solvibex.client.entity.oldbean;

import java.io.Serializable;

/**
 * 服务器上 APK 的版本信息（更新配置 XML）：force 为 1 时强制更新。
 */
public class VersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mainVersion;
    private Integer force;
    private Integer code;
    private String version;
    private String description;

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String mainVersion) {
        this.mainVersion = mainVersion;
    }

    public boolean isForce() {
        return force != null && force == 1;
    }

    public void setForce(Integer force) {
        this.force = force;
    }

    public int getCode() {
        return code == null ? 0 : code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
