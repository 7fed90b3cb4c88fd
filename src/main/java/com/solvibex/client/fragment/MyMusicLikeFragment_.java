/*
 * Subclass of MyMusicLikeFragment that supplies its wiring around the Android fragment lifecycle.
 * It fills the application and REST fields before the base onCreate runs, and inflates a default
 * layout when the base returns no view. After the view exists it looks up every view field and
 * attaches click handlers. It sends UI-updating methods to the main thread and data-loading
 * methods to a background executor. The order is fixed: onCreate registers this object as a
 * listener, onCreateView stores the root, and onViewCreated fires the notifier so that
 * onViewChanged can resolve views through findViewById.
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

public final class MyMusicLikeFragment_ extends MyMusicLikeFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance alone; listeners registered during onCreate are held here until the
     * view has been created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * findViewById returns null during those times.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, queued rather than
     * inline even when the caller is already on that thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one so the registration in init_ lands
        // here; the previous notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app and mMainRest fields are set and initData has run
        // before the base method executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only inside the stored root, so lookups made before onCreateView or after
        // onDestroyView yield null instead of failing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback used only when the base class supplies no view; attachToRoot is false
            // because the fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_mymusice_songlist_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so that later lookups cannot reach views from a
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Has to happen while this instance's notifier is current, which is the window inside
        // onCreate between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = CrazyboaApplication_.getInstance();
        mMainRest = new MainRest_(getActivity());
        // Called before any view exists, so at this point every view field is still unset.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated; the notifier then calls onViewChanged with this
        // fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, and the field then stays null; a
        // cast throws ClassCastException if the id belongs to a different widget type.
        mViewHeader = (RelativeLayout) hasViews.findViewById(R.id.view_header);
        mRemind = (TextView) hasViews.findViewById(R.id.fragment_mymusic_remind);
        loadMorePtrFrame = (PtrFrameLayout) hasViews.findViewById(R.id.fragment_singer_load_more_ptr_frame);
        mViewMymusiceBodyTop = (LinearLayout) hasViews.findViewById(R.id.view_mymusice_bodytop);
        loadMoreListViewContainer = (LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container);
        mTopText = (TextView) hasViews.findViewById(R.id.mymusice_top_text);
        mEditTopRightText = (TextView) hasViews.findViewById(R.id.edit_right_text);
        mTopPlay = (ImageView) hasViews.findViewById(R.id.mymusice_top_play);
        mHeaderCenterTitle = (TextView) hasViews.findViewById(R.id.header_center_text);
        mLine = (ImageView) hasViews.findViewById(R.id.fragment_mymusic_line);
        mEditTopCenterText = (TextView) hasViews.findViewById(R.id.edit_center_text);
        mLatelyListView = (ListView) hasViews.findViewById(R.id.fragment_latelyitem_listview);
        mHeaderRightText = (TextView) hasViews.findViewById(R.id.header_right_text);
        mHeaderRightImage = (ImageView) hasViews.findViewById(R.id.header_right_image);
        mEditTopLeftText = (TextView) hasViews.findViewById(R.id.edit_left_text);
        mViewEditHeader = (LinearLayout) hasViews.findViewById(R.id.view_edit_header);
        mTopEdit = (ImageView) hasViews.findViewById(R.id.mymusice_top_edit);
        mIsCache = (ImageView) hasViews.findViewById(R.id.lately_song_iscache);
        mFragmentView = (FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_remind_frameLayout);
        mHeaderLeftImage = (ImageView) hasViews.findViewById(R.id.header_left_image);
        // Each listener is attached only when its view was found, so a missing view simply gets no
        // click handling instead of a NullPointerException.
        if (mHeaderLeftImage != null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMusicLikeFragment_.this.clickHeadLeftImg();
                }
            });
        }
        if (mTopEdit != null) {
            mTopEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMusicLikeFragment_.this.clickEditItem();
                }
            });
        }
        if (mTopPlay != null) {
            mTopPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMusicLikeFragment_.this.ClickSongsPlay();
                }
            });
        }
        if (mHeaderRightImage != null) {
            mHeaderRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMusicLikeFragment_.this.clickHeadRightImg();
                }
            });
        }
        // Called last, after all view fields and click listeners are in place.
        initViews();
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The base refresh is deferred to the UI thread with the track captured. For example, a
        // call from a background updateData returns at once, and the adapter changes on the main
        // thread later.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        // Like the other dialog methods below, this only queues the base call on the main thread,
        // so dialogs can be requested from any thread without touching views off the UI thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void setData() {
        // setData is queued to the UI thread; background loaders can call it when their data is
        // ready.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyMusicLikeFragment_.super.setData();
            }
        });
    }

    @Override
    public void updateHimalayaData() {
        // Runs the base method on the background executor with no delay, so the caller's thread is
        // never blocked by the load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("updateHimalayaData", 0, "") {
            @Override
            public void execute() {
                try {
                    MyMusicLikeFragment_.super.updateHimalayaData();
                } catch (Throwable throwable) {
                    // Any throwable is passed to the default uncaught-exception handler rather
                    // than swallowed inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void updateData() {
        // The serial id means that updateData tasks run one after another in submission order
        // rather than in parallel.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("updateData", 0, "updateData") {
            @Override
            public void execute() {
                try {
                    MyMusicLikeFragment_.super.updateData();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Builder methods inherited from FragmentBuilder collect arguments into args before build is
     * called.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyMusicLikeFragment> {

        @Override
        public MyMusicLikeFragment build() {
            // Always instantiates this subclass, so the lifecycle wiring above applies; the
            // arguments are attached before the fragment is returned, as setArguments requires
            // before the fragment is added.
            MyMusicLikeFragment_ fragment_ = new MyMusicLikeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
