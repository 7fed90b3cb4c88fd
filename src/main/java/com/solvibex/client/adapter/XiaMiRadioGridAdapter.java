/*
 * Feeds a grid of radio categories, each cell an icon and a category name. setData swaps the list
 * and asks for a redraw. getView reuses recycled cells through an ItemViewTag holding the two
 * child views, sets the name, starts a Picasso load when a logo URL is present, and gives the icon
 * one shared wrap-content, centred layout.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.selvanix.sdk.entities.RadioCategoryNew;

import java.util.List;

public class XiaMiRadioGridAdapter extends BaseAdapter {

    private List<RadioCategoryNew> data;
    private LayoutInflater mInflater;
    /**
     * A single params object, built once in the constructor and set on every icon, so a change to
     * it affects all cells.
     */
    LinearLayout.LayoutParams params;
    private Context mContext;

    public XiaMiRadioGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RadioCategoryNew getItem(int position) {
        // Returns null rather than throwing when no list has been set.
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads data directly, so getView relies on a list having been set; getCount returns 0
        // otherwise, so no cell is asked for.
        RadioCategoryNew radioCategoryNew = data.get(position);
        ItemViewTag viewTag;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_xiami_radio_griditem, null);
            viewTag = new ItemViewTag((ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.grid_name)
            );
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }
        viewTag.mName.setText(radioCategoryNew.getCategoryName());
        String urlLargerl = radioCategoryNew.getRadioLogo();
        // Only a non-empty URL starts a load; a failed load shows the placeholder.
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(mContext).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(viewTag.mIcon);
        }
        // Applied on every bind, including recycled cells.
        viewTag.mIcon.setLayoutParams(params);
        return convertView;
    }

    public void setData(List<RadioCategoryNew> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the two child views so a recycled cell avoids repeated findViewById calls.
     */
    class ItemViewTag {
        protected ImageView mIcon;
        protected TextView mName;

        public ItemViewTag(ImageView icon, TextView name) {
            this.mName = name;
            this.mIcon = icon;
        }
    }
}
