/*
 * Ties ChannelFragment to the fragment lifecycle. onCreate registers this instance on its own
 * OnViewChangedNotifier and runs initData; onCreateView keeps the root view for lookups;
 * onViewCreated fires the notifier, whose onViewChanged binds the annotated views and click
 * handlers and then calls initViews. The dialog and refreshAdapter overrides post the inherited
 * call to the main thread through one Handler instead of running it at once. FragmentBuilder_
 * creates instances of this subclass with their arguments attached.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelFragment_ extends ChannelFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById searches only inside it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so every Runnable posted below runs on the UI thread, in the order
     * posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so registerOnViewChangedListener attaches this
        // fragment to its own notifier. The previous one is restored after super.onCreate so other
        // instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so initData reads the extras and builds the network request
        // before the base class's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then find
        // nothing.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // The base class may supply its own view. Only when it returns null is fragment_channel
        // inflated, and then without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_channel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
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
        // Triggers onViewChanged for each new view, so a recreated view is bound again and
        // initViews hands the same request to getStringRequest again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Every field is read through the findViewById above, so contentView_ must already be set. A
     * click target missing from the layout gets no listener. initViews is called last, after all
     * fields are bound.
     */
    public void onViewChanged(HasViews hasViews) {
        mChannelClassify = ((TextView) hasViews.findViewById(R.id.fragment_channel_classify));
        mTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mChannelGridView = ((GridView) hasViews.findViewById(R.id.fragment_channel_gridView));
        View view_to_click_for_clickChannelClassify = hasViews.findViewById(R.id.fragment_channel_classify);
        if (view_to_click_for_clickChannelClassify!= null) {
            view_to_click_for_clickChannelClassify.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChannelFragment_.this.clickChannelClassify();
                }

            }
            );
        }
        View view_to_click_for_ClickHeaderLeftImage = hasViews.findViewById(R.id.header_left_image);
        if (view_to_click_for_ClickHeaderLeftImage!= null) {
            view_to_click_for_ClickHeaderLeftImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChannelFragment_.this.ClickHeaderLeftImage();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Each override below returns at once, and the inherited method runs later on the main thread.
     * Callers on any thread can use it, but its effect is not yet visible when the caller
     * continues.
     */
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showBaseDialog(title);
            }
        }
        );
    }

    /**
     * Because the dialog appears on a later main-loop turn, initViews hands off its request before
     * the dialog is actually on screen.
     */
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    public void refreshAdapter() {
        handler_.post(new Runnable() {


            public void run() {
                ChannelFragment_.super.refreshAdapter();
            }
        }
        );
    }

    /**
     * build() creates this subclass rather than ChannelFragment, so the lifecycle hooks above take
     * effect.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChannelFragment>
    {


        @Override
        public ChannelFragment build() {
            ChannelFragment_ fragment_ = new ChannelFragment_();
            // args is the Bundle collected by FragmentBuilder, and it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
