/*
 * Binds a list of tracks to reusable list rows, each showing a cover image and a title. setData
 * stores the list and triggers a redraw. getView inflates a row or reuses a recycled one, caching
 * its child views in a ViewHolder stored in the row's tag. The shared holder field is reassigned
 * on every getView call.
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
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class HimalayaVoiceAdapter extends BaseAdapter {
    /**
     * Null until setData is called. getCount reports 0 for null, but getItem and getView index
     * into the list directly.
     */
    public List<Track> data;
    ViewHolder holder = null;
    private Context context;
    private LayoutInflater inflater;
    public HimalayaVoiceAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The local variable is named album, but it holds a Track, and the title below comes from
        // getTrackTitle.
        Track album = data.get(position);
        // Rows are inflated only when no recycled view is offered. Otherwise the holder is read
        // back from the tag set here.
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
            holder.song_Total = (TextView) convertView.findViewById(R.id.song_Total);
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
            // Cancelling stops a load still pending from the track this recycled row showed
            // earlier, which would otherwise overwrite the placeholder once it finished.
            Picasso.with(context).cancelRequest(holder.song_menuPic);
            holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
        }
        // Only the cover and title are rebound for each position.
        holder.song_menuName.setText(album.getTrackTitle());
        return convertView;
    }

    /**
     * Keeps a reference to the caller's list and redraws at once.
     */
    public void setData(List<Track> data) {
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
