package com.solvibex.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrFrameLayout;
import com.solvibex.client.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects, binds and threads the annotated members of PtrTestActivity.
 */
public final class PtrTestActivity_
    extends PtrTestActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the injected fields are set when the base onCreate
        // runs. setContentView comes last; it binds the views and runs the @AfterViews method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_test_ptr);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // The platform lookup, declared here in the non-generic form HasViews asks for.
        return super.findViewById(id);
    }

    public static PtrTestActivity_.IntentBuilder_ intent(Context context) {
        return new PtrTestActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadMoreListView = ((ListView) hasViews.findViewById(R.id.load_more_list_view));
        loadMoreListViewContainer = ((LoadMoreListViewContainer) hasViews.findViewById(R.id.load_more_list_view_container));
        loadMorePtrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.load_more_ptr_frame));
        initView();
    }

    @Override
    public void addData() {
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                PtrTestActivity_.super.addData();
            }

        }, 1500);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PtrTestActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PtrTestActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
