/*
 * Subclass of CrazyBoaFragment that supplies its lifecycle wiring: it inflates fragment_crazyboa,
 * binds the header, buttons and pager, attaches the click handlers, and moves the dialog and
 * adapter methods onto the main thread. onCreate runs init_, which sets mMainRest and calls
 * initData so the pages and adapter exist early. onViewCreated fires the notifier, and
 * onViewChanged binds the fields and then calls initView. contentView_ holds the root view between
 * onCreateView and onDestroyView and backs findViewById.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;
import com.solvibex.client.view.viewpager.BanSlidingViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrazyBoaFragment_
    extends CrazyBoaFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier that holds this fragment as its listener and is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every runnable posted by the overrides below runs on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the old one, so the
        // registration inside init_ lands on onViewChangedNotifier_; the previous notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData builds the child pages and adapter before
        // the base class's own creation steps.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static CrazyBoaFragment_.FragmentBuilder_ builder() {
        return new CrazyBoaFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null root from the superclass is kept, and the annotated layout is inflated only
        // when it returns null. attachToRoot is false because the fragment manager attaches the
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_crazyboa, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root first makes findViewById return null once the view hierarchy is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mMainRest is set before initData, so code reached from initData can already use it.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the HasViews, whose findViewById searches
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null when its id is absent; each click listener is attached only
        // after a null check, so a missing view just leaves that click unhandled.
        headerCenterText = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mRecommend = ((Button) hasViews.findViewById(R.id.btn_recommend));
        mCloudSound = ((Button) hasViews.findViewById(R.id.btn_cloud_sound));
        mContainer = ((BanSlidingViewPager) hasViews.findViewById(R.id.bsvp_container));
        {
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CrazyBoaFragment_.this.ClickBack();
                    }

                });
            }
        }
        if (mRecommend!= null) {
            mRecommend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CrazyBoaFragment_.this.clickRecommend();
                }

            });
        }
        if (mCloudSound!= null) {
            mCloudSound.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CrazyBoaFragment_.this.clickCloudSound();
                }

            });
        }
        // initView runs last because it uses headerCenterText and mContainer, which are only bound
        // by the lines above.
        initView();
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // Each override posts the superclass call to handler_, so it runs on the main thread even
        // when called from a background thread. The call returns at once and the work happens on a
        // later pass of the main loop, even when the caller is already on that thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CrazyBoaFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        });
    }

    /**
     * Returned by builder(); the args collected through the FragmentBuilder base become the new
     * fragment's arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CrazyBoaFragment_.FragmentBuilder_, CrazyBoaFragment> {


        @Override
        public CrazyBoaFragment build() {
            // Creates this subclass rather than CrazyBoaFragment so the wiring above is present,
            // while callers receive the base type.
            CrazyBoaFragment_ fragment_ = new CrazyBoaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
