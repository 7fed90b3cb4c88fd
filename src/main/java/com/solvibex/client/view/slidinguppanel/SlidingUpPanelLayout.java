package com.solvibex.client.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部上拉面板：第一个子View是主内容，第二个子View是面板。收起时面板只露出panelHeight高度（底部播放条），
 * 展开时铺满整个布局，隐藏时完全不露出。上下滑动面板可展开或收起。
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> mPanelSlideListeners = new ArrayList<>();
    private PanelState mSlideState = PanelState.COLLAPSED;
    private int mPanelHeight;
    private boolean mTouchEnabled = true;
    private float mDownY;
    private boolean mDragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPanelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    public int getPanelHeight() {
        return mPanelHeight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListeners.remove(listener);
    }

    public PanelState getPanelState() {
        return mSlideState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == mSlideState) {
            return;
        }
        PanelState previous = mSlideState;
        mSlideState = state;
        requestLayout();
        View panel = getPanel();
        for (PanelSlideListener l : new ArrayList<>(mPanelSlideListeners)) {
            l.onPanelSlide(panel, state == PanelState.EXPANDED ? 1f : 0f);
            l.onPanelStateChanged(panel, previous, state);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            int mainHeight = mSlideState == PanelState.HIDDEN ? height : height - mPanelHeight;
            getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(mainHeight, 0), MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, r - l, main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            int top;
            if (mSlideState == PanelState.EXPANDED) {
                top = 0;
            } else if (mSlideState == PanelState.HIDDEN) {
                top = height;
            } else {
                top = height - mPanelHeight;
            }
            panel.layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || getPanel() == null || mSlideState == PanelState.HIDDEN) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            boolean onPanel = ev.getY() >= getPanel().getTop();
            boolean towardsOtherState = mSlideState == PanelState.EXPANDED ? dy > 0 : dy < 0;
            mDragging = onPanel && towardsOtherState
                    && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || !mDragging) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            setPanelState(ev.getY() < mDownY ? PanelState.EXPANDED : PanelState.COLLAPSED);
        }
        return true;
    }
}
