/*
 * Wraps MultiMusicFragment so that its setup, view lookup and dialog calls run at fixed lifecycle
 * points and on the main thread. onCreate installs this instance's notifier while init_ builds the
 * REST client, runs initData and registers the fragment as a listener. onViewCreated then fires
 * that notifier, which calls back onViewChanged and so initViews once the content view exists.
 * Each dialog override and refreshAdapter posts the parent's method to a main-looper Handler, and
 * FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiMusicFragment_ extends MultiMusicFragment
        implements HasViews, OnViewChangedListener
{
    /**
     * Root view kept from onCreateView; it is null before that call and again after onDestroyView,
     * which is what findViewById checks.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted by the overrides below runs on the UI
     * thread, whatever thread made the call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers into the notifier swapped in here; the previous one is put back after
        // super.onCreate so later registrations no longer reach this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initData has already run by the time the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so callers get
        // null rather than an exception.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; fragment_multi_page is inflated only when the parent returns
        // null, and without attaching to container because the fragment manager adds the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_multi_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so findViewById returns null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Created before initData is called, so the client already exists while initData runs.
        mMainRest = new MainRest_(getActivity());
        initData();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in onCreate, this fragment, now that
        // findViewById can reach the content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only calls initViews; no fields are bound and no click listeners are set here.
        initViews();
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // Posting defers the dialog even when called on the UI thread: it appears on a later pass
        // of the main loop, after the caller returns. The same holds for every override below.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The adapter refresh is posted like the dialogs, so the parent's refreshAdapter only
        // touches views on the UI thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MultiMusicFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    /**
     * Fluent builder whose build returns the concrete subclass, typed as MultiMusicFragment.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MultiMusicFragment> {


        @Override
        public MultiMusicFragment build() {
            MultiMusicFragment_ fragment_ = new MultiMusicFragment_();
            // args holds whatever was collected on the builder and becomes the new fragment's
            // arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
