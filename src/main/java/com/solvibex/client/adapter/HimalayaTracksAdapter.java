/*
 * Binds a list of album records to reusable list rows, each showing a cover image, a title, an
 * intro and a play count. A caller hands over the list through setData, which stores it and asks
 * the list to redraw. getView then inflates a row or reuses a recycled one, and caches its child
 * views in a ViewHolder kept in the row's tag. It then fills those views from the album at that
 * position. The holder field is shared and is reassigned on every getView call, so it always
 * refers to the row bound most recently.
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
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class HimalayaTracksAdapter extends BaseAdapter {
    /**
     * Null until setData is called. getCount treats null as an empty list, but getItem and getView
     * call into it directly, so they need a non-null list and a position in range.
     */
    public List<Album> data;
    ViewHolder holder = null;
    private Context context;
    private LayoutInflater inflater;
    public HimalayaTracksAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Album getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an album when the list is
        // replaced or reordered.
        return position;
    }
    /**
     * Empties the same list object that was passed to setData, so the caller's list is emptied as
     * well. It does not notify the view, so call notifyDataSetChanged or setData afterwards to
     * redraw.
     */
    public void clear(){
        if(data != null){
            data.clear();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Album album = data.get(position);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once. A recycled row reuses the holder stored in its tag
        // instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_himalaya_category, null);
            holder = new ViewHolder();
            holder.play = (ImageView) convertView.findViewById(R.id.play);
            holder.song_deletePic = (ImageView) convertView
                    .findViewById(R.id.song_deletePic);
            holder.song_menuPic = (ImageView) convertView
                    .findViewById(R.id.song_menuPic);
            holder.song_menuName = (TextView) convertView
                    .findViewById(R.id.song_menuName);
            holder.direct_name = (TextView) convertView.findViewById(R.id.direct_name);
            holder.direct_PlayCount = (TextView) convertView.findViewById(R.id.direct_playcount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String urlLargerl = album.getCoverUrlLarge();
        // A null or empty cover URL skips loading, and the row shows the placeholder image
        // instead.
        if(urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.song_menuPic);
        } else {
            // A recycled row may still have a Picasso load pending from the album it showed
            // before. Cancelling it stops that late image from replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.song_menuPic);
            holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
        }
        holder.song_menuName.setText(album.getAlbumTitle());
        holder.direct_name.setVisibility(View.VISIBLE);
        holder.direct_name.setText(album.getAlbumIntro() == null ? "" : album.getAlbumIntro());
        holder.direct_PlayCount.setVisibility(View.VISIBLE);
        // The count is shown in units of ten thousand without rounding. For example, 123456 plays
        // becomes 12.3456 and is displayed as "12.3456万", and 0 plays becomes "0.0万".
        double n = album.getPlayCount()/10000.0;
        holder.direct_PlayCount.setText(n + "万");

        return convertView;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show up
     * after the next redraw.
     */
    public void setData(List<Album> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView play;
        ImageView song_deletePic;
        ImageView song_menuPic;
        TextView song_menuName;
        TextView direct_name;
        TextView direct_PlayCount;

    }

}
