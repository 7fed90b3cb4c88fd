/*
 * Fills one row layout from either a ChannelInfo list or an AlbumInfo list, chosen by the style2
 * string given to the constructor. getCount and getItem use the channel list only when style2 is
 * "style_channel", and getView uses the album list only when it is "style_album". The int style,
 * set through setSysle, switches row sizing between a three-column grid (0) and a list row (any
 * other value). Sizes come from the screen width and dimension resources read in the constructor.
 * The data setters don't notify the view.
 */
package com.solvibex.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.ChannelList.ChannelInfo;
import com.solvibex.client.entity.gson.SearchAlbumList.AlbumInfo;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ChannelInfo> mChannelInfo;
    private List<AlbumInfo> mAlbumInfos;
    private Context mContext;
    private int mScreenWidth;
    private float mMargin1;
    private float mMargin2;
    private float mMargin4;
    /**
     * 0 means grid layout and any other value means list layout; the default is grid.
     */
    private int style = 0;
    /**
     * Picks the data source by exact string comparison, as described above.
     */
    private String style2 = "";

    public ChannelAdapter(Activity mActivity, String style2) {
        inflater = mActivity.getLayoutInflater();
        mContext = mActivity;
        this.style2 = style2;
        // The screen width and the three margins are read once here, so a later change in width
        // isn't picked up by this adapter.
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mMargin1 = mContext.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin1);
        mMargin2 = mContext.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin2);
        mMargin4 = mContext.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin4);
    }

    public void setChannelData(List<ChannelInfo> channelInfo) {
        mChannelInfo = channelInfo;
    }

    public void setAlbumData(List<AlbumInfo> mAlbumInfos) {
        this.mAlbumInfos = mAlbumInfos;
    }

    public void setSysle(int s) {
        style = s;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (style2.equals("style_channel")) {
            count = mChannelInfo == null ? 0 : mChannelInfo.size();
        } else {
            count = mAlbumInfos == null ? 0 : mAlbumInfos.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        Object object = null;
        if (style2.equals("style_channel")) {
            object = mChannelInfo == null ? null : mChannelInfo.get(i);
        } else {
            object = mAlbumInfos == null ? null : mAlbumInfos.get(i);
        }
        return object;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.view_musicsinks_hot_item, null);
        }
        ImageView itemImage = (ImageView) view.findViewById(R.id.view_musicsiks_hot_item_image);
        TextView mName = (TextView) view.findViewById(R.id.view_musicsiks_hot_item_song);
        TextView mName2 = (TextView) view.findViewById(R.id.view_musicsiks_hot_item_singer);
        TextView mLeftName = (TextView) view.findViewById(R.id.view_musicsiks_hot_item_song_left);
        // A cover is requested only when the entry has a picture URL; the large placeholder shows
        // while Picasso loads it.
        if (style2.equals("style_album")) {
            if (mAlbumInfos.get(i).getPicurl() != null)
                Picasso.with(mContext).load(mAlbumInfos.get(i).getPicurl()).placeholder(R.mipmap.icon_placeholder_big).into(itemImage);
        } else {
            if (mChannelInfo.get(i).getPicurl() != null)
                Picasso.with(mContext).load(mChannelInfo.get(i).getPicurl()).placeholder(R.mipmap.icon_placeholder_big).into(itemImage);
        }
        // Grid mode hides the second text line and shows the album name or the channel name,
        // depending on style2.
        if (style == 0) {
            calculateGridImages(itemImage);
            mName2.setVisibility(View.GONE);
            if (style2.equals("style_album")) {
                mName.setText(mAlbumInfos.get(i).getAlbumname());
            } else {
                mName.setText(mChannelInfo.get(i).getName());
            }
        } else {
            // List mode reveals item_list_data, hides both upper texts and puts the channel name
            // in the left text view.
            calculateListImages(itemImage);
            view.findViewById(R.id.item_list_data).setVisibility(View.VISIBLE);
            mName.setVisibility(View.GONE);
            mName2.setVisibility(View.GONE);
            mLeftName.setText(mChannelInfo.get(i).getName());
        }
        return view;
    }

    private void calculateListImages(ImageView view) {
        // The list image is 12% of the screen width, with side margins of 36% and top/bottom
        // margins of 18% of that size. For example, on a 1080 px screen the image is 129 px, with
        // side margins of 46 px and top/bottom margins of 23 px.
        int imageWidth = (int) (mScreenWidth * 0.12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        params.setMargins((int) (imageWidth * 0.36), (int) (imageWidth * 0.18), (int) (imageWidth * 0.36), (int) (imageWidth * 0.18));
        view.setLayoutParams(params);
    }

    private void calculateGridImages(ImageView view) {
        // The cast applies before the integer division by 3. Six mMargin1 gaps are removed and the
        // rest is split into three squares: 1080 px with a margin of 10 gives (1080 - 60) / 3 =
        // 340.
        int imageWidth = (int) (mScreenWidth - mMargin1 * 6) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        // The cast binds before the multiplication, so the top margin is the truncated mMargin4
        // times three; a margin of 4.5 gives 12.
        params.setMargins((int) mMargin1, (int) mMargin4 * 3, (int) mMargin1, (int) mMargin4);
        view.setLayoutParams(params);
    }
}
