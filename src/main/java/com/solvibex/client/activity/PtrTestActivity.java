/*
 * Demo list combining a pull-to-refresh frame with a load-more container. Both paths call addData,
 * which appends to the shared mData list that the adapter reads directly, then tells the adapter
 * to redraw. A refresh is started automatically shortly after the views are bound.
 */
package com.solvibex.client.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.crazyboa.loadmore.LoadMoreContainer;
import com.crazyboa.loadmore.LoadMoreHandler;
import com.crazyboa.loadmore.LoadMoreListViewContainer;
import com.crazyboa.ptr.PtrDefaultHandler;
import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrHandler;
import com.crazyboa.ptr.header.RentalsSunHeaderView;
import com.crazyboa.ptr.util.PtrLocalDisplay;
import com.solvibex.client.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_test_ptr)
public class PtrTestActivity extends AppCompatActivity {

    @ViewById(R.id.load_more_list_view)
    ListView loadMoreListView;
    @ViewById(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @ViewById(R.id.load_more_ptr_frame)
    PtrFrameLayout loadMorePtrFrame;

    /**
     * Holds the same mData list as the activity, so items added by addData show up once refresh()
     * notifies the list.
     */
    private MyListViewAdapter mAdapter;
    private List<String> mData;

    /**
     * Runs before initView, so the adapter already exists when it is attached to the ListView.
     */
    @AfterInject
    void initData() {
        mData = new ArrayList<>();
        mAdapter = new MyListViewAdapter(this, mData);
    }

    @AfterViews
    void initView() {
        loadMoreListView.setAdapter(mAdapter);
        final RentalsSunHeaderView header = new RentalsSunHeaderView(this);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the header fills the width and
        // wraps its height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setUp(loadMorePtrFrame);
        loadMorePtrFrame.setLoadingMinTime(1000);
        loadMorePtrFrame.setDurationToCloseHeader(1500);
        loadMorePtrFrame.setHeaderView(header);
        loadMorePtrFrame.addPtrUIHandler(header);
        // Starts one refresh 100 ms after setup, so the list fills without a manual pull.
        loadMorePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMorePtrFrame.autoRefresh(true);
            }
        }, 100);
        loadMorePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the ListView field instead of the content argument, so a pull is allowed
                // only when that list can scroll down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // addData is itself delayed 1500 ms by @UiThread, so refreshComplete runs after
                // 1500 ms and the new rows appear about 3000 ms after the pull starts.
                loadMorePtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addData();
                        loadMorePtrFrame.refreshComplete();
                    }
                }, 1500);
            }
        });

        // 设置默认加载底部
        loadMoreListViewContainer.useDefaultFooter();
        // Load-more also goes through the delayed addData, so new rows arrive about 1500 ms after
        // the footer triggers.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                addData();
            }
        });

    }

    @UiThread(delay = 1500)
    void addData() {
        // Each call appends the labels "0" through "9", so later calls repeat the same ten
        // strings. loadMoreFinish and refresh run inside the loop, so they run ten times per call.
        for (int i = 0; i < 10; i++) {
            mData.add("" + i);
            loadMoreListViewContainer.loadMoreFinish(false, true);
            mAdapter.refresh();
        }
    }

    /**
     * Inner adapter over the list passed in; item ids are just positions.
     */
    public class MyListViewAdapter extends BaseAdapter {

        private List<String> mData;
        private LayoutInflater mInflater;

        public MyListViewAdapter(Context context, List<String> data) {
            mData = data;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A row is inflated and its holder stored in the tag only when no recycled view
            // exists; both branches rebind the text, because a recycled row still shows its old
            // item.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_test_ptr_listview,
                        null);
                viewHolder.textView = (TextView) convertView
                        .findViewById(R.id.textview);
                viewHolder.textView.setText(mData.get(position));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.textView.setText(mData.get(position));
            }

            return convertView;
        }

        public void refresh(){
            notifyDataSetChanged();
        }

        private final class ViewHolder {
            TextView textView;
        }
    }
}
