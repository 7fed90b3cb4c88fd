/*
 * Subclass of HimalayaCategoryFragment that carries out what its annotations declare: it runs
 * initData during onCreate, then binds the @ViewById fields and the header click once the view
 * exists and calls initViews. onCreate briefly installs this instance's OnViewChangedNotifier so
 * that init_ registers the fragment with it, and onViewCreated later fires that notifier to reach
 * onViewChanged. The dialog methods and refreshAdapter shown here post their base-class call to a
 * main-looper Handler instead of running it inline. FragmentBuilder_ creates instances that carry
 * an arguments Bundle.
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

public final class HimalayaCategoryFragment_
    extends HimalayaCategoryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier; it receives only the listeners registered while onCreate
     * has it installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so posted dialog and adapter calls run on the UI thread after the
     * current message finishes, even when posted from the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so nesting with other fragments' onCreate
        // keeps each registration with its own fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData and its SDK request start before the base
        // class's onCreate body.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups made outside
        // that window find nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated here only when the base class supplies no view; attachToRoot
            // is false because the fragment manager adds the view.
            contentView_ = inflater.inflate(R.layout.fragment_himalaya_category, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so findViewById already returns null while
        // HimalayaCategoryFragment.onDestroyView sets flag to false.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        // Because showLoadingDialog is overridden below to post, the loading dialog requested in
        // initData appears only after onCreate returns.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier calls onViewChanged, which binds the view fields; this must follow
        // super.onViewCreated so that contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HimalayaCategoryFragment_ .FragmentBuilder_ builder() {
        return new HimalayaCategoryFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mHeaderLeftImage = ((ImageView) hasViews.findViewById(R.id.header_left_image));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.fragment_mymusic_load_more_ptr_frame));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_frameLayout));
        mHeaderRightImage = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mCategoryListView = ((ListView) hasViews.findViewById(R.id.himalaya_category_listview));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_mymusic_load_more_list_view_container));
        mViewHeader = ((RelativeLayout) hasViews.findViewById(R.id.view_header));
        mHeaderCenterTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        // Without a header_left_image view, no click listener is set and clickHeadLeftImg is never
        // reached.
        if (mHeaderLeftImage!= null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HimalayaCategoryFragment_.this.clickHeadLeftImg();
                }
            });
        }
        // initViews runs last, after every field above is bound, because it dereferences the list
        // view, header views and refresh containers.
        initViews();
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // The arguments are final copies captured by the runnable, so the base call later uses the
        // values passed at posting time.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The base refreshAdapter runs on the main looper whatever thread calls this.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HimalayaCategoryFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HimalayaCategoryFragment_.FragmentBuilder_, HimalayaCategoryFragment>
    {


        @Override
        public HimalayaCategoryFragment build() {
            HimalayaCategoryFragment_ fragment_ = new HimalayaCategoryFragment_();
            // The builder's accumulated args become the fragment's arguments before it is
            // returned; build() returns the base type.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
