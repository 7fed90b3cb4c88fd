package com.crazyboa.ptr;

/**
 * A view (usually the header) that follows the state of a {@link PtrFrameLayout}.
 */
public interface PtrUIHandler {

    /** Back at rest, header hidden. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * @param offset          how far the content is pulled down, in pixels
     * @param offsetToRefresh how far it must be pulled for a release to refresh
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh);
}
