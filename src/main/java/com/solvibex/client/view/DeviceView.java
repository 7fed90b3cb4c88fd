package com.solvibex.client.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设备列表的一行：设备图标、设备名、设备类型。
 */
public class DeviceView extends LinearLayout {

    private final ImageView mDeviceImg;
    private final TextView mName;
    private final TextView mType;

    public DeviceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mDeviceImg = new ImageView(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(mDeviceImg, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        mName = new TextView(context);
        mName.setTextSize(16);
        mType = new TextView(context);
        mType.setTextSize(12);
        texts.addView(mName);
        texts.addView(mType);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public ImageView getmDeviceImg() {
        return mDeviceImg;
    }

    public TextView getNameView() {
        return mName;
    }

    public TextView getmType() {
        return mType;
    }
}
