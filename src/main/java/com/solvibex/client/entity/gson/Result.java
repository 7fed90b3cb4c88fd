package com.solvibex.client.entity.gson;

import java.io.Serializable;

/**
 * 服务器回包：result 1 成功，msg 说明，data 为登录用户。
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private int result;
    private String msg;
    private User data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return data;
    }
}
