package com.solvibex.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** "Clear to top" keeps only the screen in front; a countdown stops when cancelled from a tick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackAndTimerTest {

    @Test
    public void clearToTopKeepsOnlyTheResumedScreen() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start().resume();
        BaseAppManager.getInstance().addActivity(first.get());
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start().resume();
        BaseAppManager.getInstance().addActivity(second.get());

        BaseAppManager.getInstance().clearToTop();
        assertTrue(first.get().isFinishing());
        assertFalse(second.get().isFinishing());

        // a new screen being created (the one in front already paused) clears everything
        second.pause();
        BaseAppManager.getInstance().clearToTop();
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void countdownTicksThenFinishesAndCancelFromTickStopsIt() {
        final StringBuilder log = new StringBuilder();
        new CountDownTimerUtil(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                log.append('t');
            }

            @Override
            public void onFinish() {
                log.append('F');
            }
        }.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("tttF", log.toString());

        final StringBuilder cancelled = new StringBuilder();
        final CountDownTimerUtil[] timer = new CountDownTimerUtil[1];
        timer[0] = new CountDownTimerUtil(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cancelled.append('t');
                timer[0].cancel();
            }

            @Override
            public void onFinish() {
                cancelled.append('F');
            }
        }.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("t", cancelled.toString());
    }
}
