package com.solvibex.client.animator;

import android.view.View;

import com.fragmentmaster.animator.PageAnimator;

/**
 * 堆叠式翻页：新页面从右侧盖上来，旧页面留在原地并缩小变暗。
 */
public class StackAnimator extends PageAnimator {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position, boolean enter) {
        if (position > 0) {
            // 进入的页面从右侧滑入
            page.setTranslationX(page.getWidth() * position);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
        } else {
            // 被盖住的页面不动，随覆盖程度缩小变暗
            float scale = 1f + (1f - MIN_SCALE) * position;
            page.setTranslationX(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f + position);
        }
    }
}
