package com.crazyboa.ptr.util;

import android.content.res.Resources;

public class PtrLocalDisplay {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
