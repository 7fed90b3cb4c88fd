package com.solvibex.client.entity.gson;

import java.io.Serializable;

/**
 * 注册/取验证码的请求与回包，经 RegisterEvent 发出。
 */
public class RegisterMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phoneNumber;
    private String password;
    private String verificationCode;
    private int result;
    private String msg;
    private Type type;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        code, register
    }
}
