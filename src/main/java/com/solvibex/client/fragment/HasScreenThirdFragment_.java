/*
 * Subclass of HasScreenThirdFragment that performs the setup its parent's annotated members expect
 * and decides which thread each method runs on. onCreate calls init_, which registers the fragment
 * for view callbacks, fills mApp and mMainRest, and then calls initData, so the device list and
 * UDP listener exist before any view does. onViewCreated then runs onViewChanged, which binds
 * views, attaches click and item-click handlers, and calls initViews. The dialog, refreshAdapter
 * and checkDevice overrides post the parent's code to the main looper, while connect and
 * connectiondeviceThread hand it to BackgroundExecutor. builder() creates instances with their
 * arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.entity.DeviceDisplay;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HasScreenThirdFragment_ extends HasScreenThirdFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; it stays null outside the view's lifetime, and findViewById
     * relies on that.
     */
    private View contentView_;
    /**
     * Receives the registration made in init_ and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; every override that posts to it runs the parent's code on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and super.onCreate run, so the registration
        // targets this fragment; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment system adds it to container.
            contentView_ = inflater.inflate(R.layout.fragment_hasscreen_third, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so lookups after teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp must be set before initData, which reads mApp.getDeviceList().
        mApp = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(getActivity());
        // Called last in init_ because it depends on mApp; it runs before super.onCreate, so the
        // adapter and UDP manager exist by the time the view is built.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by now, so onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLeftTextView = ((TextView) hasViews.findViewById(R.id.header_left_text));
        // Lookups return null if an id is missing; listeners are attached only to views found.
        mListView = ((ListView) hasViews.findViewById(R.id.fragment_hasscreen_third_devicelist));
        mTitleTextView = ((TextView) hasViews.findViewById(R.id.header_title));
        mRightTextView = ((TextView) hasViews.findViewById(R.id.header_right_text));
        View view = hasViews.findViewById(R.id.adddevice);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickadd();
                }

            }
            );
        }
        if (mLeftTextView!= null) {
            mLeftTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickBack();
                }

            }
            );
        }
        // Item clicks pass only the position; clickDevice resolves the entry through
        // getItemAtPosition.
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    clickDevice(position);
                }

            }
            );
        }
        // Runs last because the parent's initViews uses mTitleTextView, mLeftTextView and
        // mListView without null checks.
        initViews();
    }

    @Override
    public void showBaseDialog(final String title) {
        // Posted rather than run directly, so callers on background threads can show dialogs; the
        // dialog appears after the current main-thread message.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter() {
        // Posts the redraw so a caller on any thread reaches the adapter on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenThirdFragment_.super.refreshAdapter();
            }
        });
    }

    @Override
    public void checkDevice(final DeviceDisplay deviceDisplay) {
        // The UDP listener reports devices on its own thread. This post moves the adapter change
        // and its notifyDataSetChanged onto the main looper.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // All calls through this override run on the main looper, so they are already
                // serialized there whatever the parent's synchronized modifier does.
                HasScreenThirdFragment_.super.checkDevice(deviceDisplay);
            }
        });
    }

    @Override
    public void connect(final DeviceDisplay deviceDisplay) {
        // The task has an empty id, zero delay and an empty serial key, so it is queued at once
        // and not serialized with other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The parent's connect has no catch, so any exception from
                    // DeviceUtil.connectDevice ends up in the handler below.
                    HasScreenThirdFragment_.super.connect(deviceDisplay);
                } catch (Throwable e) {
                    // Any throwable, errors included, is passed to the default uncaught-exception
                    // handler so it surfaces as a crash instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectiondeviceThread(final String name) {
        // The parent's polling loop runs off the UI thread; with no serial key, several searches
        // started from the dialog can run at once, all stopping when flag goes false.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The parent catches Exception itself, so only Errors thrown inside the loop
                    // reach this catch.
                    HasScreenThirdFragment_.super.connectiondeviceThread(name);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HasScreenThirdFragment_.FragmentBuilder_, HasScreenThirdFragment >
    {


        @Override
        public HasScreenThirdFragment build() {
            // Instantiates this subclass so the wiring above applies, and attaches the arguments
            // the builder collected.
            HasScreenThirdFragment_ fragment_ = new HasScreenThirdFragment_();
            fragment_.setArguments(args);
            return (fragment_);
        }
    }

}
