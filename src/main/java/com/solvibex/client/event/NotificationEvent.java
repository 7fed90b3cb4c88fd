/*
 * Generic notification event; its only override calls the empty base hook, so it does nothing.
 */
package com.solvibex.client.event;

import android.content.Context;

/**
 * 通知事件
 */
public class NotificationEvent  extends BaseEvent{
    @Override
    public void performAction(Context context) {
        super.performAction(context);

    }
}
