package com.torvira.comm.util;

import android.content.Context;

/**
 * 按名字查资源 id（支付界面用），以当前 Activity 的包为准。
 */
public enum InitResoures {
    INSTANCE;

    private Context currActivity;

    public void setCurrActivity(Context context) {
        currActivity = context;
    }

    /**
     * 资源 id；没设当前 Activity 或找不到时为 0。
     */
    public int findviewbystr(String name, String type) {
        if (currActivity == null) {
            return 0;
        }
        return currActivity.getResources().getIdentifier(name, type, currActivity.getPackageName());
    }
}
