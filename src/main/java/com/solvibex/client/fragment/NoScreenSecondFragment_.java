/*
 * Subclass the fragment is actually built as: it binds views, click listeners and application
 * objects, and moves the annotated methods onto the right threads. onCreate installs its own
 * view-change notifier while init_ registers this instance, injects mApp and mMainRest, and starts
 * initData. onViewCreated then fires onViewChanged, which finds each view by id, attaches the
 * three click listeners and calls initViews. Dialog, progress and panel methods are overridden to
 * post the base version to the main looper, while initData and connectDev are queued on
 * BackgroundExecutor, the latter after 3000 ms. findViewById reads from the view kept between
 * onCreateView and onDestroyView.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoScreenSecondFragment_ extends NoScreenSecondFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so calls from the Timer thread or the link callbacks run on the
     * main thread in the order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the listener registered in init_ land on this instance's
        // notifier; whatever was current before is put back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mApp is set and initData is already queued when the
        // base class creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's view wins when it returns one; otherwise the layout is inflated without
        // attaching, since the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_noscreen_second, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified only once the view exists, so the lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // After this, findViewById returns null until a new view is created.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id not present in the layout leaves its field null.
        mConnectLinearLayout = (LinearLayout) hasViews.findViewById(R.id.fragment_noscreen_second_connect_ll);
        mTitleTips = (TextView) hasViews.findViewById(R.id.fragment_noscreen_second_title_tips);
        mTitleTextView = (TextView) hasViews.findViewById(R.id.header_title);
        mInputLinearLayout = (LinearLayout) hasViews.findViewById(R.id.fragment_noscreen_second_input_password_ll);
        mPassWordEditText = (EditText) hasViews.findViewById(R.id.fragment_noscreen_second_connect_ap_wps_password);
        mNumberProgressBar = (NumberProgressBar) hasViews.findViewById(R.id.fragment_noscreen_second_connet_wps_progressBar);
        mSureConnButton = (ImageView) hasViews.findViewById(R.id.fragment_noscreen_second_connect_sure);
        mTipsTextView = (TextView) hasViews.findViewById(R.id.fragment_noscreen_second_connect_ap_wps_tip);
        mLeftTextView = (TextView) hasViews.findViewById(R.id.header_left_text);
        {
            // This button has no field, so it is looked up only to attach lastCS.
            View view = hasViews.findViewById(R.id.fragment_noscreen_second_connect_last);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NoScreenSecondFragment_.this.lastCS();
                    }
                });
            }
        }
        // Listeners are attached only to views that were found, so a missing view means no handler
        // rather than an exception.
        if (mLeftTextView != null) {
            mLeftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoScreenSecondFragment_.this.clickBack();
                }
            });
        }
        if (mSureConnButton != null) {
            mSureConnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoScreenSecondFragment_.this.clickConnectBt();
                }
            });
        }
        // Runs last, after every field above is bound, so initViews can use the header views.
        initViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mMainRest is a base-class field; it is built with the activity, which is attached by the
        // time onCreate runs.
        mApp = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        // Always posts, even on the main thread, so the dialog opens after the current message
        // finishes instead of inside it.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void changeProgess(final double index) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.changeProgess(index);
            }
        });
    }

    @Override
    public void showConView(final boolean isShowCon) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NoScreenSecondFragment_.super.showConView(isShowCon);
            }
        });
    }

    @Override
    public void initData() {
        // Empty id, zero delay and empty serial: the task runs on the executor's pool at once,
        // without being grouped with other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NoScreenSecondFragment_.super.initData();
                } catch (Throwable e) {
                    // Errors are passed to the thread's default uncaught-exception handler rather
                    // than being lost inside the pool.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectDev(final String ip) {
        // The 3000 ms delay puts the device lookup three seconds after onLinkCompleted.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 3000, "") {
            @Override
            public void execute() {
                try {
                    NoScreenSecondFragment_.super.connectDev(ip);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no view is held, such as before onCreateView or after
        // onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    /**
     * Building through this class makes the fragment the subclass, so the bindings and thread
     * routing above take effect; args come from FragmentBuilder.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, NoScreenSecondFragment> {

        @Override
        public NoScreenSecondFragment build() {
            NoScreenSecondFragment_ fragment_ = new NoScreenSecondFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
