package com.crazyboa.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.crazyboa.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Pull-to-refresh: a header above one content view. Pulling the content down (when the handler allows
 * it) shows the header; releasing it past 1.2 header heights starts a refresh, which keeps the header
 * shown until {@link #refreshComplete()} and at least the loading minimum time, then closes it over the
 * close duration. The GIF view of {@link #setGifImageView} is shown in its container while refreshing.
 */
public class PtrFrameLayout extends ViewGroup {

    private static final byte PTR_STATUS_INIT = 1;
    private static final byte PTR_STATUS_PREPARE = 2;
    private static final byte PTR_STATUS_LOADING = 3;
    private static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_TO_REFRESH = 1.2f;
    private static final int DURATION_TO_CLOSE = 200;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();

    private byte mStatus = PTR_STATUS_INIT;
    private int mOffset;
    private boolean mUnderTouch;
    private boolean mDragging;
    private float mLastY;
    private int mLoadingMinTime = 500;
    private int mDurationToCloseHeader = 1000;
    private long mLoadingStartTime;
    private ValueAnimator mAnimator;
    private boolean mRefreshCompletePending;

    private GifImageView mGifImageView;
    private FrameLayout mGifContainer;

    private final Runnable mPerformRefreshComplete = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 1) {
            mContent = getChildAt(0);
        } else if (getChildCount() >= 2) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (!mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    /** The header stays at least this long (ms) from the start of a refresh. */
    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    /** How long (ms) the header takes to close after a refresh. */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /**
     * The view shown in container while refreshing. The GIF is not decoded here: a view without an
     * image gets a plain round placeholder.
     */
    public void setGifImageView(GifImageView gifImageView, FrameLayout container) {
        if (mGifImageView != null && mGifImageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGifImageView.getParent()).removeView(mGifImageView);
        }
        mGifImageView = gifImageView;
        mGifContainer = container;
        if (gifImageView.getDrawable() == null) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(0xFFCCCCCC);
            placeholder.setSize(PtrLocalDisplay.dp2px(40), PtrLocalDisplay.dp2px(40));
            gifImageView.setImageDrawable(placeholder);
        }
        gifImageView.setVisibility(GONE);
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * Starts a refresh as if the user had pulled; atOnce shows the header at once instead of sliding it.
     */
    public void autoRefresh(boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mPtrUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        if (atOnce) {
            moveTo(getHeaderHeight());
        } else {
            animateTo(getHeaderHeight(), DURATION_TO_CLOSE, null);
        }
        startRefresh();
    }

    /**
     * The refresh is done: the header closes once the loading minimum time has passed.
     */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        removeCallbacks(mPerformRefreshComplete);
        long wait = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
        if (wait > 0) {
            mRefreshCompletePending = true;
            postDelayed(mPerformRefreshComplete, wait);
        } else {
            performRefreshComplete();
        }
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        mLoadingStartTime = SystemClock.uptimeMillis();
        if (mGifImageView != null && mGifContainer != null) {
            if (mGifImageView.getParent() == null) {
                mGifContainer.addView(mGifImageView, new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            mGifImageView.setVisibility(VISIBLE);
        }
        for (PtrUIHandler h : new ArrayList<>(mPtrUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void performRefreshComplete() {
        mRefreshCompletePending = false;
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        if (mGifImageView != null) {
            mGifImageView.setVisibility(GONE);
        }
        for (PtrUIHandler h : new ArrayList<>(mPtrUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        if (mUnderTouch) {
            return;
        }
        closeHeader(mDurationToCloseHeader);
    }

    private void closeHeader(int duration) {
        animateTo(0, duration, new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    private void reset() {
        if (mStatus == PTR_STATUS_LOADING || mOffset != 0) {
            return;
        }
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<>(mPtrUIHandlers)) {
            h.onUIReset(this);
        }
    }

    private int getHeaderHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int getOffsetToRefresh() {
        return (int) (getHeaderHeight() * RATIO_OF_HEADER_TO_REFRESH);
    }

    private void animateTo(int to, int duration, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (to == mOffset || duration <= 0) {
            moveTo(to);
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mOffset, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void moveTo(int to) {
        to = Math.max(0, to);
        int delta = to - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = to;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        invalidate();
        for (PtrUIHandler h : new ArrayList<>(mPtrUIHandlers)) {
            h.onUIPositionChange(this, mUnderTouch, mOffset, getOffsetToRefresh());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                mUnderTouch = true;
                mDragging = false;
                if (mAnimator != null && mStatus == PTR_STATUS_PREPARE) {
                    mAnimator.cancel();
                }
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                boolean pullable = mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_PREPARE;
                boolean down = dy > 0;
                if (!pullable || (!down && mOffset == 0)) {
                    return super.dispatchTouchEvent(e);
                }
                if (down && mOffset == 0
                        && (mPtrHandler == null || !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    return super.dispatchTouchEvent(e);
                }
                if (!mDragging) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mStatus == PTR_STATUS_INIT) {
                    mStatus = PTR_STATUS_PREPARE;
                    for (PtrUIHandler h : new ArrayList<>(mPtrUIHandlers)) {
                        h.onUIRefreshPrepare(this);
                    }
                }
                moveTo((int) (mOffset + dy / RESISTANCE));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                if (!mDragging) {
                    if (mStatus == PTR_STATUS_COMPLETE && mOffset > 0) {
                        closeHeader(mDurationToCloseHeader);
                    } else if (mStatus == PTR_STATUS_PREPARE && mOffset > 0) {
                        closeHeader(DURATION_TO_CLOSE);
                    }
                    return super.dispatchTouchEvent(e);
                }
                mDragging = false;
                if (mStatus == PTR_STATUS_PREPARE && mOffset >= getOffsetToRefresh() && mOffset > 0) {
                    animateTo(getHeaderHeight(), DURATION_TO_CLOSE, null);
                    startRefresh();
                } else {
                    closeHeader(DURATION_TO_CLOSE);
                }
                return true;
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshCompletePending) {
            refreshComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mPerformRefreshComplete);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh started before the header was measured shows the header once it has a size.
        if (mStatus == PTR_STATUS_LOADING && !mUnderTouch && mAnimator == null && mOffset < getHeaderHeight()) {
            mOffset = getHeaderHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int headerTop = top + lp.topMargin + mOffset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left + lp.leftMargin, headerTop,
                    left + lp.leftMargin + mHeaderView.getMeasuredWidth(), headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int contentTop = top + lp.topMargin + mOffset;
            mContent.layout(left + lp.leftMargin, contentTop,
                    left + lp.leftMargin + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
