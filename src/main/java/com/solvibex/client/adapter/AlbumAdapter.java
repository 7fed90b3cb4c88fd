/*
 * Turns a list of AlbumInfo into rows showing a Picasso-loaded cover, the album name and the
 * artist. setData replaces the list and refreshes the view. appendData and clear change the list
 * without notifying, so callers call notifyDataSetChanged themselves afterwards.
 */
package com.solvibex.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.SearchAlbumList.AlbumInfo;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AlbumInfo> mAlbumInfos;
    private Context mContext;

    public AlbumAdapter(Activity mActivity) {
        inflater = mActivity.getLayoutInflater();
        mContext = mActivity;
    }

    public void appendData(List<AlbumInfo> mAlbumInfos) {
        // The first append adopts the caller's list object itself, so later appends and clear()
        // modify that same list.
        if (this.mAlbumInfos == null) {
            this.mAlbumInfos = mAlbumInfos;
        } else {
            for (int i = 0; i < mAlbumInfos.size(); i++) {
                this.mAlbumInfos.add(mAlbumInfos.get(i));
            }
        }
    }

    public void setData(List<AlbumInfo> mAlbumInfos) {
        this.mAlbumInfos = mAlbumInfos;
        notifyDataSetChanged();
    }

    public void clear() {
        // With no list yet, clear does nothing; otherwise it empties the list in place.
        if (mAlbumInfos != null) mAlbumInfos.clear();
    }

    @Override
    public int getCount() {
        return mAlbumInfos == null ? 0 : mAlbumInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mAlbumInfos == null ? null : mAlbumInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled: a new row is inflated only when no old view is supplied, and every
        // field is rebound each time.
        if (view == null) {
            view = inflater.inflate(R.layout.view_album_listitem, null);
        }
        ImageView itemImage = (ImageView) view.findViewById(R.id.view_album_cover);
        TextView mAlumName = (TextView) view.findViewById(R.id.view_album_name);
        TextView mSinger = (TextView) view.findViewById(R.id.view_album_singer_name);
        // Picasso loads the cover from the entry's picture URL straight into the row's image view.
        Picasso.with(mContext).load(mAlbumInfos.get(i).getPicurl()).into(itemImage);
        mAlumName.setText(mAlbumInfos.get(i).getAlbumname());
        mSinger.setText(mAlbumInfos.get(i).getArtname());
        return view;
    }
}
