/*
 * Base for the app's events: each action hook has an empty body, so a subclass overrides only the
 * context or context-plus-fragment variants it needs. Calling any hook it does not override does
 * nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 事件基类。
 */
public abstract class BaseEvent {
    public void performAction(final Context context) {

    }

    //用于Fragment界面绑定多个类，action不同的情况
    public void performAction(final Context context, final Fragment fragment) {

    }

    /**
     * 耗时操作类型。
     */
    public void performActionBackground(final Context context) {

    }

    public void performActionBackground(final Context context, final Fragment fragment) {

    }
}
