/*
 * Login event that stores the chosen login type, while its action hook does nothing.
 */
package com.solvibex.client.event;

import android.content.Context;

/**
 * 登陆事件
 */
public class LoginEvent extends BaseEvent {
    private LoginType mLoginType;

    public LoginEvent(LoginType type) {
        this.mLoginType = type;
    }

    @Override
    public void performAction(Context context) {
    }

    public enum LoginType {
        QQ, Wecht, Weibo
    }
}
