package com.solvibex.client.view.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * FancyCoverFlow的适配器：子类只需实现getCoverFlowItem。
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public View getView(int i, View reusableView, ViewGroup viewGroup) {
        return getCoverFlowItem(i, reusableView, viewGroup);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
