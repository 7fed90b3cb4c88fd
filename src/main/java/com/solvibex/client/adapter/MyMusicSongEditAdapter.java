/*
 * Backs a song list in edit mode, where each row shows a selection icon, the track name and the
 * artist. The icon for a row comes straight from the track's songPlayImg resource id. The select
 * methods therefore change the tracks themselves and then call notifyDataSetChanged so that
 * getView redraws. setData must run before the other methods, because they all read data.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.WifiTrack;

import com.solvibex.client.R;

import java.util.Iterator;
import java.util.List;

public class MyMusicSongEditAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds the caller's list itself, not a copy. It is null until setData is called, and getCount
	 * then reports 0.
	 */
	public List<WifiTrack> data = null;
	private LayoutInflater inflater = null;
	
	public MyMusicSongEditAdapter(Context context) {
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final WifiTrack song = data.get(position);
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.view_mymusice_song_edit_list, null);
			holder.lately_song_play_img = (ImageView) view
					.findViewById(R.id.lately_song_play_img);
			holder.lately_song_menuName = (TextView) view
					.findViewById(R.id.lately_song_menuName);
			holder.lately_song_Author = (TextView) view
					.findViewById(R.id.lately_song_author);
			holder.lately_song_Time = (TextView) view
					.findViewById(R.id.lately_song_time);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The icon resource id stored on the track decides whether the row looks checked or
		// unchecked. The padding values are in pixels.
		holder.lately_song_play_img.setImageResource(song.getSongPlayImg());
		holder.lately_song_play_img.setPadding(0, 6, 0, 6);
		holder.lately_song_menuName.setText(song.getTrack());
		holder.lately_song_Author.setText(song.getArtname());
		// The time column is always blanked in this mode.
		holder.lately_song_Time.setText("");

		return view;
	}

	private class ViewHolder {

		ImageView lately_song_play_img;
		TextView lately_song_menuName;
		TextView lately_song_Author;
		TextView lately_song_Time;
	}

	/**
	 * Toggles one row. The unselected icon becomes the selected icon, and any other id, including
	 * the selected icon, becomes the unselected one.
	 */
	public void changeEditSelect(int position) {

		WifiTrack song = data.get(position);
		if (song.getSongPlayImg() == R.mipmap.icon_mymusic_not_select) {
			song.setSongPlayImg(R.mipmap.icon_mymusic_select);
			notifyDataSetChanged();
		} else {
			song.setSongPlayImg(R.mipmap.icon_mymusic_not_select);
			notifyDataSetChanged();
		}

	}

	/**
	 * Marks every track selected with the same showIndex false and showPlayImg true flags that
	 * changeAllNotSel sets, then redraws once after the loop.
	 */
	public void changeAllSel() {

		for (Iterator<WifiTrack> iter = data.iterator(); iter.hasNext();) {
			WifiTrack song = iter.next();
			song.setShowIndex(false);
			song.setShowPlayImg(true);
			song.setSongPlayImg(R.mipmap.icon_mymusic_select);
		}
		notifyDataSetChanged();

	}

	public void changeAllNotSel() {
		for (Iterator<WifiTrack> iter = data.iterator(); iter.hasNext();) {
			WifiTrack song = iter.next();
			song.setShowIndex(false);
			song.setShowPlayImg(true);
			song.setSongPlayImg(R.mipmap.icon_mymusic_not_select);
		}
		notifyDataSetChanged();
	}

	public void setData(List<WifiTrack> data) {

		this.data = data;
		notifyDataSetChanged();
	}

}
