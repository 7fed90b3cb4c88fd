/*
 * Lists WifiTrack items as numbered playlist rows and marks the row whose play URL equals the
 * current one with an animated indicator. mAllData keeps the full set given to setData, mData
 * holds what is shown, and search rebuilds mData from mAllData by matching track names.
 * curPlayposition is recorded as a side effect of binding the playing row.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.WifiTrack;

import com.solvibex.client.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class UsbTrackAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The field is public. Edits made through it change what is shown but not mAllData, so the
     * next search discards them.
     */
    public List<WifiTrack> mData = new ArrayList<WifiTrack>();
    private List<WifiTrack> mAllData = new ArrayList<WifiTrack>();

    private String mCurPlayUrl = "";
    private int curPlayposition=-1;

    public UsbTrackAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Both lists receive copies of the contents, so later changes to the caller's list are not
     * shown. Any active search filter is dropped.
     */
    public void setData(List<WifiTrack> data) {
        mData.clear();
        mAllData.clear();
        mData.addAll(data);
        mAllData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the field changes here. Call refresh afterwards so the rows redraw with the new
     * indicator.
     */
    public void setCurPlay(String url){
        mCurPlayUrl = url;
    }
    /**
     * This is set only when getView binds the matching row. It stays -1 until then, is never
     * reset, and refers to a position in mData, which can shift after a search.
     */
    public int getcurPlayposition(){
        return curPlayposition;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Example: position 0 gives "01.", position 9 gives "10.", and position 99 gives "100.".
        String indexText = position + 1 + ".";
        if (position + 1 < 10) {
            indexText = "0" + indexText;
        }

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_playlist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.gifImageView = (GifImageView) convertView.findViewById(R.id.view_playlist_item_playState);
            viewHolder.number = (TextView) convertView.findViewById(R.id.view_playlist_item_indexTet);
            viewHolder.music = (TextView) convertView.findViewById(R.id.view_playlist_item_music);
            viewHolder.artist = (TextView) convertView.findViewById(R.id.view_playlist_item_artist);
            viewHolder.maxTime = (TextView) convertView.findViewById(R.id.view_playlist_item_maxTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.number.setText(indexText);
        viewHolder.music.setText(mData.get(position).getTrack());
        viewHolder.artist.setText(mData.get(position).getArtname());
        viewHolder.maxTime.setText(mData.get(position).getDuration());

        // The playing track shows the animated indicator in place of its number
        if (mCurPlayUrl.equals(mData.get(position).getPlayurl())) {
            viewHolder.gifImageView.setVisibility(View.VISIBLE);
            viewHolder.number.setVisibility(View.INVISIBLE);
            curPlayposition=position;
        } else {
            viewHolder.gifImageView.setVisibility(View.GONE);
            viewHolder.number.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        GifImageView gifImageView;
        TextView number;
        TextView music;
        TextView artist;
        TextView maxTime;
    }

    /**
     * The match is a case-sensitive substring test on the track name against the full set. The
     * result replaces mData and redraws.
     */
    public void search(String keyword) {
        mData.clear();
        for (WifiTrack item : mAllData) {
            if (item.getTrack().contains(keyword)) {
                mData.add(item);
            }
        }
        notifyDataSetChanged();
        if (!TextUtils.isEmpty(keyword)) {
            if (getCount() == 0) {
            }
        }
    }

    public void refresh(){
        notifyDataSetChanged();
    }
}
