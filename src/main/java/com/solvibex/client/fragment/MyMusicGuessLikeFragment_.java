/*
 * Extends MyMusicGuessLikeFragment with its wiring: dependency setup at creation, layout
 * inflation, view lookup into the parent's fields, click handling, and moving dialog and adapter
 * calls onto the main thread. onCreate makes this fragment's notifier current while init_
 * registers the fragment and sets the app, REST client and data, all before the parent's onCreate
 * runs. After the view exists, onViewCreated fires the notifier, which calls back onViewChanged to
 * bind views and listeners and finally run initViews. The nested builder is the way to obtain an
 * instance with arguments attached.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicGuessLikeFragment_
    extends MyMusicGuessLikeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; it is fired once per created view in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * posted it, in the order posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Non-null only between onCreateView and onDestroyView; findViewById depends on this window.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app, mMainRest and the state set by initData already
        // exist when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks only inside the inflated content view; before onCreateView or after onDestroyView it
     * returns null, which the null checks in onViewChanged tolerate.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; the default layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_mymusice_songlist_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes later lookups return null instead of reaching views of a
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    /**
     * Notifying after the parent's onViewCreated means onViewChanged, and so initViews, runs once
     * per view creation, including after a view is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Every lookup goes through findViewById on the fragment, so an id absent from the layout
     * leaves its field null rather than failing; each click listener is attached only when its
     * view was found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mIsCache = ((ImageView) hasViews.findViewById(R.id.lately_song_iscache));
        mHeaderRightImage = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mLatelyListView = ((ListView) hasViews.findViewById(R.id.fragment_latelyitem_listview));
        mEditTopLeftText = ((TextView) hasViews.findViewById(R.id.edit_left_text));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container));
        mEditTopCenterText = ((TextView) hasViews.findViewById(R.id.edit_center_text));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.fragment_singer_load_more_ptr_frame));
        mHeaderLeftImage = ((ImageView) hasViews.findViewById(R.id.header_left_image));
        mHeaderCenterTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mTopText = ((TextView) hasViews.findViewById(R.id.mymusice_top_text));
        mViewMymusiceBodyTop = ((LinearLayout) hasViews.findViewById(R.id.view_mymusice_bodytop));
        mLine = ((ImageView) hasViews.findViewById(R.id.fragment_mymusic_line));
        mRemind = ((TextView) hasViews.findViewById(R.id.fragment_mymusic_remind));
        mViewEditHeader = ((LinearLayout) hasViews.findViewById(R.id.view_edit_header));
        mTopEdit = ((ImageView) hasViews.findViewById(R.id.mymusice_top_edit));
        mEditTopRightText = ((TextView) hasViews.findViewById(R.id.edit_right_text));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_remind_frameLayout));
        mViewHeader = ((RelativeLayout) hasViews.findViewById(R.id.view_header));
        mTopPlay = ((ImageView) hasViews.findViewById(R.id.mymusice_top_play));
        if (mTopPlay!= null) {
            mTopPlay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The outer-class qualifier calls the fragment's method rather than anything
                    // on the anonymous listener.
                    MyMusicGuessLikeFragment_.this.ClickGuessLikePlay();
                }
            });
        }
        if (mTopEdit!= null) {
            mTopEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicGuessLikeFragment_.this.clickEditItem();
                }
            });
        }
        if (mHeaderRightImage!= null) {
            mHeaderRightImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicGuessLikeFragment_.this.clickHeadRightImg();
                }
            });
        }
        if (mHeaderLeftImage!= null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicGuessLikeFragment_.this.clickHeadLeftImg();
                }
            });
        }
        // Runs last so initViews sees every field above already assigned and every click listener
        // in place.
        initViews();
    }

    /**
     * Each method from here on defers the parent's dialog or adapter work to the main thread; the
     * call returns at once and the UI change happens on a later loop pass, so a caller must not
     * expect the dialog to be showing on return.
     */
    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // Calling the parent through the qualified super reaches the parent's
                // implementation; a plain call would land in this override again and post another
                // Runnable each time without ever doing the work.
                MyMusicGuessLikeFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    /**
     * The same wifiTrack reference is captured and handed over later, so changes the caller makes
     * before the Runnable runs are visible when the adapter refreshes.
     */
    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    /**
     * This overload keeps the parent's argument order of content, confirm listener, showCancel,
     * cancel listener, which differs from showWarningMessage.
     */
    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicGuessLikeFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    /**
     * Builds fragments with arguments collected by FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyMusicGuessLikeFragment>
    {


        @Override
        public MyMusicGuessLikeFragment build() {
            // Instantiates this subclass rather than the parent so the creation, view and
            // threading behavior above applies; the declared return type is still the parent.
            MyMusicGuessLikeFragment_ fragment_ = new MyMusicGuessLikeFragment_();
            // Arguments set here survive the fragment being recreated by the system, unlike
            // constructor parameters.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
