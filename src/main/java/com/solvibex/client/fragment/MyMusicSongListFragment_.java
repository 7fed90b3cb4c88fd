/*
 * Defines a subclass of MyMusicSongListFragment that binds its views, wires click handlers and
 * routes UI calls to the main thread. In onCreate it makes its own notifier the active one, so
 * that init_ registers the fragment as a view listener; init_ then sets the app and MainRest
 * fields and calls initData. onCreateView keeps the root view so that findViewById can work.
 * onViewCreated fires the notifier, and onViewChanged then fills the view fields, attaches
 * listeners and calls initViews. The dialog and adapter overrides post the superclass call to a
 * main-looper Handler. FragmentBuilder_ creates instances of this subclass with arguments
 * attached.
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
import android.widget.RelativeLayout;
import android.widget.ListView;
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

public final class MyMusicSongListFragment_
    extends MyMusicSongListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is the active one while onCreate runs, so the registration in init_ lands
     * here, and onViewCreated fires it later.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view from onCreateView until onDestroyView; outside that window findViewById
     * returns null.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public MyMusicSongListFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was active before, and the last line of
        // this method restores it, so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields and initData are ready before the
        // superclass's own onCreate work.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * onViewChanged looks up views through this method; before a view exists every lookup yields
     * null, which is why each listener below is guarded.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        } else {
            return contentView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view when there is one; otherwise it inflates the layout with
        // attachToRoot false, leaving the framework to add it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mymusice_songlist_page, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups made after this point return null instead
        // of views that are being torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is active right now, which is onViewChangedNotifier_
        // when called from onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(getActivity());
        // View fields are still null at this point, because onViewChanged runs only after
        // onViewCreated.
        initData();
    }

    public static MyMusicSongListFragment_.FragmentBuilder_ builder() {
        return new MyMusicSongListFragment_.FragmentBuilder_();
    }

    /**
     * Runs once for each view creation, through notifyViewChanged; each cast must match the widget
     * type in the layout, or a ClassCastException follows.
     */
    public void onViewChanged(HasViews hasViews) {
        mEditTopCenterText = ((TextView) hasViews.findViewById(R.id.edit_center_text));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.fragment_singer_load_more_ptr_frame));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_remind_frameLayout));
        mIsCache = ((ImageView) hasViews.findViewById(R.id.lately_song_iscache));
        mRemind = ((TextView) hasViews.findViewById(R.id.fragment_mymusic_remind));
        mViewMymusiceBodyTop = ((LinearLayout) hasViews.findViewById(R.id.view_mymusice_bodytop));
        mTopPlay = ((ImageView) hasViews.findViewById(R.id.mymusice_top_play));
        mEditTopLeftText = ((TextView) hasViews.findViewById(R.id.edit_left_text));
        mViewEditHeader = ((LinearLayout) hasViews.findViewById(R.id.view_edit_header));
        mEditTopRightText = ((TextView) hasViews.findViewById(R.id.edit_right_text));
        mTopText = ((TextView) hasViews.findViewById(R.id.mymusice_top_text));
        mHeaderRightText = ((TextView) hasViews.findViewById(R.id.header_right_text));
        mHeaderLeftImage = ((ImageView) hasViews.findViewById(R.id.header_left_image));
        mLine = ((ImageView) hasViews.findViewById(R.id.fragment_mymusic_line));
        mHeaderRightImage = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mViewHeader = ((RelativeLayout) hasViews.findViewById(R.id.view_header));
        mTopEdit = ((ImageView) hasViews.findViewById(R.id.mymusice_top_edit));
        mHeaderCenterTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mLatelyListView = ((ListView) hasViews.findViewById(R.id.fragment_latelyitem_listview));
        // A listener is attached only when its view is present in the inflated layout.
        if (mHeaderLeftImage!= null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MyMusicSongListFragment_.this.clickHeadLeftImg();
                }

            }
            );
        }
        if (mHeaderRightText!= null) {
            mHeaderRightText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MyMusicSongListFragment_.this.clickHeadRightText();
                }

            }
            );
        }
        if (mTopPlay!= null) {
            mTopPlay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MyMusicSongListFragment_.this.ClickGuessLikePlay();
                }

            }
            );
        }
        if (mTopEdit!= null) {
            mTopEdit.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MyMusicSongListFragment_.this.clickEditItem();
                }

            }
            );
        }
        if (mHeaderRightImage!= null) {
            mHeaderRightImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MyMusicSongListFragment_.this.clickHeadRightImg();
                }

            }
            );
        }
        // Called last, so initViews sees every view field bound and every listener attached.
        initViews();
    }

    /**
     * Posts the superclass call instead of making it directly: the caller returns at once, and the
     * dialog appears later on the UI thread, even when the caller was already on that thread.
     */
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        }
        );
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        }
        );
    }

    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    /**
     * The adapter refresh is posted the same way, so a caller on a network or worker thread
     * reaches the adapter only through the UI thread.
     */
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.refreshAdapter(wifiTrack);
            }

        }
        );
    }

    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showBaseDialog(title);
            }

        }
        );
    }

    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                MyMusicSongListFragment_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    /**
     * The superclass handles the new view first; only then are the fields bound and initViews run
     * through onViewChanged.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyMusicSongListFragment_.FragmentBuilder_, MyMusicSongListFragment>
    {


        @Override
        public MyMusicSongListFragment build() {
            // Builds this subclass rather than the plain fragment, so the view binding and
            // main-thread posting are in place, and the collected args become its arguments.
            MyMusicSongListFragment_ fragment_ = new MyMusicSongListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
