/*
 * Subclass of SingerFragment that binds its annotated view fields, wires the header and close
 * clicks, and runs its setup hooks at set lifecycle points. onCreate runs init_, which registers
 * this fragment for view notifications, creates the MainRest_ client and calls initData before any
 * view exists. onViewCreated then fires onViewChanged, which looks up the views, attaches click
 * listeners and finally calls initViews. The dialog and refresh methods are overridden to post the
 * parent's implementation to a main-looper Handler. FragmentBuilder_ creates instances that carry
 * a prepared argument bundle.
 */
package com.solvibex.client.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingerFragment_
    extends SingerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onViewCreated uses it to deliver onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each posted call runs on the UI thread after the current
     * message finishes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only while init_ and super.onCreate run, so the
        // registration in init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks only inside the content view and returns null before onCreateView and after
        // onDestroyView. The null checks in onViewChanged cover views it cannot find.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority. Otherwise the fragment_singer layout is
        // inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_singer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field before the base teardown makes findViewById return null once the view
        // is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The REST client field is filled before initData runs.
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the base onViewCreated, so the content view exists for
        // the lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Fields are assigned first and initViews is called last, because initViews uses mTitle,
     * mHeaderRightImage, mSingerListView and the load-more views. A view missing from the layout
     * leaves its field null and, for the three click targets, no listener set.
     */
    public void onViewChanged(HasViews hasViews) {
        mHeaderRightImage = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        mSingerListView = ((ListView) hasViews.findViewById(R.id.fragment_singer_area_list));
        mTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_frameLayout));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_singer_load_more_list_view_container));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.fragment_singer_load_more_ptr_frame));
        {
            View view = hasViews.findViewById(R.id.header_left_image);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SingerFragment_.this.ClickHeaderLeftImage();
                    }

                }
                );
            }
        }
        if (mHeaderRightImage!= null) {
            mHeaderRightImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SingerFragment_.this.ClickHeaderRightImage();
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.fragment_singer_letter_close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SingerFragment_.this.ClickLetterClose();
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        // The call is deferred, not run inline. When initData calls it during onCreate, the dialog
        // appears only after that main-thread message has finished.
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        // Like the dialog helpers, both refreshAdapter overloads return at once and run the parent
        // method later on the main thread, whichever thread calls them.
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.refreshAdapter(wifiTrack);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showBaseDialog(title);
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        }
        );
    }

    @Override
    public void refreshAdapter() {
        handler_.post(new Runnable() {


            public void run() {
                SingerFragment_.super.refreshAdapter();
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SingerFragment>
    {


        @Override
        public SingerFragment build() {
            // Each build returns a new SingerFragment_ carrying the builder's argument bundle.
            SingerFragment_ fragment_ = new SingerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
