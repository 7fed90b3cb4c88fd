package com.crazyboa.loadmore;

/**
 * Loads the next page; answer with {@link LoadMoreContainer#loadMoreFinish(boolean, boolean)}.
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
