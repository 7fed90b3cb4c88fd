/*
 * Displays a numbered list of either recently played entries or broadcasting stations, choosing
 * the fields to show by each item's runtime type. setData only replaces the list reference and
 * does not redraw, so the list view changes on the next notifyDataSetChanged.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.BroadcastingStation;

import com.solvibex.client.R;
import com.solvibex.client.entity.gson.RecentlyPlayList;

import java.util.List;

public class PlayListAdapter<T> extends BaseAdapter {
	private Context mContext;
	private List<T> mRecentlyPlays;

	public PlayListAdapter(Context context) {
		this.mContext = context;
	}

	public void setData(List<T> recentlyPlays) {
		this.mRecentlyPlays = recentlyPlays;
	}

	@Override
	public int getCount() {
		return mRecentlyPlays == null ? 0 : mRecentlyPlays.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecentlyPlays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated against the parent so its layout params apply, but they are not
		// attached to it. Recycled rows are reused as they are.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.view_playlist_item, parent, false);
		}
		// position + 1 is added as ints before "." is appended, so position 0 shows "1.". Recently
		// played items show the name and artist, and stations show the name and area. Items of any
		// other type leave a recycled row showing its previous content.
		if (mRecentlyPlays.get(position) instanceof RecentlyPlayList.RecentlyPlay) {
			RecentlyPlayList.RecentlyPlay recentlyPlay = (RecentlyPlayList.RecentlyPlay) getItem(position);
			((TextView) convertView.findViewById(R.id.view_playlist_item_indexTet)).setText(position + 1 + ".");
			((TextView) convertView.findViewById(R.id.view_playlist_item_music)).setText(recentlyPlay.getName());
			((TextView) convertView.findViewById(R.id.view_playlist_item_artist)).setText(recentlyPlay.getArtName());
		} else if (mRecentlyPlays.get(position) instanceof BroadcastingStation) {
			BroadcastingStation recentlyPlay = (BroadcastingStation) getItem(position);
			((TextView) convertView.findViewById(R.id.view_playlist_item_indexTet)).setText(position + 1 + ".");
			((TextView) convertView.findViewById(R.id.view_playlist_item_music)).setText(recentlyPlay.getName());
			((TextView) convertView.findViewById(R.id.view_playlist_item_artist)).setText(recentlyPlay.getArea());
		}
		return convertView;
	}
}
