/*
 * Feeds a ListView of radio categories, showing each one's logo and name in a row layout that also
 * holds play, delete, name and play-count views. setData swaps the list and asks for a redraw.
 * getView reuses a recycled row through the ViewHolder tag, loads the logo with Picasso or falls
 * back to the placeholder, and sets the category name. Only the logo and category-name views are
 * written; the other looked-up views keep what the layout gives them.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.selvanix.sdk.entities.RadioCategoryNew;

import java.util.List;

public class XiaMiRadioHomeAdapter extends BaseAdapter {

    /**
     * Holds the list passed to setData; a null list counts as empty in getCount.
     */
    public List<RadioCategoryNew> data;

    /**
     * Reassigned on every getView call before any use.
     */
    ViewHolder holder = null;

    private LayoutInflater inflater;

    private Context context;

    public XiaMiRadioHomeAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RadioCategoryNew getItem(int position) {
        // Indexes data directly, so it must be called only after setData with a position below
        // getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioCategoryNew album = data.get(position);
        // The row is inflated and all six child views looked up only for a new row; recycled rows
        // take them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_himalaya_category, null);
            holder = new ViewHolder();
            holder.play = (ImageView) convertView.findViewById(R.id.play);
            holder.song_deletePic = (ImageView) convertView.findViewById(R.id.song_deletePic);
            holder.song_menuPic = (ImageView) convertView.findViewById(R.id.song_menuPic);
            holder.song_menuName = (TextView) convertView.findViewById(R.id.song_menuName);
            holder.direct_name = (TextView) convertView.findViewById(R.id.direct_name);
            holder.direct_PlayCount = (TextView) convertView.findViewById(R.id.direct_playcount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String urlLargerl = album.getRadioLogo();
        // With no URL, the load pending for this recycled view is cancelled first, so an earlier
        // category's logo cannot replace the placeholder afterwards.
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.song_menuPic);
        } else {
            Picasso.with(context).cancelRequest(holder.song_menuPic);
            holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
        }

        // Set on every bind, so recycled rows always show the current category name.
        holder.song_menuName.setText(album.getCategoryName());
        return convertView;
    }

    public void setData(List<RadioCategoryNew> data) {
        // Keeps the given list itself and asks the ListView to call getCount and getView again.
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView direct_PlayCount;
        TextView direct_name;
        ImageView play;
        ImageView song_deletePic;
        TextView song_menuName;
        ImageView song_menuPic;
    }

}
