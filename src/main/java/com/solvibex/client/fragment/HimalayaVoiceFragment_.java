/*
 * Subclass that wires HimalayaVoiceFragment's annotated members into the Android lifecycle. During
 * onCreate it installs its own view-change notifier, registers itself, creates the REST helper and
 * runs initData, then restores the previous notifier. After the view is created it looks up each
 * annotated view by id, attaches the back-button click handler and runs initViews. The dialog and
 * adapter-refresh methods are re-posted to the main thread, and a nested builder creates instances
 * that carry fragment arguments.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HimalayaVoiceFragment_
        extends HimalayaVoiceFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; it is null before that and after onDestroyView, and
     * findViewById returns null then.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach this fragment to onViewChangedNotifier_;
        // the previous notifier is put back once onCreate finishes.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData and its first album request start before
        // the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent returns no view; attachToRoot is false,
        // so the container adds it later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_himalaya_category, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's onDestroyView, so lookups made during that call already
        // return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once for each created view, so a recreated view is bound again and
        // initViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HimalayaVoiceFragment_.FragmentBuilder_ builder() {
        return new HimalayaVoiceFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup goes through findViewById above, so a field stays null if its id is missing
        // from the layout.
        mFragmentView = (FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_frameLayout);
        mHeaderRightImage = (ImageView) hasViews.findViewById(R.id.header_right_image);
        loadMoreListViewContainer = (LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_mymusic_load_more_list_view_container);
        mViewHeader = (RelativeLayout) hasViews.findViewById(R.id.view_header);
        mHeaderLeftImage = (ImageView) hasViews.findViewById(R.id.header_left_image);
        mHeaderCenterTitle = (TextView) hasViews.findViewById(R.id.header_center_text);
        loadMorePtrFrame = (PtrFrameLayout) hasViews.findViewById(R.id.fragment_mymusic_load_more_ptr_frame);
        mCategoryListView = (ListView) hasViews.findViewById(R.id.himalaya_category_listview);
        // Only a found back button gets the listener; a null one is skipped.
        if (mHeaderLeftImage != null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HimalayaVoiceFragment_.this.clickHeadLeftImg();
                }
            });
        }
        initViews();
    }


    /**
     * Each override below runs the parent method later on the main looper, even when called from
     * the main thread, so the dialog or refresh happens after the caller returns.
     */
    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack track) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.refreshAdapter(track);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HimalayaVoiceFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, HimalayaVoiceFragment> {

        @Override
        public HimalayaVoiceFragment build() {
            // Always builds this subclass so that the wiring above runs, with the builder's args
            // as its arguments.
            HimalayaVoiceFragment_ fragment_ = new HimalayaVoiceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
