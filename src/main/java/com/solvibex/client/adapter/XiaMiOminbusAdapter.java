/*
 * Feeds a ListView of online collections, one row per entry with a cover image and four text
 * fields. setData swaps the list and triggers a redraw, and getCount treats a null list as empty.
 * getView reuses a recycled row when given one, pulling its child views from the ViewHolder tag.
 * It then fills the cover, the collection name, the description, the collection name again in the
 * type field, and the user name.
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
import com.selvanix.sdk.entities.OnlineCollect;

import java.util.List;

public class XiaMiOminbusAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds the list given to setData; getItem and getView index it directly.
     */
    public List<OnlineCollect> data;

    /**
     * One field shared by all getView calls and reassigned on each before use.
     */
    ViewHolder holder = null;

    private LayoutInflater inflater;

    public XiaMiOminbusAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OnlineCollect getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineCollect collect = data.get(position);
        // A row is inflated and its child views looked up only once; recycled rows reuse them
        // through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_xiami_ominbus_listitem, null);
            holder = new ViewHolder();
            holder.ominbusCover = (ImageView) convertView.findViewById(R.id.ominbus_cover);
            holder.ominbusName = (TextView) convertView.findViewById(R.id.ominbus_name);
            holder.ominbusSynopsis = (TextView) convertView.findViewById(R.id.ominbus_synopsis);
            holder.ominbusType = (TextView) convertView.findViewById(R.id.ominbus_type);
            holder.ominbusAuthor = (TextView) convertView.findViewById(R.id.ominbus_author);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL skips the load and shows the placeholder, as a failed load does.
        String urlLargerl = collect.getImageUrl(100);
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.ominbusCover);
        } else {
            Picasso.with(context).cancelRequest(holder.ominbusCover);
            holder.ominbusCover.setImageResource(R.mipmap.icon_placeholder_medium);
        }

        // Each text is set on every bind, so a recycled row never shows the previous collection's
        // values.
        holder.ominbusName.setText(collect.getCollectName());
        holder.ominbusSynopsis.setText(collect.getDescription());
        holder.ominbusType.setText(collect.getCollectName());
        holder.ominbusAuthor.setText(collect.getUserName());

        return convertView;
    }

    public void setData(List<OnlineCollect> data) {
        // The redraw request makes the ListView call getCount and getView again against the new
        // list.
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView ominbusAuthor;
        ImageView ominbusCover;
        TextView ominbusName;
        TextView ominbusSynopsis;
        TextView ominbusType;
    }

}
