/*
 * Shows a list of Tag entries, each row holding the tag's large cover image and its name in the
 * view_himalaya_category layout. setData swaps in a new list and refreshes the view; until it is
 * called, data is null and the list is empty. Rows are recycled through a ViewHolder stored as the
 * view tag.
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
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class HimalayaClassCategoryAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    ViewHolder holder = null;
    public List<Tag> data;

    public HimalayaClassCategoryAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index data without a null check, so
        // they rely on being called only with positions below this count.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tag mTag = data.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_himalaya_category, null);
            holder = new ViewHolder();
            holder.play = (ImageView) convertView.findViewById(R.id.play);
            holder.song_deletePic = (ImageView) convertView.findViewById(R.id.song_deletePic);
            holder.song_menuPic = (ImageView) convertView.findViewById(R.id.song_menuPic);
            holder.song_menuName = (TextView) convertView.findViewById(R.id.song_menuName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String urlLargerl = mTag.getCoverUrlLarge();
        // A null or empty URL skips loading and shows icon_placeholder_medium. A failed load shows icon_placeholder_medium.
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.song_menuPic);
        } else {
            // Cancelling stops an earlier load for this recycled row from overwriting the
            // placeholder set on the next line.
            Picasso.with(context).cancelRequest(holder.song_menuPic);
            holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
        }

        holder.song_menuName.setText(mTag.getTagName());

        return convertView;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then refreshes the attached list
     * view.
     */
    public void setData(List<Tag> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView play;
        ImageView song_deletePic;
        ImageView song_menuPic;
        TextView song_menuName;
        TextView song_Total;
    }
}
