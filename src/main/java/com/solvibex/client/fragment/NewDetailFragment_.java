/*
 * Wraps NewDetailFragment with view binding, a back-click handler, main-thread delivery of UI
 * calls and background execution of data loading. onCreate makes this instance's notifier current
 * while init_ registers the fragment, builds mMainRest and calls initData. onCreateView keeps the
 * root that findViewById searches, and onViewCreated fires onViewChanged, which binds the widgets
 * and calls initViews. Dialog, toast and data-setting overrides post the superclass call to a
 * main-looper Handler, some after a fixed delay. The init*Data and updateData overrides run the
 * superclass call on BackgroundExecutor and pass any Throwable to the default uncaught handler.
 * FragmentBuilder_ builds instances that carry the builder's arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;
import com.selvanix.sdk.entities.OnlineRadio;
import com.selvanix.sdk.entities.RankListItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewDetailFragment_ extends NewDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered during onCreate; notifying it in onViewCreated triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view; null outside the onCreateView to onDestroyView span, which findViewById relies
     * on.
     */
    private View contentView_;
    private Handler handler_;

    public NewDetailFragment_()
    {
        // Main-looper handler, so the posted UI work runs on the UI thread even when background
        // tasks call these methods.
        handler_ = new Handler(Looper.getMainLooper());
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is kept and restored below, so only registrations made during this
        // fragment's setup go to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mMainRest is built and initData has run before the
        // superclass onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null instead of throwing when there is no view yet or it has been destroyed.
     */
    public View findViewById(int id)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Uses the superclass view if it gives one; otherwise inflates the layout without
        // attaching it, since the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fragment_detail, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Cleared before super so later lookups return null and the destroyed hierarchy is not
        // kept by this field.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Reassigns every field from the current root; several are kept as plain View because only
     * generic view methods are needed on them.
     */
    public void onViewChanged(HasViews hasViews)
    {
        mTitleView = hasViews.findViewById(R.id.view_header);
        mButtonAlbum = (TextView)hasViews.findViewById(R.id.detail_listview_suspend_album);
        back = hasViews.findViewById(R.id.header_left_image);
        mLatelyListView = (ListView)hasViews.findViewById(R.id.detail_listview);
        mPlayAllView = hasViews.findViewById(R.id.view_mymusice_bodytop);
        mBackgroundView = (ImageView)hasViews.findViewById(R.id.view_header_background_image);
        mButtonRecommed = (TextView)hasViews.findViewById(R.id.detail_listview_suspend_recommend);
        mButtonTabsView = hasViews.findViewById(R.id.detail_listview_suspend_tabs);
        mDetailSuspend = hasViews.findViewById(R.id.detail_suspend);
        mPlayAll = hasViews.findViewById(R.id.mymusice_top_play);
        mSongEditImg = (ImageView)hasViews.findViewById(R.id.header_right_image);
        loadMoreListViewContainer = (LoadMoreListViewContainer)hasViews.findViewById(R.id.detail_load_more_list_view_container);
        loadMorePtrFrame = (PtrFrameLayout)hasViews.findViewById(R.id.detail_load_more_ptr_frame);
        mButtonSong = (TextView)hasViews.findViewById(R.id.detail_listview_suspend_song);
        mCollect = (TextView)hasViews.findViewById(R.id.mymusice_collect);
        mTitle = (TextView)hasViews.findViewById(R.id.header_center_text);
        // Only back gets a click handler here; it is skipped when the layout lacks that id.
        if (back != null)
        {
            back.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickBack();
                }
            });
        }
        // Runs after all fields are bound, so initViews may use any of them.
        initViews();
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the superclass has handled the new view, which is when onViewChanged
        // binds fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Posted even from the main thread, so the adapter refresh happens on a later loop pass with
     * wifiTrack as passed.
     */
    public void refreshAdapter(final WifiTrack wifiTrack)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                // The qualified super reaches the parent method; without it the call would loop
                // back into this override.
                NewDetailFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    /**
     * Each dialog override follows one pattern: arguments are captured as finals and the parent
     * call runs later on the main thread.
     */
    public void showBaseDialog(final String title)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showBaseDialog(title);
            }
        });
    }

    public void showContentMessgaeDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener, final boolean hasCancel, final SweetAlertDialog.OnSweetClickListener cancelClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showContentMessgaeDialog(content, confirmClickListener, hasCancel, cancelClickListener);
            }
        });
    }

    public void showErrorMessageDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    public void showLoadingDialog(final String contentText, final boolean hasCommit, final DialogInterface.OnCancelListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showLoadingDialog(contentText, hasCommit, cancelListener);
            }
        });
    }

    public void showMessageWithIcon(final String content, final String title, final int levelID)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showMessageWithIcon(content, title, levelID);
            }
        });
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    public void showWarningMessage(final String title, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmClickListener, final SweetAlertDialog.OnSweetClickListener cancelClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showWarningMessage(title, showCancel, confirmClickListener, cancelClickListener);
            }
        });
    }

    /**
     * Lets background tasks show the error toast without touching views off the UI thread.
     */
    public void showToastError()
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showToastError();
            }
        });
    }

    public void initImageDialog()
    {
        // Runs at least 200 ms later; each call queues its own run, so two quick calls run the
        // parent twice.
        handler_.postDelayed(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.initImageDialog();
            }
        }, 200L);
    }

    public void setAlbumsData(final boolean isMore)
    {
        // Posted with no delay, unlike setTrackData and setData.
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.setAlbumsData(isMore);
            }
        });
    }

    public void setTrackData(final boolean isMore)
    {
        // Held back at least 500 ms; isMore is the value at call time, even if state changes
        // meanwhile.
        handler_.postDelayed(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.setTrackData(isMore);
            }
        }, 500L);
    }

    public void setData(final boolean isMore)
    {
        // Same 500 ms delay as setTrackData; two posts with the same delay run in the order they
        // were queued.
        handler_.postDelayed(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.setData(isMore);
            }
        }, 500L);
    }

    public void showCheckUI()
    {
        handler_.post(new Runnable() {

            public void run()
            {
                NewDetailFragment_.super.showCheckUI();
            }
        });
    }

    public void initArtistInfoData(final long artistId)
    {
        // Task arguments are id, delay and serial; delay 0 starts it at once, and a task runs
        // after earlier tasks with the same serial finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initArtistInfoData", 0, "initArtistInfoData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initArtistInfoData(artistId);
                }
                catch (Throwable throwable)
                {
                    // Any Throwable from the parent is handed to the default uncaught handler on
                    // the worker thread rather than staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void initRadioData(final OnlineRadio onlineRadio)
    {
        // Shares the serial "updateData" with the other data loads, so they run one at a time in
        // submission order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initRadioData", 0, "updateData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initRadioData(onlineRadio);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void initOmnibusData(final int listId)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initOmnibusData", 0, "updateData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initOmnibusData(listId);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void initAlbumsData(final long albumId)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initAlbumsData", 0, "updateData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initAlbumsData(albumId);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void initRankData(final RankListItem rank)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initRankData", 0, "updateData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initRankData(rank);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Because it shares the serial with the init loads, an updateData queued after one of them
     * runs only once that load has finished.
     */
    public void updateData()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("updateData", 0, "updateData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.updateData();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void initArtistAlbumsData(final long artistId)
    {
        // Has its own serial, so it does not wait for the "updateData" queue and may run alongside
        // it; initArtistInfoData works the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initArtistAlbumsData", 0, "initArtistAlbumsData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initArtistAlbumsData(artistId);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public void initArtistSongsData(final long artistId)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initArtistSongsData", 0, "updateData") {

            public void execute()
            {
                try
                {
                    NewDetailFragment_.super.initArtistSongsData(artistId);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    private void init_(Bundle savedInstanceState)
    {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs getActivity(), so this is valid only once the fragment is attached, as it is
        // during onCreate.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewDetailFragment>
    {

        public NewDetailFragment build()
        {
            // Builds the subclass so the lifecycle wiring above applies; args is the bundle
            // collected on the builder.
            NewDetailFragment_ fragment_ = new NewDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_()
        {
        }
    }
}
