/*
 * Ties ChoseScreenGuideFirstFragment to the fragment lifecycle. onCreate registers this instance
 * on its own OnViewChangedNotifier and sets the inherited mMainRest. onCreateView keeps the root
 * view, and onViewCreated fires the notifier so that onViewChanged binds the two header views,
 * attaches the three click listeners and then calls initViews. The dialog and refreshAdapter
 * overrides post the inherited call to the main thread rather than running it at once.
 * FragmentBuilder_ builds instances of this subclass with their arguments.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoseScreenGuideFirstFragment_
    extends ChoseScreenGuideFirstFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; every view lookup goes through it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so posted Runnables run on the UI thread in posting order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it. The
        // previous notifier is restored after super.onCreate so other fragments keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // There is no setup to run before the views exist, so init_ only registers the listener
        // and sets mMainRest.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // The base class may supply a view. Otherwise fragment_chose_screen_guide_first is
        // inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_chose_screen_guide_first, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups made during teardown already return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for each new view, so a recreated view is bound again and
        // initViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Fields are read through findViewById, which depends on contentView_ being set.
     * header_left_text is both the mLeftTetxView field and the back-click target.
     */
    public void onViewChanged(HasViews hasViews) {
        mTitleTextView = ((TextView) hasViews.findViewById(R.id.header_title));
        mLeftTetxView = ((TextView) hasViews.findViewById(R.id.header_left_text));
        View view_to_click_for_clickBack = hasViews.findViewById(R.id.header_left_text);
        // A view missing from the layout yields null and simply gets no listener; the same holds
        // for the two choice views below.
        if (view_to_click_for_clickBack!= null) {
            view_to_click_for_clickBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChoseScreenGuideFirstFragment_.this.clickBack();
                }

            }
            );
        }
        View view_to_click_for_clickNoScreen = hasViews.findViewById(R.id.choose_screen_noscreen);
        if (view_to_click_for_clickNoScreen!= null) {
            view_to_click_for_clickNoScreen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChoseScreenGuideFirstFragment_.this.clickNoScreen();
                }

            }
            );
        }
        View view_to_click_for_clickHasScreen = hasViews.findViewById(R.id.choose_screen_hasscreen);
        if (view_to_click_for_clickHasScreen!= null) {
            view_to_click_for_clickHasScreen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChoseScreenGuideFirstFragment_.this.clickHasScreen();
                }

            }
            );
        }
        // Called last, so the header text is set only after both TextView fields are bound.
        initViews();
    }

    /**
     * Each override below returns at once and runs the inherited method later on the main thread.
     * Callers on any thread can use it, but the dialog is not yet shown when the call returns.
     */
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    /**
     * Because it is posted, a loading dialog requested from a callback appears only on a later
     * main-loop turn.
     */
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.showBaseDialog(title);
            }
        }
        );
    }

    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            public void run() {
                ChoseScreenGuideFirstFragment_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    /**
     * build() creates this subclass, so the lifecycle hooks and view bindings above apply.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChoseScreenGuideFirstFragment>
    {


        @Override
        public ChoseScreenGuideFirstFragment build() {
            ChoseScreenGuideFirstFragment_ fragment_ = new ChoseScreenGuideFirstFragment_();
            // args is the Bundle gathered by FragmentBuilder, and it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
