/*
 * Binds the play panel's views and click handlers on top of PlayPanelFragment, and moves many of
 * its inherited methods onto the right thread. onCreate installs this instance's notifier while
 * init_ runs, so the listener registration lands here. onViewCreated then fires onViewChanged,
 * which looks up every view, attaches the click listeners and finally calls initView. The
 * UI-facing overrides post the parent's method to a main-looper Handler. The network- and
 * load-style overrides instead hand the parent's method to BackgroundExecutor, so every overridden
 * call returns before its work runs. findViewById answers only while contentView_ holds the
 * inflated layout.
 */
package com.solvibex.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.WifiTrack;

import com.viewpagerindicator.CirclePageIndicator;
import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("InflateParams")
public final class PlayPanelFragment_
    extends PlayPanelFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; notifyViewChanged on it is what triggers
     * onViewChanged, once per view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work always runs on the UI thread. It is posted even
     * when the caller is already on that thread, so the parent method runs later, not inside the
     * call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Root view of the panel, set in onCreateView and cleared in onDestroyView; findViewById
     * depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so registerOnViewChangedListener
        // inside init_ targets onViewChangedNotifier_; the previous one is put back afterwards so
        // other objects being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mApp, mMainRest and whatever initData prepares
        // already exist when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no layout to search, so every lookup
        // yields null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view; only when it returns null is
        // fragment_play_panel inflated, with attachToRoot false because the fragment manager
        // attaches it to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_play_panel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so that any findViewById from then on returns null
        // instead of a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has set to this fragment's
        // own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = CrazyboaApplication_.getInstance();
        // getActivity is available here because onCreate runs after the fragment is attached.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated lets the parent finish first; onViewChanged then
        // calls back into findViewById, which works because contentView_ was set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment; see FragmentBuilder_.build for how arguments are
     * attached.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout, which is why the
        // listener setup below checks for null. A view of a different type than the cast would
        // throw ClassCastException here.
        mPlayPre = ((LinearLayout) hasViews.findViewById(R.id.fragment_play_panel_pre));
        mPlayMode = ((ImageView) hasViews.findViewById(R.id.fragment_play_panel_mode));
        mRelativer = ((RelativeLayout) hasViews.findViewById(R.id.panel_relative));
        mMainPanelCurrentTime = ((TextView) hasViews.findViewById(R.id.view_main_panel_currentTime));
        mMainPanelMaxTime = ((TextView) hasViews.findViewById(R.id.view_main_panel_maxTime));
        mLinear = ((LinearLayout) hasViews.findViewById(R.id.fragment_play_panel_linear));
        mMainPanelLikeIma = ((ImageView) hasViews.findViewById(R.id.view_main_panel_like));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.fragment_play_panel_viewpager));
        mMainPanelDpsLinear = ((LinearLayout) hasViews.findViewById(R.id.view_main_panel_dps_linear));
        mPlaySettingt = ((LinearLayout) hasViews.findViewById(R.id.fragment_play_panel_setting));
        mMainPanelDpsIma = ((ImageView) hasViews.findViewById(R.id.view_main_panel_dps));
        mMainPanelSeekBar = ((SeekBar) hasViews.findViewById(R.id.view_main_panel_seekbar));
        mPlayOrPause = ((ImageView) hasViews.findViewById(R.id.fragment_play_panel_playOrPause));
        mPlayNext = ((LinearLayout) hasViews.findViewById(R.id.fragment_play_panel_next));
        mLinePageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.fragment_play_panel_indicator));
        mMainPanelLikeLinear = ((LinearLayout) hasViews.findViewById(R.id.view_main_panel_like_linear));
        mPanelImg = ((ImageView) hasViews.findViewById(R.id.panel_img_one));
        mPlayModeLinear = ((LinearLayout) hasViews.findViewById(R.id.fragment_play_panel_mode_ll));
        if (mPlayPre!= null) {
            mPlayPre.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickPre();
                }

            }
            );
        }
        // The two empty panel views are not kept in fields, so one local variable is reused for
        // both lookups.
        View view = hasViews.findViewById(R.id.view_main_panel_empty);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickMainPanelEmpty();
                }

            }
            );
        }
        if (mPlayNext!= null) {
            mPlayNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickNext();
                }

            }
            );
        }
        if (mPlayOrPause!= null) {
            mPlayOrPause.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickPlayOrPause();
                }

            }
            );
        }
        if (mPlaySettingt!= null) {
            mPlaySettingt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickSetting();
                }

            }
            );
        }
        if (mPlayModeLinear!= null) {
            mPlayModeLinear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickMode();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.view_lyric_panel_empty);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PlayPanelFragment_.this.clickLyricPanelEmpty();
                }

            }
            );
        }
        // Called last so initView sees every bound field and every listener already in place.
        initView();
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        // This and each UI method below copy their arguments into final parameters and post the
        // parent's implementation. Callers on any thread get FIFO ordering through the main
        // looper, and the call itself returns immediately.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Overload taking one track; the List overload below is posted the same way, and each
        // keeps its own argument type when dispatched to the parent.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.refreshAdapter(wifiTrack);
            }

        }
        );
    }

    @Override
    public void showMessageWithIcon(final java.lang.String content, final java.lang.String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final java.lang.String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final java.lang.String content, final cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final java.lang.String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showBaseDialog(title);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final java.lang.String content, final cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener cancelListener) {
        // Both listeners and the showCancel flag are captured as they were at call time; changes
        // to the caller's listeners after posting do not reach the dialog.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final java.lang.String contentText, final boolean cancelable, final android.content.DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final java.lang.String content, final boolean showCancel, final cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener confirmListener, final cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void changePlayStatusInUi(final boolean newPlayStatus, final boolean hasChangeSucccess) {
        // Both flags are captured together, so the parent sees a consistent pair even if several
        // status changes are posted back to back.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.changePlayStatusInUi(newPlayStatus, hasChangeSucccess);
            }

        }
        );
    }

    @Override
    public void updateUi(final com.solvibex.client.entity.oldbean.PlayState playState, final boolean isUpnp) {
        // Callers holding a PlayState from a background thread can pass it directly; the parent's
        // update runs on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.updateUi(playState, isUpnp);
            }

        }
        );
    }

    @Override
    public void changeLoopModeInUi(final int newLoopMode) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.changeLoopModeInUi(newLoopMode);
            }

        }
        );
    }

    @Override
    public void changeCurrentTrack(final WifiTrack wifiTrack) {
        // Track changes are applied in the order they were posted, since the main looper runs
        // posted runnables in sequence.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.changeCurrentTrack(wifiTrack);
            }

        }
        );
    }

    @Override
    public void changeLikeStatusInUi(final boolean likeOrNot) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.changeLikeStatusInUi(likeOrNot);
            }

        }
        );
    }

    @Override
    public void loadImgAndLyric(final String picurl) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.loadImgAndLyric(picurl);
            }

        }
        );
    }

    @Override
    public void xiaMiloadLyric(final String lrcFilePath) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.xiaMiloadLyric(lrcFilePath);
            }

        }
        );
    }

    @Override
    public void setUIShowOrHidden(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.setUIShowOrHidden(wifiTrack);
            }

        }
        );
    }

    @Override
    public void setMPanelImg(final boolean flag) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.setMPanelImg(flag);
            }

        }
        );
    }

    @Override
    public void refreshAdapter(final List<WifiTrack> wifiTrackList) {
        // List overload of refreshAdapter; the same list reference is handed over, so the parent
        // sees any later changes the caller makes to it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.refreshAdapter(wifiTrackList);
            }

        }
        );
    }

    @Override
    public void changeDpsStatusInUi(final boolean newDpsStatus) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.changeDpsStatusInUi(newDpsStatus);
            }

        }
        );
    }

    @Override
    public void setBlurredImg(final android.graphics.drawable.Drawable blurredImageFromBitmap) {
        // The drawable is applied on the UI thread even when it was produced elsewhere.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PlayPanelFragment_.super.setBlurredImg(blurredImageFromBitmap);
            }
        }
        );
    }

    @Override
    public void checkDps() {
        // Delay 0 makes the task eligible to run at once on the executor's worker threads, off the
        // UI thread; the caller does not wait for the result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.checkDps();
                } catch (Throwable e) {
                    // Any failure in the background call goes to the default uncaught-exception
                    // handler for the worker thread, so it is reported the same way a crash on an
                    // ordinary thread would be.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void changeLoopModeByNet(final int newLoopMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.changeLoopModeByNet(newLoopMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void initUI() {
        // initUI runs on a worker thread here, so the parent's version must route any view changes
        // through the posted UI methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.initUI();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void changeDpsStatusByNet(final boolean newDpsStatus) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.changeDpsStatusByNet(newDpsStatus);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getMusicLrc(final WifiTrack wifiTrack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.getMusicLrc(wifiTrack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setVolume(final int volume) {
        // Unlike the other background tasks, this one carries the serial tag setVolume, so
        // successive volume changes run one after another in call order rather than concurrently.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "setVolume") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.setVolume(volume);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void changeLikeStatusByNet(final boolean likeOrNot) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.changeLikeStatusByNet(likeOrNot);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getPanelImg(final String picurl) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.getPanelImg(picurl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadBaiduLyric() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.loadBaiduLyric();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void changePlayStatusByNet(final boolean newPlayStatus) {
        // Runs the play-state network call off the UI thread; results reach the views through the
        // posted changePlayStatusInUi override.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PlayPanelFragment_.super.changePlayStatusByNet(newPlayStatus);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds new instances of this subclass, so the view binding and thread routing above apply to
     * every fragment it returns.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , PlayPanelFragment >
    {


        @Override
        public PlayPanelFragment build() {
            PlayPanelFragment_ fragment_ = new PlayPanelFragment_();
            // args is the Bundle collected by the FragmentBuilder base class; it is attached
            // before the fragment is returned so getArguments works from onCreate onward.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
