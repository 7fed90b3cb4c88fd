/*
 * Settings screen that hosts SettingFragment inside a FragmentMaster container. A lifecycle
 * callback object is registered before the fragment is installed, and canBack is passed to the
 * base class.
 */
package com.solvibex.client.activity;

import com.fragmentmaster.app.FragmentMaster;
import com.fragmentmaster.app.IMasterFragment;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.fragment.SettingFragment_;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 设置页面
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    /**
     * Copied into mBaseCanBack once extras are injected.
     */
    @Extra
    boolean canBack;

    /**********************************************************************
     * Fragment
     **********************************************************************/
    private FragmentMaster.FragmentLifecycleCallbacks mLifecycleCallbacks =
            new FragmentMaster.SimpleFragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(IMasterFragment fragment) {
                }

                @Override
                public void onFragmentActivated(IMasterFragment fragment) {
                }

                @Override
                public void onFragmentDeactivated(IMasterFragment fragment) {
                }

                @Override
                public void onFragmentPaused(IMasterFragment fragment) {
                }
            };

    /**
     * Runs after extras are injected, before the views are bound.
     */
    @AfterExtras
    void initExtras() {
        mBaseCanBack = canBack;
    }

    @AfterViews
    void initViews() {
        initFragmentMaster();
    }

    /**
     * Callbacks are registered before install, so lifecycle events from the installed
     * SettingFragment reach mLifecycleCallbacks.
     */
    private void initFragmentMaster() {
        FragmentMaster fragmentMaster = getFragmentMaster();
        fragmentMaster.registerFragmentLifecycleCallbacks(mLifecycleCallbacks);
        fragmentMaster.install(R.id.activity_setting_framelayout,
                new Request(SettingFragment_.class),true);
    }
}
