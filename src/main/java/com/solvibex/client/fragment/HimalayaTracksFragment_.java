/*
 * Subclass that supplies the runtime wiring for HimalayaTracksFragment. onCreate runs init_, and
 * through it initData, before the superclass onCreate. onCreateView keeps the root view in
 * contentView_, and onViewCreated fires the notifier. onViewChanged then looks up every bound
 * view, attaches the header click and calls initViews last. Methods marked to run in the
 * background are handed to BackgroundExecutor, and every dialog and adapter-refresh call is posted
 * to the main thread. FragmentBuilder_ is how callers obtain this subclass with arguments set.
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

public final class HimalayaTracksFragment_
        extends HimalayaTracksFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; onCreate installs it temporarily so the listener registration in
     * init_ lands on this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so the overrides below can be called from any thread and always
     * run their UI work on the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so nested fragment creation does not leak
        // this one as the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups during onCreate
        // find nothing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fragment's own layout when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_himalaya_category, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, which sets flag false and cancels "initRequest"
        // tasks.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        // Runs inside onCreate, before any view exists, so initData must not touch view fields;
        // its request is queued in the background and its dialog call is posted.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the view hierarchy exists, which is when findViewById
        // can return real views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above; an id missing from the layout leaves its
        // field null.
        mHeaderCenterTitle = (TextView) hasViews.findViewById(R.id.header_center_text);
        mFragmentView = (FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_frameLayout);
        loadMorePtrFrame = (PtrFrameLayout) hasViews.findViewById(R.id.fragment_mymusic_load_more_ptr_frame);
        loadMoreListViewContainer = (LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_mymusic_load_more_list_view_container);
        mHeaderLeftImage = (ImageView) hasViews.findViewById(R.id.header_left_image);
        mHeaderRightImage = (ImageView) hasViews.findViewById(R.id.header_right_image);
        mViewHeader = (RelativeLayout) hasViews.findViewById(R.id.view_header);
        mCategoryListView = (ListView) hasViews.findViewById(R.id.himalaya_category_listview);
        // Skipped when the layout lacks the header image, so the missing view causes no click
        // wiring and no crash here.
        if (mHeaderLeftImage != null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HimalayaTracksFragment_.this.clickHeadLeftImg();
                }
            });
        }
        // Called last because initViews uses the list, frame and container fields just assigned.
        initViews();
    }

    @Override
    public void showBaseDialog(final String title) {
        // Posting means the dialog appears asynchronously: the call returns before the dialog is
        // shown, even on the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // In initData this is called during onCreate, so the loading dialog appears on a later
        // pass of the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The adapter refresh is also moved to the main thread, because adapter changes must
        // happen on the UI thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaTracksFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void initRequest(final int categoryId, final String tagName) {
        // Id "initRequest" allows cancelAll in onDestroyView, delay 0 runs it as soon as allowed,
        // and serial "initRequest" keeps these tasks in submission order, one at a time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("initRequest", 0, "initRequest") {
            @Override
            public void execute() {
                try {
                    HimalayaTracksFragment_.super.initRequest(categoryId, tagName);
                } catch (Throwable e) {
                    // Any throwable from the request setup is passed to the default
                    // uncaught-exception handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void test() {
        // Submitted with id "45" and no delay, so it can be cancelled by that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("45", 0, "") {
            @Override
            public void execute() {
                try {
                    HimalayaTracksFragment_.super.test();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HimalayaTracksFragment> {

        @Override
        public HimalayaTracksFragment build() {
            // Builds this subclass rather than the base class, so the wiring above is in place,
            // and attaches the builder's argument bundle.
            HimalayaTracksFragment_ fragment_ = new HimalayaTracksFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
