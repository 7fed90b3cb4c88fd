/*
 * Subclass of RegisterFragment1 that ties it to the fragment_register_1 layout. onCreate registers
 * this fragment on its own OnViewChangedNotifier and creates mMainRest. onViewCreated fires that
 * notifier, so onViewChanged binds phoneNumber and attaches listeners that call clickHeaderBack
 * and clickGetCode. findViewById searches only contentView_, which lives from onCreateView to
 * onDestroyView. The dialog, adapter, success and failure overrides post their superclass call to
 * a main-looper Handler; this is how the @UiThread methods reach the UI thread from any caller.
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

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment1_
    extends RegisterFragment1
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered while this is the current notifier are the ones onViewCreated notifies.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Main-looper handler used by every posted override below.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in around init_ so the registration goes to this instance, then restored so
        // fragments created later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no view exists or when the id is not in this layout.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback when the superclass builds no view; not attached to the container because
            // the fragment manager does that.
            contentView_ = inflater.inflate(R.layout.fragment_register_1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so lookups no longer reach the destroyed views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the activity current at onCreate; unlike RecommendFragment_, no initData call
        // follows.
        mMainRest = new MainRest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so onViewChanged sees a fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound first, so it is set before any listener below can fire.
        phoneNumber = ((EditText) hasViews.findViewById(R.id.met_phone_number));
        View view_iv_header_back = hasViews.findViewById(R.id.iv_header_back);
        // A listener is attached only when the view exists in this layout; a missing id leaves
        // that click unhandled instead of throwing.
        if (view_iv_header_back!= null) {
            view_iv_header_back.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment1_.this.clickHeaderBack();
                }
            }
            );
        }
        View view_tv_get_code = hasViews.findViewById(R.id.tv_get_code);
        if (view_tv_get_code!= null) {
            view_tv_get_code.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment1_.this.clickGetCode();
                }
            }
            );
        }
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        // Each posted override runs its superclass body on the main thread after the current
        // message, even when called from that thread, so its effect is not visible on return.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.refreshAdapter(wifiTrack);
            }
        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showBaseDialog(title);
            }
        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showErrorMessageDialog(content);
            }
        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        });
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.showContentMessgaeDialog(content);
            }
        });
    }

    @Override
    public void success() {
        // This is the path by which success reaches the UI thread; the page change happens in a
        // later main-thread message.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.success();
            }
        });
    }

    @Override
    public void failure(final String error) {
        // The error string is captured now and shown as a toast only when the runnable runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterFragment1_.super.failure(error);
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RegisterFragment1>
    {


        @Override
        public RegisterFragment1 build() {
            // Creates the subclass so its view binding and click wiring apply.
            RegisterFragment1_ fragment_ = new RegisterFragment1_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
