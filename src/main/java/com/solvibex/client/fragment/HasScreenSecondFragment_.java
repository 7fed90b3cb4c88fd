/*
 * Subclass of HasScreenSecondFragment that supplies the lifecycle wiring its parent relies on.
 * onCreate registers it for view callbacks and builds mMainRest. onCreateView inflates
 * fragment_hasscreen_second when the parent returns no view, and onViewCreated triggers
 * onViewChanged, which binds the header TextViews, attaches click handlers and then calls
 * initViews. The dialog and refreshAdapter overrides defer the parent's implementation to the main
 * looper through handler_, so they can be called from any thread. Instances come from builder(),
 * whose build() attaches the collected arguments.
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

public final class HasScreenSecondFragment_ extends HasScreenSecondFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView, so
     * findViewById returns null in those windows.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment; onCreate makes it the current notifier so the registration
     * in init_ lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted below runs on the UI thread whatever
     * thread called the override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_ so registerOnViewChangedListener attaches this fragment to
        // onViewChangedNotifier_; the previous notifier is put back after super.onCreate, so the
        // swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system attaches the returned view to
        // container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_hasscreen_second, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes view lookups after teardown return null instead of reaching the
        // old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mMainRest is a parent field; getActivity() is read during onCreate, when the fragment is
        // already attached.
        mMainRest = new MainRest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set here because onCreateView returned before this callback, so
        // the lookups in onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id; listeners below are attached only to
        // views that were found.
        mTitleTextView = ((TextView) hasViews.findViewById(R.id.header_title));
        mLeftTextView = ((TextView) hasViews.findViewById(R.id.header_left_text));
        mRightTextView = ((TextView) hasViews.findViewById(R.id.header_right_text));
        if (mRightTextView!= null) {
            mRightTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickNextBtn();
                }

            }
            );
        }
        // Kept as a local only; its click runs clicklastcs.
        View view = hasViews.findViewById(R.id.fragment_noscreen_second_connect_last);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clicklastcs();
                }

            }
            );
        }
        if (mLeftTextView!= null) {
            mLeftTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickBack();
                }

            }
            );
        }
        // Called last so the parent's initViews sees the TextView fields already assigned.
        initViews();
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        // post always queues, even from the main thread, so the dialog appears after the current
        // message finishes rather than before this method returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HasScreenSecondFragment_.super.showBaseDialog(title);
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HasScreenSecondFragment_.FragmentBuilder_, HasScreenSecondFragment >
    {


        @Override
        public HasScreenSecondFragment build() {
            // Instantiates this subclass rather than the parent so the wiring above applies; args
            // holds whatever the builder collected.
            HasScreenSecondFragment_ fragment_ = new HasScreenSecondFragment_();
            fragment_.setArguments(args);
            return (fragment_);
        }
    }

}
