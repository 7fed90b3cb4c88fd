package com.solvibex.client.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * 按屏幕宽度的比例算控件大小。
 */
public class WindowUtil {

    /**
     * 宽为屏宽的 1/widthRatio，高为屏宽的 1/heightRatio。
     */
    public static LinearLayout.LayoutParams getWHSize(Context context, float widthRatio, float heightRatio) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return new LinearLayout.LayoutParams((int) (screenWidth / widthRatio), (int) (screenWidth / heightRatio));
    }
}
