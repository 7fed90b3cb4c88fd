// Stand-in for the FragmentMaster library (com.fragmentmaster), which no registry serves: a support
// Fragment that is a page of its activity's FragmentMaster (see FragmentMaster). A page made some other
// way (e.g. a ViewPager page) still starts pages on its activity's stack; finish() does nothing for it.
package com.fragmentmaster.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.fragmentmaster.annotation.Configuration;

public class MasterFragment extends Fragment implements IMasterFragment {

    private FragmentMaster master;
    private Request request;
    private MasterFragment targetPage;
    private int targetRequestCode = -1;
    private int resultCode = Activity.RESULT_CANCELED;
    private Request resultData;

    void attachToMaster(FragmentMaster master, Request request, MasterFragment targetPage, int requestCode) {
        this.master = master;
        this.request = request;
        this.targetPage = targetPage;
        this.targetRequestCode = requestCode;
    }

    MasterFragment getTargetPage() {
        return targetPage;
    }

    int getTargetRequestCodeOfPage() {
        return targetRequestCode;
    }

    int getResultCode() {
        return resultCode;
    }

    Request getResultData() {
        return resultData;
    }

    private FragmentMaster masterOfActivity() {
        if (master != null) {
            return master;
        }
        if (getActivity() instanceof IMasterActivity) {
            return ((IMasterActivity) getActivity()).getFragmentMaster();
        }
        throw new IllegalStateException("not hosted by an IMasterActivity");
    }

    /** The request this page was started with (null if no FragmentMaster started it). */
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setResult(int resultCode, Request data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void startFragment(Class<?> cls) {
        startFragment(new Request(cls));
    }

    public void startFragment(Request request) {
        masterOfActivity().startFragment(this, request, -1);
    }

    public void startFragmentForResult(Request request, int requestCode) {
        masterOfActivity().startFragment(this, request, requestCode);
    }

    @Override
    public void finish() {
        if (master != null) {
            master.finishFragment(this);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (master != null) {
            master.onPageResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (master != null) {
            master.onPagePaused(this);
        }
    }

    /** Views are inflated with the theme of the page's @Configuration, if it names one. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Configuration configuration = getClass().getAnnotation(Configuration.class);
        if (configuration == null || configuration.theme() == 0) {
            return inflater;
        }
        return inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), configuration.theme()));
    }
}
