package com.solvibex.client.view.circularfloatingactionmenu;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮菜单的子按钮。
 */
public class SubActionButton extends FrameLayout {

    private SubActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, View contentView,
                            FrameLayout.LayoutParams contentParams) {
        super(activity);
        setLayoutParams(layoutParams);
        if (contentView != null) {
            addView(contentView, contentParams);
        }
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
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

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public SubActionButton build() {
            return new SubActionButton(activity, new FrameLayout.LayoutParams(layoutParams), contentView, contentParams);
        }
    }
}
