/*
 * Binds OnlineAlbum items to rows showing a cover, song count, album name, artist and description,
 * with fixed fallback text when the description is null or blank. setData replaces the list
 * reference and refreshes. clear empties the list in place without refreshing. The holder field is
 * instance state that each getView call overwrites before use.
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
import com.selvanix.sdk.entities.OnlineAlbum;

import java.util.List;

public class XiaMiAlbumAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List<OnlineAlbum> data;
    /**
     * Each getView call assigns this field before reading it, so it carries state only within a
     * single call.
     */
    ViewHolder holder = null;

    public XiaMiAlbumAdapter(Context mContext) {
        context = mContext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OnlineAlbum getItem(int position) {
        // Unlike getCount, this is unguarded and fails while data is null, so it is only valid
        // after setData.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Because setData keeps the caller's reference, this also empties the caller's list. No
     * refresh is triggered.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OnlineAlbum collect = data.get(position);
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.view_xiami_album_listitem, null);
            holder = new ViewHolder();
            holder.album_category_cover = ((ImageView) convertView
                    .findViewById(R.id.album_category_cover));
            holder.album_song_one = ((TextView) convertView
                    .findViewById(R.id.album_song_one));
            holder.album_song_two = ((TextView) convertView
                    .findViewById(R.id.album_song_two));
            holder.album_song_three = ((TextView) convertView
                    .findViewById(R.id.album_song_three));
            holder.album_category_updatedate = ((TextView) convertView
                    .findViewById(R.id.album_category_updatedate));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is requested at size 100. A null or empty URL skips loading, and the view
        // shows the placeholder.
        String urlLargerl=collect.getImageUrl(100);
        if (null != urlLargerl && !"".equals(urlLargerl)) {
            Picasso.with(context)
                    .load(urlLargerl)
                    .error(R.mipmap.icon_placeholder_medium)
                    .into(holder.album_category_cover);

        } else {
            // Cancelling stops a pending load from an earlier bind of this recycled view, which
            // could otherwise overwrite the placeholder.
            Picasso.with(context).cancelRequest(holder.album_category_cover);
            holder.album_category_cover.setImageResource(R.mipmap.icon_placeholder_medium);
        }
        // String concatenation turns the count into text. For a null name or artist below it shows
        // "null".
        holder.album_category_updatedate.setText(""+collect.getSongCount());
        holder.album_song_one.setText("" + collect.getAlbumName());
        holder.album_song_two.setText("" + collect.getArtistName());
        String des=collect.getDescription();
        if (des != null) {
            // Text made only of whitespace counts as missing. Otherwise the untrimmed description
            // is shown as is.
            if (des.trim().length() > 0) {
                holder.album_song_three.setText("" + des);
            } else {
                holder.album_song_three.setText("暂无简介");
            }
        } else {
            holder.album_song_three.setText("暂无简介");
        }

        return convertView;
    }

    public void setData(List<OnlineAlbum> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView album_song_one;
        TextView album_song_two;
        TextView album_song_three;
        ImageView album_category_cover;
        TextView album_category_updatedate;
    }

}
