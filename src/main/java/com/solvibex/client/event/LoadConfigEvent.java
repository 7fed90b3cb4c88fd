/*
 * Configuration-loading event whose hooks are both empty, so dispatching it changes nothing.
 */
package com.solvibex.client.event;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 加载配置事件
 */
public class LoadConfigEvent extends BaseEvent {
    @Override
    public void performAction(Context context) {
    }

    @Override
    public void performAction(Context context, Fragment fragment) {
    }

}
