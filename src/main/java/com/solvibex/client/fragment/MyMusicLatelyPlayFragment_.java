/*
 * Runs the recently played list fragment with its views, clicks and threading handled by the
 * AndroidAnnotations runtime. During onCreate, init_ registers this object for view callbacks,
 * creates the REST client and loads data. Once the view exists, onViewCreated fires onViewChanged,
 * which looks up every widget by id, attaches click handlers and then calls initViews. The dialog
 * and list update overrides post the superclass call to the main thread, while RefreshSongList
 * runs it on a background executor. builder() gives instances carrying a fragment argument bundle.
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
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicLatelyPlayFragment_ extends MyMusicLatelyPlayFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it only receives the registration made in init_ because onCreate
     * makes it the current notifier for that span.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_;
    private View contentView_;

    public MyMusicLatelyPlayFragment_()
    {
        // Bound to the main looper, so every runnable posted from the overrides below runs on the
        // UI thread whichever thread called them.
        handler_ = new Handler(Looper.getMainLooper());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current before, and the call after
        // super.onCreate puts it back, so registrations outside this span go elsewhere. init_ must
        // run before super.onCreate so fields like mMainRest are ready when the superclass code
        // runs.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Resolves ids only inside this fragment's own view, and returns null before onCreateView or
     * after onDestroyView; onViewChanged reaches this method through the HasViews argument.
     */
    public View findViewById(int id)
    {
        if(contentView_ == null)
            return null;
        else
            return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The superclass may build its own view; only when it returns null is the song list layout
        // inflated. attachToRoot is false because the fragment machinery attaches the view itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_mymusice_songlist_page, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        // Dropped before the superclass teardown so later lookups return null rather than reaching
        // a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedinstancestate)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client needs the hosting activity, so this only works once the fragment is attached,
        // as it is by onCreate.
        mMainRest = new MainRest_(getActivity());
        // Called after mMainRest is assigned, so data loading can use the client.
        initData();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Calls onViewChanged on each listener registered in init_, which here is this fragment,
        // passing this as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Any id missing from the layout leaves its field null; that is why each click handler is
     * attached only when its view exists. initViews runs last so it sees every field already
     * bound.
     */
    public void onViewChanged(HasViews hasviews)
    {
        mTopText = (TextView)hasviews.findViewById(R.id.mymusice_top_text);
        mLatelyListView = (ListView)hasviews.findViewById(R.id.fragment_latelyitem_listview);
        mParentPanel = (LinearLayout)hasviews.findViewById(R.id.fragment_mymusic_parent_linear);
        mEditTopRightText = (TextView)hasviews.findViewById(R.id.edit_right_text);
        mLine = (ImageView)hasviews.findViewById(R.id.fragment_mymusic_line);
        mTopEdit = (ImageView)hasviews.findViewById(R.id.mymusice_top_edit);
        mEditTopCenterText = (TextView)hasviews.findViewById(R.id.edit_center_text);
        mHeaderLeftImage = (ImageView)hasviews.findViewById(R.id.header_left_image);
        mFragmentView = (FrameLayout)hasviews.findViewById(R.id.fragment_mymusic_remind_frameLayout);
        mViewMymusiceBodyTop = (LinearLayout)hasviews.findViewById(R.id.view_mymusice_bodytop);
        mHeaderCenterTitle = (TextView)hasviews.findViewById(R.id.header_center_text);
        mRemindTV = (TextView)hasviews.findViewById(R.id.fragment_mymusic_remind);
        loadMoreListViewContainer = (LoadMoreListViewContainer)hasviews.findViewById(R.id.fragment_singer_load_more_list_view_container);
        mHeaderRightImage = (ImageView)hasviews.findViewById(R.id.header_right_image);
        mEditTopLeftText = (TextView)hasviews.findViewById(R.id.edit_left_text);
        mViewHeader = (RelativeLayout)hasviews.findViewById(R.id.view_header);
        mIsCache = (ImageView)hasviews.findViewById(R.id.lately_song_iscache);
        mTopPlay = (ImageView)hasviews.findViewById(R.id.mymusice_top_play);
        mRemind = (LinearLayout)hasviews.findViewById(R.id.fragment_mymusic_remind_parent);
        loadMorePtrFrame = (PtrFrameLayout)hasviews.findViewById(R.id.fragment_singer_load_more_ptr_frame);
        mViewEditHeader = (LinearLayout)hasviews.findViewById(R.id.view_edit_header);
        if(mTopPlay != null)
            mTopPlay.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ClickGuessLikePlay();
                }

            }
);
        if(mTopEdit != null)
            mTopEdit.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickEditItem();
                }

            }
);
        if(mHeaderLeftImage != null)
            mHeaderLeftImage.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickHeadLeftImg();
                }

            }
);
        initViews();
    }

    /**
     * Returns at once and shows the dialog on a later main thread message, even when the caller is
     * already on the main thread.
     */
    public void showContentMessgaeDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showContentMessgaeDialog(content);
            }
        }
);
    }

    /**
     * The track reference is captured and handed to the superclass once the posted runnable runs,
     * so the adapter is touched only on the UI thread.
     */
    public void refreshAdapter(final WifiTrack wifiTrack)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.refreshAdapter(wifiTrack);
            }
        }
);
    }

    /**
     * The confirm listener is passed through unchanged, so it runs however the superclass dialog
     * invokes it.
     */
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
);
    }

    public void showErrorMessageDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showErrorMessageDialog(content);
            }
        }
);
    }

    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
);
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
);
    }

    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
);
    }

    /**
     * cancelable and listener are captured as given, and the loading dialog appears only when the
     * posted runnable runs.
     */
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
);
    }

    public void showBaseDialog(final String title)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.showBaseDialog(title);
            }
        }
);
    }

    /**
     * count is captured at call time; several quick calls queue in order and apply one after
     * another on the main thread.
     */
    public void setDataList(final int count)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                MyMusicLatelyPlayFragment_.super.setDataList(count);
            }
        }
);
    }

    /**
     * The superclass method runs on a BackgroundExecutor thread, so it must not touch views
     * directly; UI work belongs in the posting overrides above.
     */
    public void RefreshSongList(final String songList)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute()
            {
                try
                {
                    MyMusicLatelyPlayFragment_.super.RefreshSongList(songList);
                }
                catch(Throwable t)
                {
                    // Failures thrown on the background thread are forwarded to the process
                    // default handler with the current worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        }
);
    }


    /**
     * Collects fragment arguments through the base builder and binds them to the concrete subclass
     * so the wiring above applies.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyMusicLatelyPlayFragment>
    {

        public MyMusicLatelyPlayFragment build()
        {
            // The subclass is created here even though the return type is the base fragment, so
            // callers still get the view binding and thread handling.
            MyMusicLatelyPlayFragment_ mymusiclatelyplayfragment_ = new MyMusicLatelyPlayFragment_();
            mymusiclatelyplayfragment_.setArguments(args);
            return mymusiclatelyplayfragment_;
        }

    }

}
