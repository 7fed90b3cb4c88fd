package com.solvibex.client.view.circularfloatingactionmenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮主按钮：build时挂到Activity的内容视图（android.R.id.content）上。
 */
public class FloatingActionButton extends FrameLayout {

    private final Activity activity;

    private FloatingActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, int backgroundResource,
                                 View contentView, FrameLayout.LayoutParams contentParams) {
        super(activity);
        this.activity = activity;
        setClickable(true);
        if (backgroundResource != 0) {
            setBackgroundResource(backgroundResource);
        }
        if (contentView != null) {
            addView(contentView, contentParams);
        }
        getActivityContentView().addView(this, layoutParams);
    }

    ViewGroup getActivityContentView() {
        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** 从Activity上移除按钮 */
    public void detach() {
        getActivityContentView().removeView(this);
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private int backgroundResource;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Activity activity) {
            this.activity = activity;
            layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setBackgroundDrawable(int drawableId) {
            this.backgroundResource = drawableId;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        /** 按钮的位置由LayoutParams的边距给出，这里只保留调用形式 */
        public Builder setPosition(int position) {
            return this;
        }

        public FloatingActionButton build() {
            return new FloatingActionButton(activity, layoutParams, backgroundResource, contentView, contentParams);
        }
    }
}
