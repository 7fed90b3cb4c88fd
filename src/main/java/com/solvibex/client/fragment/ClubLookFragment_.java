/*
 * Subclass of ClubLookFragment that supplies its lifecycle wiring: it inflates
 * fragment_clublook_page, binds the annotated fields and click handlers once the view exists, and
 * moves the dialog and adapter methods onto the main thread. onCreate registers this object with a
 * per-instance notifier and runs init_, which sets mMainRest and calls initData. onViewCreated
 * later fires that notifier, so onViewChanged binds the views. contentView_ holds the root view
 * from onCreateView until onDestroyView and backs findViewById. Callers get instances through
 * builder().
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
import android.widget.LinearLayout;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubLookFragment_
    extends ClubLookFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier that holds this fragment as its listener and is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every runnable posted by the dialog and adapter overrides runs
     * on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one.
        // The registerOnViewChangedListener call inside init_ therefore lands on
        // onViewChangedNotifier_, and the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData and its config request start before the
        // base class's own creation steps.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so a lookup at those
        // times finds nothing instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static ClubLookFragment_.FragmentBuilder_ builder() {
        return new ClubLookFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null root from the superclass is kept, and the annotated layout is inflated only
        // when it returns null. attachToRoot is false because the fragment manager attaches the
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_clublook_page, container, false);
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
        // Any lookup may return null when its id is absent from the layout. Each listener is
        // attached only after a null check, so a missing view just leaves that click unhandled.
        // The six ids reach three entry methods: crazy and into_crazy reach intoCrazy, xiami and
        // into_small_shrimp reach intoSmallShrimp, and himalaya and into_himalayan reach
        // intoHimalayan.
        crazy = ((LinearLayout) hasViews.findViewById(R.id.crazy));
        intoSmallShrimp = ((ImageView) hasViews.findViewById(R.id.into_small_shrimp));
        intoHimalayan = ((ImageView) hasViews.findViewById(R.id.into_himalayan));
        if (crazy!= null) {
            crazy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubLookFragment_.this.intoCrazyLinear();
                }

            });
        }
        {
            View view = hasViews.findViewById(R.id.xiami);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ClubLookFragment_.this.intoxiamiLinear();
                    }

                });
            }
        }
        if (intoSmallShrimp!= null) {
            intoSmallShrimp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubLookFragment_.this.intoSmallShrimp();
                }

            });
        }
        {
            View view = hasViews.findViewById(R.id.himalaya);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ClubLookFragment_.this.intohimalayaLinear();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.into_crazy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ClubLookFragment_.this.intoCrazy();
                    }

                });
            }
        }
        if (intoHimalayan!= null) {
            intoHimalayan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClubLookFragment_.this.intoHimalayan();
                }

            });
        }
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        // Each dialog and adapter override posts the superclass call to handler_, so it runs on
        // the main thread even when called from a background thread. The call returns at once and
        // the work happens on a later pass of the main loop, even when the caller is already on
        // that thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showContentMessgaeDialog(content);
            }

        });
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.refreshAdapter(wifiTrack);
            }

        });
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        });
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        });
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        });
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        });
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        });
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showBaseDialog(title);
            }

        });
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClubLookFragment_.super.showErrorMessageDialog(content);
            }

        });
    }

    /**
     * Returned by builder(); the args collected through the FragmentBuilder base become the new
     * fragment's arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ClubLookFragment_.FragmentBuilder_, ClubLookFragment> {


        @Override
        public ClubLookFragment build() {
            // Creates this subclass rather than ClubLookFragment so the wiring above is present,
            // while callers receive the base type.
            ClubLookFragment_ fragment_ = new ClubLookFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
