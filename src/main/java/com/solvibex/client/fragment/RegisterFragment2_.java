/*
 * Subclass of RegisterFragment2 that ties it to the fragment_register_2 layout. onCreate registers
 * this fragment on its own OnViewChangedNotifier and creates mMainRest. onViewCreated fires the
 * notifier, so onViewChanged binds code, phoneNumber and countDown and attaches listeners for
 * back, next and the countdown label. contentView_ backs findViewById between onCreateView and
 * onDestroyView. The dialog, adapter and success overrides post their superclass call to a
 * main-looper Handler, so each always runs later on the UI thread.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment2_
    extends RegisterFragment2
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; notified from onViewCreated each time a view
     * is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Main-looper handler shared by the posted overrides.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped so init_'s registration targets this instance, and restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, or when the id is not in this layout.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the superclass returns no view; not attached because the fragment manager
            // adds it.
            contentView_ = inflater.inflate(R.layout.fragment_register_2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before RegisterFragment2.onDestroyView runs, which then cancels the countdown
        // timer.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the host activity at onCreate time.
        mMainRest = new MainRest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        code = ((EditText) hasViews.findViewById(R.id.met_code));
        phoneNumber = ((TextView) hasViews.findViewById(R.id.tv_phone_number));
        // countDown is both written by MyCount and clickable, so it is bound before its listener
        // below.
        countDown = ((TextView) hasViews.findViewById(R.id.tv_count_down));
        View view_iv_header_back = hasViews.findViewById(R.id.iv_header_back);
        // Each listener is set only when its view is found; a missing view is skipped instead of
        // throwing.
        if (view_iv_header_back!= null) {
            view_iv_header_back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment2_.this.clickHeaderBack();
                }
            }
            );
        }
        View view_tv_next = hasViews.findViewById(R.id.tv_next);
        if (view_tv_next!= null) {
            view_tv_next.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment2_.this.clickNext();
                }
            }
            );
        }
        // Reuses the bound field instead of a fresh lookup, so the label gets its listener only if
        // it resolved above.
        if (countDown!= null) {
            countDown.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment2_.this.clickAgain();
                }
            }
            );
        }
    }

    @Override
    public void showBaseDialog(final String title) {
        // Every posted override defers its superclass call to a later main-thread message, even
        // when already on that thread, so callers cannot rely on the effect being visible on
        // return.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // The WifiTrack is captured now and passed on only when the runnable runs.
                RegisterFragment2_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void success() {
        // success reaches the UI thread here, so the phone label and the new countdown start in a
        // later message.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment2_.super.success();
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RegisterFragment2>
    {


        @Override
        public RegisterFragment2 build() {
            // Creates the subclass so its bindings apply, returned as a RegisterFragment2.
            RegisterFragment2_ fragment_ = new RegisterFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
