/*
 * Wires a song-list fragment to its layout and collaborators, and moves its UI work onto the main
 * thread. During onCreate it installs its own view-change notifier and registers itself with it.
 * It then sets the application, the REST client and the initial data, and restores the previous
 * notifier. Once the view exists, onViewCreated fires the notifier, and onViewChanged looks up the
 * widgets, attaches click handlers and calls initViews. The dialog, setData and refreshAdapter
 * overrides queue the base behaviour on a main-looper handler, while loadLocalSong runs the base
 * scan on a serial background executor.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.CrazyboaApplication_;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds no behaviour of its own: the base class holds the fields and click handlers, and each
 * override here wraps the base lifecycle with setup or reroutes a base method to another thread.
 */
public final class MyMusicLocalSongFragment_
    extends MyMusicLocalSongFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView; it is null before creation and after onDestroyView, so
     * findViewById returns null during those times.
     */
    private View contentView_;
    /**
     * Per-instance notifier; only listeners registered while it is the static current notifier
     * receive the notification sent from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registerOnViewChangedListener call inside init_
        // attach this fragment to its own notifier rather than to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initData and the base onCreate see app and mMainRest
        // already set, but the widget fields are not bound until onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier sends later registrations elsewhere back to it instead
        // of to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets onViewChanged resolve ids against this fragment's own view; when no view is held it
     * returns null, which the null checks in onViewChanged tolerate.
     */
    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base onCreateView takes priority; the layout below is inflated
        // only when the base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_mymusice_songlist_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so findViewById stops resolving ids against the
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before initData runs so that it can already use the application and the REST
        // client.
        app = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base runs first, and then the notification binds the widget fields and calls
        // initViews, so the base onViewCreated runs before this view's widgets are assigned.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating instances; FragmentBuilder_ returns this subclass so the wiring
     * above applies.
     */
    public static MyMusicLocalSongFragment_.FragmentBuilder_ builder() {
        return new MyMusicLocalSongFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above; an id missing from the layout yields null,
        // and the click wiring below skips such views.
        mEditTopRightText = ((TextView) hasViews.findViewById(R.id.edit_right_text));
        mViewHeader = ((RelativeLayout) hasViews.findViewById(R.id.view_header));
        mHeaderRightImage = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_remind_frameLayout));
        mRemind = ((TextView) hasViews.findViewById(R.id.fragment_mymusic_remind));
        mLatelyListView = ((ListView) hasViews.findViewById(R.id.fragment_latelyitem_listview));
        mEditTopLeftText = ((TextView) hasViews.findViewById(R.id.edit_left_text));
        mIsCache = ((ImageView) hasViews.findViewById(R.id.lately_song_iscache));
        mHeaderLeftImage = ((ImageView) hasViews.findViewById(R.id.header_left_image));
        blankLinear = ((LinearLayout) hasViews.findViewById(R.id.mymusic_blank_ll));
        mEditTopCenterText = ((TextView) hasViews.findViewById(R.id.edit_center_text));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.fragment_singer_load_more_ptr_frame));
        mHeaderCenterTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mTopRefresh = ((ImageView) hasViews.findViewById(R.id.mymusice_top_refresh));
        mViewEditHeader = ((LinearLayout) hasViews.findViewById(R.id.view_edit_header));
        mTopPlay = ((ImageView) hasViews.findViewById(R.id.mymusice_top_play));
        mTopText = ((TextView) hasViews.findViewById(R.id.mymusice_top_text));
        mHeaderRightText = ((TextView) hasViews.findViewById(R.id.header_right_text));
        mViewMymusiceBodyTop = ((LinearLayout) hasViews.findViewById(R.id.view_mymusice_bodytop));
        mLine = ((ImageView) hasViews.findViewById(R.id.fragment_mymusic_line));
        mTopEdit = ((ImageView) hasViews.findViewById(R.id.mymusice_top_edit));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container));
        {
            // This image is not kept in a field; its only role here is to forward clicks to
            // clickBlankImg.
            View view = hasViews.findViewById(R.id.mymusic_blank_iv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyMusicLocalSongFragment_.this.clickBlankImg();
                    }

                }
                );
            }
        }
        if (mTopPlay!= null) {
            mTopPlay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicLocalSongFragment_.this.ClickSongsPlay();
                }

            }
            );
        }
        if (mTopEdit!= null) {
            mTopEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicLocalSongFragment_.this.clickEditItem();
                }

            }
            );
        }
        if (mHeaderRightImage!= null) {
            mHeaderRightImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicLocalSongFragment_.this.clickHeadRightImg();
                }

            }
            );
        }
        if (mHeaderLeftImage!= null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicLocalSongFragment_.this.clickHeadLeftImg();
                }

            }
            );
        }
        // Clicking the blank-state container calls clickRefresh, which is separate from the top
        // refresh icon's clickRefreshItem.
        if (blankLinear!= null) {
            blankLinear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicLocalSongFragment_.this.clickRefresh();
                }

            }
            );
        }
        if (mTopRefresh!= null) {
            mTopRefresh.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicLocalSongFragment_.this.clickRefreshItem();
                }

            }
            );
        }
        // Called last so initViews can use every field assigned above and the listeners already
        // attached.
        initViews();
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        // post always queues, even when called on the main thread, so the dialog appears after
        // this method returns rather than during it; every override below that uses handler_
        // behaves the same way.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Lets a background scan hand a track to the adapter; the base refresh runs later on the
        // UI thread, in the order the posts were made.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.showBaseDialog(title);
            }
        }
        );
    }

    @Override
    public void setData() {
        // The base setData runs queued on the main thread, after any dialog or refresh posted
        // before it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicLocalSongFragment_.super.setData();
            }
        }
        );
    }

    @Override
    public void loadLocalSong() {
        // Runs the base loadLocalSong on a background thread after a 300 ms delay, one scan after
        // another. Results must reach the UI through the main-thread overrides such as setData or
        // refreshAdapter.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 300, "loadLocalSong") {


            @Override
            public void execute() {
                try {
                    // The base scan runs here on an executor thread, not on the UI thread.
                    MyMusicLocalSongFragment_.super.loadLocalSong();
                } catch (Throwable e) {
                    // Any Throwable, including errors, is passed with the worker thread to the
                    // process-wide default handler, so it is reported like an uncaught exception
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyMusicLocalSongFragment_.FragmentBuilder_, MyMusicLocalSongFragment>
    {


        @Override
        public MyMusicLocalSongFragment build() {
            // Builds this subclass rather than the base so the lifecycle wiring and thread routing
            // apply, and attaches the arguments collected through the builder before returning it.
            MyMusicLocalSongFragment_ fragment_ = new MyMusicLocalSongFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
