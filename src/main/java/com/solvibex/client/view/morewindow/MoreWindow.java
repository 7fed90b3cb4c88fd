package com.solvibex.client.view.morewindow;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * 更多窗口的基础弹窗（PanelMoreWindow以它的名字作日志标签）。
 */
public class MoreWindow extends PopupWindow {

    public MoreWindow(Activity context) {
        super(context);
    }
}
