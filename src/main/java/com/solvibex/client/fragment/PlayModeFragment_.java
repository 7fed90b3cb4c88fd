/*
 * Subclass that wires PlayModeFragment to the annotation runtime. It inflates fragment_playmode,
 * binds the annotated view fields and click handlers once the view exists, calls initViews, and
 * moves the dialog and refresh helpers onto the main thread. The lifecycle order matters: onCreate
 * registers this instance as the view-change listener, onCreateView keeps the root view for
 * findViewById, onViewCreated triggers binding, and onDestroyView drops the root. Instances are
 * made through builder(), which passes the argument bundle.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayModeFragment_
  extends PlayModeFragment
  implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate installs it while init_ runs, so the listener
     * registration lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper. Every posted call runs on the UI thread after the current
     * message, even when the caller is already on that thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper()) ;
    /**
     * Root view, non-null only between onCreateView and onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before; it is restored after
        // super.onCreate so registrations made by other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before the view exists or after it is destroyed return null instead of
        // throwing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it produces one. Otherwise the layout is inflated without
        // attaching, leaving the container to attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_playmode, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so findViewById returns null from this point on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mMainRest is set to a MainRest_ built on the hosting activity when the fragment is
        // created.
        mMainRest = new MainRest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drives onViewChanged, which binds the fields and then calls initViews; it runs after
        // super, so the parent's onViewCreated has finished first.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlayModeFragment_.FragmentBuilder_ builder() {
        return new PlayModeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above and searches contentView_; an id that is not
        // found leaves its field null.
        mPalymodeTipsImage = ((ImageView) hasViews.findViewById(R.id.palymode_tips_image));
        mPalymodeTips1 = ((TextView) hasViews.findViewById(R.id.palymode_tips_1));
        mLeftTextView = ((TextView) hasViews.findViewById(R.id.header_left_text));
        mTitle = hasViews.findViewById(R.id.player_head_bg);
        mPalymodeTips2 = ((TextView) hasViews.findViewById(R.id.palymode_tips_2));
        mModeTopTips = ((TextView) hasViews.findViewById(R.id.playmode_mode_top_tips));
        mTitleTextView = ((TextView) hasViews.findViewById(R.id.header_title));
        // Listeners are attached only when the view was found, and they forward to clickBack and
        // clickTitle.
        if (mLeftTextView != null) {
            mLeftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayModeFragment_.this.clickBack();
                }
            });
        }
        if (mTitleTextView != null) {
            mTitleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayModeFragment_.this.clickTitle();
                }
            });
        }
        // Called last because initViews writes to mTitleTextView and mLeftTextView, which must be
        // bound by then.
        initViews();
    }

    public static class FragmentBuilder_
      extends FragmentBuilder<PlayModeFragment_.FragmentBuilder_, PlayModeFragment>
    {


        @Override
        public PlayModeFragment build() {
            // The subclass is what gets instantiated, so the wiring above applies, but the
            // declared return type is the parent.
            PlayModeFragment_ fragment_ = new PlayModeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // Each helper from here on posts to handler_ and calls the parent's method later. The call
        // returns before the dialog appears, and the arguments are captured as final values.
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Refreshes are posted the same way, so adapter updates made from other threads reach the
        // views on the UI thread.
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                PlayModeFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }
}
