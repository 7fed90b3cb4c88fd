/*
 * Adds the lifecycle wiring for the play panel on top of ApPlayPanelFragment. Before the parent's
 * onCreate it creates the REST client and calls initData. It inflates the panel layout when the
 * parent supplies no view, and once the view exists it binds six views, sends four controls'
 * clicks to the parent's handlers, and then calls initView. The dialog, adapter and UI-refresh
 * overrides each queue the parent's version on the main looper instead of calling it at once.
 * Instances come from builder(), whose FragmentBuilder_ attaches the collected arguments.
 */
package com.solvibex.client.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.viewpagerindicator.LinePageIndicator;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.RecentlyPlayList;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("InflateParams")
public final class ApPlayPanelFragment_
        extends ApPlayPanelFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while onCreate runs; onViewCreated fires it, so onViewChanged
     * runs each time a view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * findViewById returns null in both windows.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so posted runnables run on the main thread whichever thread calls
     * the overriding methods.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier so the registration inside init_ lands
        // in it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mMainRest and the data from initData already exist when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // onViewChanged binds its fields through this lookup, so it only finds views between
        // onCreateView and onDestroyView.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the panel layout is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_ap_play_panel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the old view tree is no longer held and later lookups return
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the hosting activity as context, so this must run while the fragment is attached.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the parent's onViewCreated, then makes onViewChanged bind views with this
        // fragment as the source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id; the null checks below then skip
        // wiring that control.
        mPlayPre = (ImageView) hasViews.findViewById(R.id.fragment_ap_play_panel_pre);
        mPlayOrPause = (ImageView) hasViews.findViewById(R.id.fragment_ap_play_panel_playOrPause);
        mLinePageIndicator = (LinePageIndicator) hasViews.findViewById(R.id.fragment_ap_play_panel_indicator);
        mViewPager = (ViewPager) hasViews.findViewById(R.id.fragment_ap_play_panel_viewpager);
        mPlayNext = (ImageView) hasViews.findViewById(R.id.fragment_ap_play_panel_next);
        mPlayMode = (ImageView) hasViews.findViewById(R.id.fragment_ap_play_panel_mode);

        if (mPlayPre != null) {
            mPlayPre.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ApPlayPanelFragment_.this.clickPre();
                }
            });
        }

        if (mPlayNext != null) {
            mPlayNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ApPlayPanelFragment_.this.clickNext();
                }
            });
        }

        if (mPlayOrPause != null) {
            mPlayOrPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ApPlayPanelFragment_.this.clickPlayOrPause();
                }
            });
        }

        if (mPlayMode != null) {
            mPlayMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ApPlayPanelFragment_.this.clickMode();
                }
            });
        }

        // Called last, so it sees every field bound above, including the indicator and pager,
        // which get no click listener.
        initView();
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        // This and each override below post instead of calling directly, even when already on the
        // main thread, so the parent's method runs on a later loop pass after the caller has
        // returned; posts run in the order they were made.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String title, final String content,
                                    final int resourceId) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showMessageWithIcon(title, content, resourceId);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable,
                                  final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String message,
                                   final boolean isDoubleBtn,
                                   final SweetAlertDialog.OnSweetClickListener canClickListener,
                                   final SweetAlertDialog.OnSweetClickListener cancelClickListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showWarningMessage(message, isDoubleBtn, canClickListener, cancelClickListener);
            }
        });
    }

    /**
     * Overloads are chosen by argument type at compile time: a WifiTrack comes here and a
     * RecentlyPlayList goes to the override further down, and both post.
     */
    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String contentText,
                                         final SweetAlertDialog.OnSweetClickListener confirmListener,
                                         final boolean showCancel,
                                         final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showContentMessgaeDialog(contentText, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String title,
                                         final SweetAlertDialog.OnSweetClickListener confirmListener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.showSuccessMessageDialog(title, confirmListener);
            }
        });
    }

    @Override
    public void updateUi(final PlayState playState) {
        // Only the reference to playState is captured, so any change made to that object before
        // the post runs is what the parent sees.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.updateUi(playState);
            }
        });
    }

    @Override
    public void refreshAdapter(final RecentlyPlayList recentlyPlayList) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ApPlayPanelFragment_.super.refreshAdapter(recentlyPlayList);
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ApPlayPanelFragment> {

        @Override
        public ApPlayPanelFragment build() {
            // Each build makes a fresh fragment and passes it the builder's args; setArguments has
            // to happen before the fragment is added.
            ApPlayPanelFragment_ fragment_ = new ApPlayPanelFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
