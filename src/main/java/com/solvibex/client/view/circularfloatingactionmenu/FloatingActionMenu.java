package com.solvibex.client.view.circularfloatingactionmenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形悬浮菜单：点击主按钮时，子按钮按startAngle到endAngle均匀排在半径radius的圆弧上。
 */
public class FloatingActionMenu {

    private final FloatingActionButton mainActionView;
    private final List<View> subActionItems;
    private final int radius;
    private final int startAngle;
    private final int endAngle;
    private boolean open = false;

    private FloatingActionMenu(FloatingActionButton mainActionView, List<View> subActionItems, int radius,
                               int startAngle, int endAngle) {
        this.mainActionView = mainActionView;
        this.subActionItems = subActionItems;
        this.radius = radius;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
    }

    public void open(boolean animated) {
        ViewGroup content = mainActionView.getActivityContentView();
        FrameLayout.LayoutParams main = (FrameLayout.LayoutParams) mainActionView.getLayoutParams();
        int centerX = main.leftMargin + mainActionView.getWidth() / 2;
        int centerY = main.topMargin + mainActionView.getHeight() / 2;
        int count = subActionItems.size();
        for (int i = 0; i < count; i++) {
            View item = subActionItems.get(i);
            double angle = Math.toRadians(count == 1 ? startAngle
                    : startAngle + (endAngle - startAngle) * i / (double) (count - 1));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) item.getLayoutParams());
            params.gravity = Gravity.TOP | Gravity.LEFT;
            item.measure(measureSpecFor(params.width), measureSpecFor(params.height));
            params.leftMargin = (int) (centerX + radius * Math.cos(angle)) - item.getMeasuredWidth() / 2;
            params.topMargin = (int) (centerY + radius * Math.sin(angle)) - item.getMeasuredHeight() / 2;
            content.addView(item, params);
        }
        open = true;
    }

    public void close(boolean animated) {
        ViewGroup content = mainActionView.getActivityContentView();
        for (View item : subActionItems) {
            content.removeView(item);
        }
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    private static int measureSpecFor(int size) {
        return size >= 0
                ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static class Builder {
        private final List<View> subActionItems = new ArrayList<>();
        private int radius = 100;
        private int startAngle = 180;
        private int endAngle = 270;
        private FloatingActionButton actionView;

        public Builder(Activity activity) {
        }

        public Builder addSubActionView(View subActionView) {
            subActionItems.add(subActionView);
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder attachTo(FloatingActionButton actionView) {
            this.actionView = actionView;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(actionView, subActionItems, radius, startAngle, endAngle);
        }
    }
}
