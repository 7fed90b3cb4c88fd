/*
 * Turns Volley request failures into app events: a TimeoutError is posted as a VolleyTimeOutEvent
 * through EventManager, and every other error is dropped without effect.
 */
package com.solvibex.client.listener;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.solvibex.client.event.VolleyTimeOutEvent;
import com.solvibex.client.manager.EventManager;

/**
 * Default Volley error listener
 */
public class DefaultVolleyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof TimeoutError) {
            EventManager.post(new VolleyTimeOutEvent());
        }
    }
}
