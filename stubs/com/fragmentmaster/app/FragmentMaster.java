// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: a stack of
// pages (MasterFragments) in one container of the activity. Starting a page adds it on top and hides the
// one below; finishing a page removes it, shows the one below and hands its result to the page that
// started it for a result. Finishing the last page finishes the activity. Key presses go to the top page
// while more than one page is stacked (the home page leaves them to the activity). Pages switch without
// animation.
package com.fragmentmaster.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class FragmentMaster {

    public interface FragmentLifecycleCallbacks {
        void onFragmentResumed(IMasterFragment fragment);

        void onFragmentPaused(IMasterFragment fragment);

        void onFragmentActivated(IMasterFragment fragment);

        void onFragmentDeactivated(IMasterFragment fragment);
    }

    public static class SimpleFragmentLifecycleCallbacks implements FragmentLifecycleCallbacks {
        @Override
        public void onFragmentResumed(IMasterFragment fragment) {
        }

        @Override
        public void onFragmentPaused(IMasterFragment fragment) {
        }

        @Override
        public void onFragmentActivated(IMasterFragment fragment) {
        }

        @Override
        public void onFragmentDeactivated(IMasterFragment fragment) {
        }
    }

    private final FragmentActivity activity;
    private final List<MasterFragment> fragments = new ArrayList<>();
    private final List<FragmentLifecycleCallbacks> callbacks = new ArrayList<>();
    private int containerId;

    FragmentMaster(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the stack into the view containerId and, when homeFragmentApplied, starts the home page there
     * (pages restored by the system after a restart are dropped first).
     */
    public void install(int containerId, Request homeRequest, boolean homeFragmentApplied) {
        this.containerId = containerId;
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MasterFragment && f.getId() == containerId) {
                ft.remove(f);
            }
        }
        ft.commitAllowingStateLoss();
        if (homeFragmentApplied && homeRequest != null) {
            startFragment(null, homeRequest, -1);
        }
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    /** The pages from the home page (first) to the top page (last). */
    public List<IMasterFragment> getFragments() {
        return new ArrayList<IMasterFragment>(fragments);
    }

    void startFragment(MasterFragment source, Request request, int requestCode) {
        if (containerId == 0) {
            throw new IllegalStateException("FragmentMaster is not installed");
        }
        Fragment fragment = Fragment.instantiate(activity, request.getClassName());
        if (!(fragment instanceof MasterFragment)) {
            throw new IllegalArgumentException(request.getClassName() + " is not a MasterFragment");
        }
        MasterFragment page = (MasterFragment) fragment;
        page.attachToMaster(this, request, source, requestCode);
        MasterFragment below = top();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (below != null) {
            ft.hide(below);
        }
        ft.add(containerId, page);
        ft.commitAllowingStateLoss();
        fragments.add(page);
        if (below != null) {
            for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) {
                c.onFragmentDeactivated(below);
            }
        }
        for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) {
            c.onFragmentActivated(page);
        }
    }

    void finishFragment(MasterFragment page) {
        int index = fragments.indexOf(page);
        if (index < 0) {
            return;
        }
        boolean wasTop = index == fragments.size() - 1;
        fragments.remove(index);
        MasterFragment newTop = top();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.remove(page);
        if (wasTop && newTop != null) {
            ft.show(newTop);
        }
        ft.commitAllowingStateLoss();
        for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) {
            c.onFragmentDeactivated(page);
            if (wasTop && newTop != null) {
                c.onFragmentActivated(newTop);
            }
        }
        MasterFragment target = page.getTargetPage();
        if (target != null && page.getTargetRequestCodeOfPage() >= 0 && target.isAdded()) {
            target.onFragmentResult(page.getTargetRequestCodeOfPage(), page.getResultCode(), page.getResultData());
        }
        if (fragments.isEmpty()) {
            activity.finish();
        }
    }

    void onPageResumed(MasterFragment page) {
        if (fragments.contains(page)) {
            for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) {
                c.onFragmentResumed(page);
            }
        }
    }

    void onPagePaused(MasterFragment page) {
        if (fragments.contains(page)) {
            for (FragmentLifecycleCallbacks c : new ArrayList<>(callbacks)) {
                c.onFragmentPaused(page);
            }
        }
    }

    /** A key press for the top page; true if it took it. */
    boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || fragments.size() < 2) {
            return false;
        }
        return top().onKeyDown(event.getKeyCode(), event);
    }

    private MasterFragment top() {
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
