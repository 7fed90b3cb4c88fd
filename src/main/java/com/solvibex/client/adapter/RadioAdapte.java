/*
 * Displays broadcasting stations as rows with a cover image, name and area, and supports filtering
 * by name. It keeps two lists: radioInfos holds every station from the last setData, and mData
 * holds the stations shown, which searchRadio rebuilds from radioInfos. getCount, getItem and
 * getView read only mData, while search and getData use the full list. The row whose station id
 * equals trackId shows the playing animation, and a change to trackId shows on the next redraw.
 */
package com.solvibex.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.BroadcastingStation;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RadioAdapte extends BaseAdapter {
    /**
     * Compared with each station's id in getView to decide which row shows the animation.
     */
    public int trackId = 0;
    private List<BroadcastingStation> radioInfos = new ArrayList<>();
    public List<BroadcastingStation> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private int mScreenWidth;
    private float mMargin1;
    private float mMargin4;

    public RadioAdapte(Activity mActivity) {
        super();
        inflater = mActivity.getLayoutInflater();
        mContext = mActivity;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mMargin1 = mContext.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin1);
        mMargin4 = mContext.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin4);
    }

    /**
     * Copies the items into both lists, so later changes to the caller's list do not reach the
     * adapter, and any active name filter is dropped.
     */
    public void setData(List<BroadcastingStation> list) {
        mData.clear();
        radioInfos.clear();
        mData.addAll(list);
        radioInfos.addAll(list);
        notifyDataSetChanged();
    }

    public List<BroadcastingStation> getData() {
        return radioInfos;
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
        BroadcastingStation broadcastingStation = mData.get(position);
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_fm_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mViewListCover = (ImageView) convertView.findViewById(R.id.view_fm_item_viewList_cover);
            // Sizing happens only when a row is inflated, because every row's cover has the same
            // size.
            calculateCover(mViewHolder.mViewListCover);
            mViewHolder.mFMName = (TextView) convertView.findViewById(R.id.view_fm_item_name);
            mViewHolder.mFMArea = (TextView) convertView.findViewById(R.id.view_fm_item_area);
            mViewHolder.gif_relative = (RelativeLayout) convertView.findViewById(R.id.gif_relative);
            mViewHolder.lately_song_play_gif = (GifImageView) convertView.findViewById(R.id.view_fm_item_viewList_gif);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With a URL, Picasso loads it and shows the placeholder meanwhile. Without one, the
        // pending request for this recycled view is cancelled first, so that an earlier station's
        // image cannot replace the placeholder later.
        if (broadcastingStation.getImageurl() != null && !broadcastingStation.getImageurl().equals("")) {
            Picasso.with(mContext).load(broadcastingStation.getImageurl()).placeholder(R.mipmap.icon_placeholder_big).into(mViewHolder.mViewListCover);
        } else {
            Picasso.with(mContext).cancelRequest(mViewHolder.mViewListCover);
            mViewHolder.mViewListCover.setImageResource(R.mipmap.icon_placeholder_big);
        }
        mViewHolder.mFMName.setText(broadcastingStation.getName());
        mViewHolder.mFMArea.setText(broadcastingStation.getArea());
        if (trackId == broadcastingStation.getId()) {
            mViewHolder.lately_song_play_gif.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.lately_song_play_gif.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView mViewListCover;
        TextView mFMName, mFMArea;
        GifImageView lately_song_play_gif;
        RelativeLayout gif_relative;
    }

    private void calculateCover(ImageView mViewListCover) {
        // The cover is a square a little under a fifth of the screen width, truncated to int. A
        // 1080 px screen gives 1080 / 5.5 = 196.36, so the cover is 196 by 196.
        int width = (int) (mScreenWidth / 5.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        mViewListCover.setLayoutParams(params);
    }

    /**
     * Searches the full list, not the filtered one, comparing the id as text. It returns the first
     * match, or null if there is none.
     */
    public BroadcastingStation search(String trackid) {
        BroadcastingStation station = null;
        for (BroadcastingStation broadcastingStation : radioInfos) {
            String id = broadcastingStation.getId() + "";
            if (trackid.equals(id)) {
                station = broadcastingStation;
                break;
            }
        }
        return station;
    }

    /**
     * Matches a case-sensitive substring of the name. An empty keyword matches every station and
     * so restores the full list.
     */
    public void searchRadio(String keyword) {
        mData.clear();
        for (BroadcastingStation item : radioInfos) {
            if (item.getName().contains(keyword)) {
                mData.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
