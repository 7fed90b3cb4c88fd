/*
 * Subclass that performs the injection and view binding declared on HimalayaFragment and marshals
 * dialog helpers onto the main thread. onCreate runs init_, which registers for view events,
 * assigns mMainRest and calls initData before super.onCreate. onCreateView keeps the inflated root
 * so that findViewById can search it. onViewCreated notifies onViewChanged, which looks up the
 * views, attaches click listeners and then calls initView. Dialog methods and updateData are
 * posted through a Handler on the main looper instead of being run inline.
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
import android.widget.TextView;

import bean.WifiTrack;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solvibex.client.R;
import com.solvibex.client.net.MainRest_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HimalayaFragment_ extends HimalayaFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier that onViewCreated fires and onViewChanged receives.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this instance's notifier the current one, so the registration inside init_ lands
        // on it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so initData executes during onCreate, after onAttach
        // has set mActivity.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View findViewById(int i)
    {
        // Returns null before onCreateView and after onDestroyView.
        return contentView_ != null ? contentView_.findViewById(i) : null;
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // If the superclass supplies no view, the layout is inflated without attaching it to the
        // container.
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_himalaya, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        // Clearing the root makes findViewById return null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        initData();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged, which completes view binding and calls initView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Each listener is attached only when its view was found, so a missing id causes no crash
     * here.
     */
    public void onViewChanged(HasViews hasviews)
    {
        mClass = (TextView)hasviews.findViewById(R.id.himalaya_class);
        mDirect = (TextView)hasviews.findViewById(R.id.himalaya_direct);
        directListView = (ListView)hasviews.findViewById(R.id.himalaya_direct_listview);
        classListView = (ListView)hasviews.findViewById(R.id.himalaya_class_listview);
        mClosePanel = (ImageView)hasviews.findViewById(R.id.close_music);
        mOpenSide = (ImageView)hasviews.findViewById(R.id.header_left_image);
        header = (TextView)hasviews.findViewById(R.id.header_center_text);
        if(mClosePanel != null)
            mClosePanel.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickCloseMusic();
                }
            }
);
        if(mDirect != null)
            mDirect.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickOpenDirect();
                }
            }
);
        // The search button has no field and is looked up only to wire clickSearch.
        View view = hasviews.findViewById(R.id.search);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    clickSearch();
                }
            }
);
        if(mClass != null)
            mClass.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickOpenClass();
                }
            }
);
        if(mOpenSide != null)
            mOpenSide.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickOpenSide();
                }
            }
);
        // Called last, so every field it uses has already been assigned from the layout.
        initView();
    }

    /**
     * The dialog helpers post to the main looper, so they can be called from any thread; the real
     * call runs later, not before this method returns.
     */
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }
        }
);
    }

    public void showErrorMessageDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showErrorMessageDialog(content);
            }
        }
);
    }

    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }
        }
);
    }

    public void showContentMessgaeDialog(final String content)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showContentMessgaeDialog(content);
            }
        }
);
    }

    /**
     * Because this is posted, the loading dialog appears only after the current main-thread work
     * has finished.
     */
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }
        }
);
    }

    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }
        }
);
    }

    public void showBaseDialog(final String title)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showBaseDialog(title);
            }
        }
);
    }

    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }
        }
);
    }

    public void refreshAdapter(final WifiTrack wifiTrack)
    {
        handler_.post(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.refreshAdapter(wifiTrack);
            }
        }
);
    }

    public void updateData()
    {
        // Posts the superclass updateData with a 200 ms delay on the main thread.
        handler_.postDelayed(new Runnable() {

            public void run()
            {
                HimalayaFragment_.super.updateData();
            }
        }
, 200L);
    }


    public HimalayaFragment_()
    {
    }

    /**
     * Builder that produces a HimalayaFragment_ carrying the collected arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HimalayaFragment>
    {

        public com.solvibex.client.fragment.HimalayaFragment build()
        {
            HimalayaFragment_ himalayafragment_ = new HimalayaFragment_();
            // args holds the values gathered through the FragmentBuilder methods.
            himalayafragment_.setArguments(args);
            return himalayafragment_;
        }

        public FragmentBuilder_()
        {
        }
    }

}
