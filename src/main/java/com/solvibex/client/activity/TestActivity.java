/*
 * Test screen that starts a long background logging loop three seconds after the views are bound,
 * and stops it with a cancel button that uses the task's id.
 */
package com.solvibex.client.activity;

import android.util.Log;

import com.solvibex.client.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_test)
public class TestActivity extends BaseActivity {

    @AfterViews
    void initViews() {
        test();
    }

    /**
     * Runs under id "test" after a 3000 ms delay, logging 10000 times at 500 ms intervals, about
     * 83 minutes in all unless cancelled.
     */
    @Background(delay = 3000, id = "test")
    void test() {
        for (int i = 0; i < 10000; i++) {
            try {
                Thread.sleep(500);
                Log.i("weiyf", "i = " + i);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Click(R.id.tv_cancel)
    void cancel() {
        // Cancels every task with id "test" and, with true, interrupts one that is already
        // running, which sends it to the catch above.
        BackgroundExecutor.cancelAll("test", true);
    }
}
