/*
 * Hosts a guide screen whose content is a stack of fragments run by FragmentMaster. Once extras
 * are injected, the canBack extra is copied into the base class's back flag. Once views are bound,
 * the FragmentMaster gets lifecycle callbacks and installs the first guide fragment into the frame
 * layout. goToPlayModeAct is the exit path: it hides any dialog, starts the play-mode activity
 * with clearAct set, and finishes this one.
 */
package com.solvibex.client.activity;

import com.fragmentmaster.app.FragmentMaster;
import com.fragmentmaster.app.IMasterFragment;
import com.fragmentmaster.app.Request;
import com.solvibex.client.R;
import com.solvibex.client.fragment.ChoseScreenGuideFirstFragment_;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_chose_screen_guide)
public class ChoseScreenGuideActivity extends BaseActivity {
    @Extra
    boolean canBack;

    @AfterExtras
    void initExtras() {
        // @AfterExtras runs once the intent extras are injected, which is the earliest point where
        // canBack holds the value the caller passed.
        mBaseCanBack = canBack;
    }

    @AfterViews
    void initViews() {
        initFragmentMaster();
    }


    private void initFragmentMaster() {
        FragmentMaster fragmentMaster = getFragmentMaster();
        fragmentMaster.registerFragmentLifecycleCallbacks(mLifecycleCallbacks);
        Request request =
                new Request(ChoseScreenGuideFirstFragment_.class);
        // The callbacks are registered before install so that they are already in place when the
        // first fragment is installed.
        fragmentMaster.install(R.id.activity_chose_screen_guide_framelayout, request, true);
    }

    private FragmentMaster.FragmentLifecycleCallbacks mLifecycleCallbacks =
            new FragmentMaster.SimpleFragmentLifecycleCallbacks() {
                @Override
                public void onFragmentActivated(IMasterFragment fragment) {
                }

                @Override
                public void onFragmentDeactivated(IMasterFragment fragment) {
                }

                @Override
                public void onFragmentPaused(IMasterFragment fragment) {
                }

                @Override
                public void onFragmentResumed(IMasterFragment fragment) {
                }
            };
    public void goToPlayModeAct(){
        try {
            hideDialog();
            // Any exception while hiding the dialog or starting the next activity is only printed,
            // and this activity then stays open because finish is skipped.
            PlayModeActivity_.intent(this).clearAct(true).start();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
