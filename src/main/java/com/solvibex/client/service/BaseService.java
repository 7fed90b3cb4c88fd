/*
 * Registers each service instance with the shared event bus from onCreate until onDestroy. A
 * BaseEvent delivered to either handler calls back into the event with this service, once on the
 * main thread and once on a background thread.
 */
package com.solvibex.client.service;

import android.app.Service;

import com.solvibex.client.event.BaseEvent;
import com.solvibex.client.manager.EventManager;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventManager.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failing unregister is caught and printed, so onDestroy still finishes.
            EventManager.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(BaseEvent event) {
        event.performAction(this);
    }

    public void onEventBackgroundThread(BaseEvent event) {
        event.performActionBackground(this);
    }

}
