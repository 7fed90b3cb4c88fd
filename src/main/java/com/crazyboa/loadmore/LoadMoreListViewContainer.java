package com.crazyboa.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.crazyboa.ptr.util.PtrLocalDisplay;

/**
 * Holds a ListView (its child in the layout). When the list stops scrolling at its end, or the footer
 * is clicked, and the last {@link #loadMoreFinish} said more pages exist, it reports onLoading to the UI
 * handler and asks the load-more handler for the next page (once at a time). Nothing is loaded before
 * the first loadMoreFinish(..., true).
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private AbsListView mAbsListView;
    private View mFooterView;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private AbsListView.OnScrollListener mOnScrollListener;

    private boolean mIsLoading;
    private boolean mHasMore;
    private boolean mIsEnd;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mAbsListView == null; i++) {
            if (getChildAt(i) instanceof AbsListView) {
                mAbsListView = (AbsListView) getChildAt(i);
            }
        }
        if (mAbsListView == null) {
            return;
        }
        mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    tryToPerformLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                mIsEnd = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
        if (mFooterView != null) {
            View footer = mFooterView;
            mFooterView = null;
            setLoadMoreView(footer);
        }
    }

    /** Receives the list's scroll events as well. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public void setLoadMoreView(View view) {
        if (mAbsListView instanceof ListView) {
            ListView listView = (ListView) mAbsListView;
            if (mFooterView != null && mFooterView != view) {
                listView.removeFooterView(mFooterView);
            }
            if (mFooterView != view) {
                listView.addFooterView(view);
            }
        }
        mFooterView = view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToPerformLoadMore();
            }
        });
    }

    @Override
    public void useDefaultFooter() {
        DefaultFooterView footer = new DefaultFooterView(getContext());
        setLoadMoreView(footer);
        setLoadMoreUIHandler(footer);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mIsLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    private void tryToPerformLoadMore() {
        if (mIsLoading || !mHasMore) {
            return;
        }
        mIsLoading = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    /** The footer of {@link #useDefaultFooter()}: one line of text. */
    private static class DefaultFooterView extends TextView implements LoadMoreUIHandler {

        DefaultFooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            int padding = PtrLocalDisplay.dp2px(12);
            setPadding(padding, padding, padding, padding);
            setText("点击加载更多");
        }

        @Override
        public void onLoading(LoadMoreContainer container) {
            setText("正在加载更多...");
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
            setText(empty ? "暂无数据" : hasMore ? "点击加载更多" : "没有更多了");
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer container) {
            setText("点击加载更多");
        }

        @Override
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
            setText(errorMessage);
        }
    }
}
