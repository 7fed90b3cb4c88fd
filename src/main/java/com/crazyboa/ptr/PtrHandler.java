package com.crazyboa.ptr;

import android.view.View;

/**
 * What a {@link PtrFrameLayout} asks before a pull starts, and tells when a refresh begins.
 */
public interface PtrHandler {

    /**
     * Whether a downward pull may start now (content is the frame's content view).
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The refresh has begun; call {@link PtrFrameLayout#refreshComplete()} when it is done.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
