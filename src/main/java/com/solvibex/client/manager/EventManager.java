/*
 * Holds one lazily created EventBus for the whole process; getEventBus is synchronized so
 * concurrent first calls create only one, and post sends every event through it.
 */
package com.solvibex.client.manager;

import com.solvibex.client.event.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * Eventbus 事件管理器
 */
public class EventManager {
    private static EventBus mEventBus;

    private EventManager() {

    }

    public static synchronized EventBus getEventBus() {
        if (mEventBus == null) {
            mEventBus = new EventBus();
        }
        return mEventBus;
    }

    /**
     * 事件抛出
     *
     * @param event 继承自BaseEvent
     */
    public static void post(BaseEvent event) {
        getEventBus().post(event);
    }
}
