/*
 * Adds the lifecycle wiring for XiaMiFragmentTest. onCreate registers this fragment as a
 * view-change listener and runs initData, and onCreateView supplies the fragment_xiamitest layout.
 * onViewCreated then fires onViewChanged, which binds the list view and calls initView. The dialog
 * and refreshAdapter overrides do not run the parent logic in place: they post it to a main-looper
 * Handler, so callers on any thread reach the UI thread. Instances come from builder(), whose
 * build() returns this subclass carrying the collected arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiaMiFragmentTest_
    extends XiaMiFragmentTest
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects the listeners registered while onCreate has it
     * installed, and fires them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
     * posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Root view used for lookups; null before onCreateView and again after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is put back after super.onCreate so later fragments are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initData sees mMainRest already set but has no views to
        // work with yet.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Outside the view's lifetime a lookup yields null instead of throwing, so the bound field
        // ends up null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the layout resource is only the fallback
        // when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself; container only supplies layout parameters.
            contentView_ = inflater.inflate(R.layout.fragment_xiamitest, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so later lookups return null and the destroyed view tree
        // is not kept alive by this field.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Built at onCreate time, when the fragment is attached and getActivity() returns its
        // host.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, once contentView_ is set, so onViewChanged can resolve
        // ids against it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fragments should come from here rather than from a constructor, because only the subclass
     * carries this wiring.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout lacks this id; the cast throws ClassCastException if the id belongs
        // to a view that is not a ListView.
        xiamiHomeLV = ((ListView) hasViews.findViewById(R.id.xiami_home_listview));
        // Called after the field is assigned so that initView can use xiamiHomeLV.
        initView();
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        // Posting defers the dialog to a later pass of the main message loop even when the caller
        // is already on the UI thread, so nothing is shown yet when this method returns; the
        // parameters are final so the Runnable can capture them.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showBaseDialog(title);
            }
        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Adapter changes must happen on the UI thread, so a WifiTrack delivered from a background
        // thread is handed over through the Handler.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragmentTest_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, XiaMiFragmentTest>
    {


        @Override
        public XiaMiFragmentTest build() {
            // Creates the subclass so that the lifecycle wiring applies; args is the Bundle
            // collected by FragmentBuilder and becomes this fragment's getArguments().
            XiaMiFragmentTest_ fragment_ = new XiaMiFragmentTest_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
