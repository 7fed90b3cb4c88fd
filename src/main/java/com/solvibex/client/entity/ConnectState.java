/*
 * Carries one connection status string, which starts empty, through a plain getter and setter.
 */
package com.solvibex.client.entity;

public class ConnectState {

    private final String PROCESS = "process";// 电视建链接处理中
    private final String PAIRFAIL = "pairfail";// 配置失败
    private final String FAIL = "fail";// 建连失败
    private final String OK = "ok";// 连接上音箱

    public ConnectState() {
    }

    /**
     * The setter stores any string; it is not checked against the private constants above.
     */
    private String Status = "";

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
