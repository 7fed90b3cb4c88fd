/*
 * MyMusicCollectEditFragment_ wires the annotated MyMusicCollectEditFragment into the fragment
 * lifecycle. onCreate runs init_, which creates mMainRest and calls initData, while this
 * instance's notifier is installed. onViewCreated then fires onViewChanged, which looks up the
 * views, attaches the two header click listeners and calls initViews. The dialog and
 * adapter-refresh overrides post the parent call to a main-looper handler, so a call from any
 * thread reaches the UI on the main thread. builder() returns FragmentBuilder_, whose build
 * creates this subclass with the collected arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMusicCollectEditFragment_
    extends MyMusicCollectEditFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier; onViewCreated uses it to call onViewChanged on this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables always run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, which is restored below, so the
        // listener registered in init_ goes only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData has filled data before any view exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only this fragment's own view, and returns null before onCreateView and after
        // onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view; attachToRoot is false
        // because the fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mymusic_collect_edit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so findViewById returns null from then on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mMainRest is an inherited field; getActivity is available here because onCreate follows
        // attachment.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the view is complete when the fields are
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id; the click listeners below are
        // attached only to views that were found.
        mEditTopRightText = ((TextView) hasViews.findViewById(R.id.edit_right_text));
        mViewEditHeader = ((LinearLayout) hasViews.findViewById(R.id.view_edit_header));
        mEditTopLeftText = ((TextView) hasViews.findViewById(R.id.edit_left_text));
        mEditTopCenterText = ((TextView) hasViews.findViewById(R.id.edit_center_text));
        mCollectListView = ((ListView) hasViews.findViewById(R.id.fragment_collect_listview));
        mViewHeader = ((LinearLayout) hasViews.findViewById(R.id.view_header));
        if (mEditTopLeftText!= null) {
            mEditTopLeftText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickEditHeadLedtText();
                }

            }
            );
        }
        if (mEditTopRightText!= null) {
            mEditTopRightText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickEditHeadRightText();
                }

            }
            );
        }
        // Called last, so every view field and click listener is already set when initViews uses
        // them.
        initViews();
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Handler.post always queues the call, so it runs later even when the caller is already on
        // the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // MyMusicCollectEditFragment_.super reaches the parent implementation from inside
                // the anonymous Runnable.
                MyMusicCollectEditFragment_.super.refreshAdapter(wifiTrack);
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showBaseDialog(title);
            }

        }
        );
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectEditFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        }
        );
    }

    /**
     * Collects arguments through FragmentBuilder and produces the subclass, so annotation wiring
     * happens on the built instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyMusicCollectEditFragment>
    {


        @Override
        public MyMusicCollectEditFragment build() {
            MyMusicCollectEditFragment_ fragment_ = new MyMusicCollectEditFragment_();
            // args is the Bundle filled by the builder's inherited setters; the "data" and other
            // extras come through the Request instead.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
