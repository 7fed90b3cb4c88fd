package com.solvibex.client.view.residemenu;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：挂到Activity的DecorView上，菜单在左侧（或右侧），打开时把页面内容缩小并推到另一侧。
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private Activity activity;
    private ViewGroup viewDecor;
    private View viewActivity;
    private final LinearLayout layoutLeftMenu;
    private final LinearLayout layoutRightMenu;
    private final ScrollView scrollViewLeftMenu;
    private final ScrollView scrollViewRightMenu;
    private final List<Integer> disabledSwipeDirection = new ArrayList<>();
    private OnMenuListener menuListener;
    private float mScaleValue = 0.5f;
    private boolean isOpened;
    private int openedDirection = DIRECTION_LEFT;
    private float downX;
    private float downY;

    public ResideMenu(Context context) {
        super(context);
        layoutLeftMenu = new LinearLayout(context);
        layoutLeftMenu.setOrientation(LinearLayout.VERTICAL);
        layoutRightMenu = new LinearLayout(context);
        layoutRightMenu.setOrientation(LinearLayout.VERTICAL);
        scrollViewLeftMenu = new ScrollView(context);
        scrollViewLeftMenu.addView(layoutLeftMenu);
        scrollViewRightMenu = new ScrollView(context);
        scrollViewRightMenu.addView(layoutRightMenu);
        scrollViewLeftMenu.setVisibility(GONE);
        scrollViewRightMenu.setVisibility(GONE);
    }

    /**
     * 把菜单挂到Activity上：页面内容移入本View，本View成为DecorView唯一的子View。
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        viewDecor = (ViewGroup) activity.getWindow().getDecorView();
        viewActivity = viewDecor.getChildAt(0);
        viewDecor.removeViewAt(0);
        int menuWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7f);
        addView(scrollViewLeftMenu, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
        LayoutParams right = new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT);
        right.gravity = android.view.Gravity.RIGHT;
        addView(scrollViewRightMenu, right);
        addView(viewActivity, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewDecor.addView(this, 0);
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        if (direction == DIRECTION_LEFT) {
            layoutLeftMenu.addView(menuItem);
        } else {
            layoutRightMenu.addView(menuItem);
        }
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setScaleValue(float scaleValue) {
        this.mScaleValue = scaleValue;
    }

    public void setSwipeDirectionDisable(int direction) {
        if (!disabledSwipeDirection.contains(direction)) {
            disabledSwipeDirection.add(direction);
        }
    }

    public void removeSwipeDirectionDisable(int direction) {
        disabledSwipeDirection.remove(Integer.valueOf(direction));
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void openMenu(int direction) {
        openedDirection = direction;
        isOpened = true;
        scrollViewLeftMenu.setVisibility(direction == DIRECTION_LEFT ? VISIBLE : GONE);
        scrollViewRightMenu.setVisibility(direction == DIRECTION_RIGHT ? VISIBLE : GONE);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        viewActivity.setScaleX(mScaleValue);
        viewActivity.setScaleY(mScaleValue);
        viewActivity.setTranslationX((direction == DIRECTION_LEFT ? 1 : -1) * width * 0.6f);
        viewActivity.bringToFront();
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        isOpened = false;
        viewActivity.setScaleX(1f);
        viewActivity.setScaleY(1f);
        viewActivity.setTranslationX(0);
        scrollViewLeftMenu.setVisibility(GONE);
        scrollViewRightMenu.setVisibility(GONE);
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (isOpened && isOnContent(ev)) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
                if (!isOpened && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy) * 2) {
                    int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                    if (!disabledSwipeDirection.contains(direction)) {
                        openMenu(direction);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        float left = openedDirection == DIRECTION_LEFT ? getWidth() * 0.6f : 0;
        float right = openedDirection == DIRECTION_LEFT ? getWidth() : getWidth() * 0.4f;
        return ev.getX() >= left && ev.getX() <= right;
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
