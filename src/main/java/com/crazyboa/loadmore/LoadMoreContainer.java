package com.crazyboa.loadmore;

import android.view.View;

/**
 * A list that asks its {@link LoadMoreHandler} for the next page when it is scrolled to its end.
 */
public interface LoadMoreContainer {

    void setLoadMoreView(View view);

    void useDefaultFooter();

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * A page has been loaded.
     *
     * @param emptyResult whether the list has no items at all
     * @param hasMore     whether a further page exists
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
