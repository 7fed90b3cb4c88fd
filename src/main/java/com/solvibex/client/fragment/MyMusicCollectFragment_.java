/*
 * Binds the layout, view fields and click handlers of MyMusicCollectFragment and runs its initData
 * and initViews hooks at set lifecycle points. onCreate calls init_, which registers this object
 * for view changes and runs initData before the base onCreate; onCreateView inflates
 * fragment_mymusic_collect unless the base returns a view; onViewCreated fires onViewChanged,
 * which looks up each view, attaches clicks and calls initViews last. Nine dialog and adapter
 * methods post the base call to a main-thread handler instead of running it inline. The nested
 * builder creates instances carrying arguments.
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
import android.widget.RelativeLayout;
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

public final class MyMusicCollectFragment_
    extends MyMusicCollectFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view between onCreateView and onDestroyView; it is null outside that window, and
     * findViewById then returns null.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during init_; onViewCreated notifies them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while init_ registers,
        // then restored, so the registration lands here and not on another object's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so initData, and with it initRequest, finish before the base
        // onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base wins; otherwise the layout is inflated with attachToRoot false,
        // leaving the host to attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mymusic_collect, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base call, so lookups from then on return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mMainRest = new MainRest_(getActivity());
        // This is where the base's @AfterInject method runs.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews source, so the lookups in onViewChanged go through
        // findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Bound to the main looper, so every posted call below runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound by id; a view absent from the layout leaves its field null.
        mTopPlay = ((ImageView) hasViews.findViewById(R.id.mymusice_top_play));
        mCollectListView = ((ListView) hasViews.findViewById(R.id.fragment_collect_listview));
        mHeaderLeftImage = ((ImageView) hasViews.findViewById(R.id.header_left_image));
        mFragmentView = ((FrameLayout) hasViews.findViewById(R.id.fragment_mymusic_frameLayout));
        mHeaderRightImage = ((ImageView) hasViews.findViewById(R.id.header_right_image));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.fragment_mymusic_load_more_list_view_container));
        mHeaderCenterTitle = ((TextView) hasViews.findViewById(R.id.header_center_text));
        mTopEdit = ((ImageView) hasViews.findViewById(R.id.mymusice_top_edit));
        mViewHeader = ((RelativeLayout) hasViews.findViewById(R.id.view_header));
        mTopText = ((TextView) hasViews.findViewById(R.id.mymusice_top_text));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.fragment_mymusic_load_more_ptr_frame));
        // This view and edit_left_text have no field and are looked up only to attach clicks; the
        // null checks skip any view the layout lacks.
        View view = hasViews.findViewById(R.id.edit_right_text);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicCollectFragment_.this.clickEditHeadRightText();
                }

            }
            );
        }
        if (mTopEdit!= null) {
            mTopEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicCollectFragment_.this.clickEditItem();
                }

            }
            );
        }
        if (mHeaderLeftImage!= null) {
            mHeaderLeftImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicCollectFragment_.this.clickHeadLeftImg();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.edit_left_text);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyMusicCollectFragment_.this.clickEditHeadLedtText();
                }

            }
            );
        }
        // Called last, since initViews uses the fields bound above.
        initViews();
    }

    @Override
    public void showMessageWithIcon(final String content, final String confirmText, final int resourceId) {
        // Posting defers the base call even when already on the main thread, e.g. the loading
        // dialog asked for in initViews appears only after initViews returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showMessageWithIcon(content, confirmText, resourceId);
            }

        }
        );
    }

    @Override
    public void showWarningMessage(final String content, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener confirmListener, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showWarningMessage(content, showCancel, confirmListener, cancelListener);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmListener, final boolean showCancel, final SweetAlertDialog.OnSweetClickListener cancelListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showContentMessgaeDialog(content, confirmListener, showCancel, cancelListener);
            }

        }
        );
    }

    @Override
    public void showBaseDialog(final String title) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showBaseDialog(title);
            }

        }
        );
    }

    @Override
    public void refreshAdapter(final WifiTrack wifiTrack) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.refreshAdapter(wifiTrack);
            }

        }
        );
    }

    @Override
    public void showLoadingDialog(final String contentText, final boolean cancelable, final DialogInterface.OnCancelListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showLoadingDialog(contentText, cancelable, listener);
            }

        }
        );
    }

    @Override
    public void showContentMessgaeDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showContentMessgaeDialog(content);
            }

        }
        );
    }

    @Override
    public void showSuccessMessageDialog(final String content, final SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showSuccessMessageDialog(content, confirmClickListener);
            }

        }
        );
    }

    @Override
    public void showErrorMessageDialog(final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyMusicCollectFragment_.super.showErrorMessageDialog(content);
            }

        }
        );
    }

    /**
     * build returns this subclass, so a fragment made through the builder gets the bindings and
     * hooks above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyMusicCollectFragment>
    {


        @Override
        public MyMusicCollectFragment build() {
            MyMusicCollectFragment_ fragment_ = new MyMusicCollectFragment_();
            // args is the bundle the FragmentBuilder base class fills.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
