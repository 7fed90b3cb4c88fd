/*
 * Shows a change-device layout whose only behavior is a header button that closes the screen; the
 * canBack extra is copied into the base class flag once extras are injected.
 */
package com.solvibex.client.activity;

import com.solvibex.client.R;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_change_device)
public class ChangeDeviceActivity extends BaseActivity {
    @Extra
    boolean canBack;

    @AfterExtras
    void initExtras() {
        mBaseCanBack = canBack;
    }

    @AfterInject
    void initData() {

    }

    @AfterViews
    void initView() {

    }

    @Click(R.id.header_left_image)
    void clickHeadLeftImage() {
        finish();
    }

}
