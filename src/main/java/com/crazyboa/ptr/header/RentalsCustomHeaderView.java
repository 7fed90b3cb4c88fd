package com.crazyboa.ptr.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.crazyboa.ptr.PtrFrameLayout;
import com.crazyboa.ptr.PtrUIHandler;

/**
 * Refresh header: a line of text that follows the pull (pull down, release, refreshing, done).
 */
public class RentalsCustomHeaderView extends TextView implements PtrUIHandler {

    private PtrFrameLayout mPtrFrameLayout;

    public RentalsCustomHeaderView(Context context) {
        this(context, null);
    }

    public RentalsCustomHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("下拉刷新");
    }

    /** The frame this header belongs to. */
    public void setUp(PtrFrameLayout ptrFrameLayout) {
        mPtrFrameLayout = ptrFrameLayout;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh) {
        if (isUnderTouch && frame == mPtrFrameLayout) {
            setText(offset >= offsetToRefresh ? "松开刷新" : "下拉刷新");
        }
    }
}
