/*
 * Adds the lifecycle wiring for XiaMiOmnibusContainerFragment. onCreate registers this fragment
 * with its view-change notifier, creates a MainRest_ and runs initDatas, and onCreateView supplies
 * the fragment_xiami_omnibus_container layout. onViewCreated then fires onViewChanged, which binds
 * the pager, the two tab labels and the header, wires the back and tab clicks, and finally calls
 * initViews. The dialog and refreshAdapter overrides run the parent method through a main-looper
 * Handler, so they can be called from any thread.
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
import com.solvibex.client.view.viewpager.BanSlidingViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiaMiOmnibusContainerFragment_
    extends XiaMiOmnibusContainerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * This fragment's own notifier; listeners registered during onCreate are collected here and
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; everything posted through it runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Root view used for lookups; exists only between onCreateView and onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of onCreate so init_'s registration
        // attaches to it, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the child fragments and the pager adapter exist before
        // any view is created.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Yields null when no view exists instead of throwing, so a field bound then stays null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view from the parent; the container layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the framework attaches the returned view; container
            // only supplies layout parameters.
            contentView_ = inflater.inflate(R.layout.fragment_xiami_omnibus_container, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so the destroyed view tree is released and later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed by onCreate, linking onViewCreated to
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        // Must run before initViews, which sets the adapter and page limit built here.
        initDatas();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, once contentView_ is set, so the lookups below succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the id is missing from the layout; the cast throws if the id names a view of
        // another type.
        omnibusContainer = ((BanSlidingViewPager) hasViews.findViewById(R.id.bsvp_omnibus_container));
        newestOmnibus = ((TextView) hasViews.findViewById(R.id.tv_newest_omnibus));
        recommendOmnibus = ((TextView) hasViews.findViewById(R.id.tv_recommend_omnibus));
        header = ((TextView) hasViews.findViewById(R.id.header_center_text));
        {
            // The back control has no field, so it is looked up only to attach clickBack; if it is
            // absent no back handler is installed.
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiOmnibusContainerFragment_.this.clickBack();
                    }
                }
                );
            }
        }
        {
            // Tab listeners go on the fields bound above and are skipped when a field is null.
            if (recommendOmnibus!= null) {
                recommendOmnibus.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiOmnibusContainerFragment_.this.clickRecommendOmnibus();
                    }
                }
                );
            }
        }
        {
            if (newestOmnibus!= null) {
                newestOmnibus.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiOmnibusContainerFragment_.this.clickNewestOmnibus();
                    }
                }
                );
            }
        }
        // Runs after binding and listeners, since it dereferences header and omnibusContainer.
        initViews();
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        // The dialog is deferred to a later pass of the main loop, so it is not yet visible when
        // this method returns, even on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showBaseDialog(title);
            }
        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // The adapter refresh is moved to the main thread, where adapter changes must be made.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiOmnibusContainerFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, XiaMiOmnibusContainerFragment>
    {


        @Override
        public XiaMiOmnibusContainerFragment build() {
            // Creates the subclass so the wiring above applies, and stores the arguments collected
            // by FragmentBuilder on it.
            XiaMiOmnibusContainerFragment_ fragment_ = new XiaMiOmnibusContainerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
