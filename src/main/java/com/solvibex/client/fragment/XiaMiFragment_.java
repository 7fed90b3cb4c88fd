/*
 * Wires XiaMiFragment into the fragment lifecycle. onCreate registers this fragment as the
 * view-change listener, creates a MainRest_ and runs initData, and onCreateView supplies the
 * fragment_xiami layout. onViewCreated then fires onViewChanged, which binds five view fields,
 * attaches click listeners that forward to the parent's click methods, and only then calls
 * initView. The dialog and refreshAdapter overrides hand the parent call to a main-looper Handler,
 * so work started on background threads reaches the UI thread. contentView_ backs every lookup and
 * exists only from onCreateView until onDestroyView.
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiaMiFragment_
    extends XiaMiFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during onCreate and notifies it when the view is ready; each
     * fragment instance has its own.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler, so every posted Runnable runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Root view that findViewById searches; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_'s registration targets it, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate: initData gets a ready mMainRest but must not touch views,
        // which do not exist yet.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of throwing when no view exists, so a field bound at that point
        // ends up null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent wins; the fragment_xiami layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Not attached here because the framework attaches the returned view; container only
            // supplies layout parameters.
            contentView_ = inflater.inflate(R.layout.fragment_xiami, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so the old view tree is released and lookups return null
        // again.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Goes to the notifier that onCreate installed, so onViewCreated on this fragment triggers
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        // Runs last in init_, after mMainRest is assigned, so it can rely on the REST client.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super.onViewCreated, when contentView_ is set, so every id below resolves
        // against the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The way to obtain an instance; a plain XiaMiFragment would lack the view binding and click
     * wiring.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null if the layout lacks the id, and the cast throws if the id belongs to
        // a different view type.
        mOpenSide = ((ImageView) hasViews.findViewById(R.id.header_left_image));
        xiamiHomeLV = ((ListView) hasViews.findViewById(R.id.xiami_home_listview));
        mScrollView = ((ScrollView) hasViews.findViewById(R.id.xiami_scrollView));
        mClosePanel = ((ImageView) hasViews.findViewById(R.id.close_music));
        header = ((TextView) hasViews.findViewById(R.id.header_center_text));
        {
            // Views with no field are looked up only to attach a listener; when one is missing it
            // is skipped and that click action is simply absent.
            View view = hasViews.findViewById(R.id.search);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Forwards through XiaMiFragment_.this to the parent's handler; the
                        // clicked view passed in is not used.
                        XiaMiFragment_.this.clickSearch();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.xiami_home_channel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiFragment_.this.clickChannel();
                    }
                }
                );
            }
        }
        {
            // Reuses the field bound above instead of a second lookup, with the same null check.
            if (mOpenSide!= null) {
                mOpenSide.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiFragment_.this.clickOpenSide();
                    }
                }
                );
            }
        }
        {
            // The close control is bound to mClosePanel above, so its listener hangs on that
            // field.
            if (mClosePanel!= null) {
                mClosePanel.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiFragment_.this.clickCloseMusic();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.xiami_home_actor);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiFragment_.this.clickActor();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.xiami_home_radio);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiFragment_.this.clickRadio();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.xiami_home_ranking);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        XiaMiFragment_.this.clickRanking();
                    }
                }
                );
            }
        }
        // Called after all fields are bound and all listeners attached, so initView can use the
        // fields and may replace a listener set here.
        initView();
    }

    @Override
    public void showBaseDialog(final String title) {
        // Defers the parent dialog to the main thread; even on the UI thread it is shown only on a
        // later loop pass, after this method returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showBaseDialog(title);
            }
        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
        );
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        // Parameters are final so the anonymous Runnable can capture them for the delayed call.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showContentMessgaeDialog(content);
            }
        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Runs the adapter refresh on the main thread, where changes to the list adapter and view
        // must be made.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.refreshAdapter(wifiTrack);
            }
        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                XiaMiFragment_.super.showErrorMessageDialog(content);
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, XiaMiFragment>
    {


        @Override
        public XiaMiFragment build() {
            // Builds the subclass and gives it the arguments collected by FragmentBuilder,
            // returned as the base type.
            XiaMiFragment_ fragment_ = new XiaMiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
