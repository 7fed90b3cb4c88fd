/*
 * Binds online songs to rows that show a cover image and the song name, using the same row layout
 * as the radio list. setData replaces the list and redraws. getView reads each song by position
 * and either fills a recycled row's cached views or inflates a new row.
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
import com.selvanix.sdk.entities.OnlineSong;

import java.util.List;

public class XiaMiSongsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until setData runs. getCount then reports zero, so the list view asks getView for no
	 * rows.
	 */
	public List<OnlineSong> data;

	public XiaMiSongsAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

	/**
	 * Reassigned on every getView call, so it only holds the holder of the row being bound at that
	 * moment.
	 */
	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnlineSong album = data.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_himalaya_category, null);
			holder = new ViewHolder();
			holder.play = (ImageView) convertView.findViewById(R.id.play);
			holder.song_deletePic = (ImageView) convertView.findViewById(R.id.song_deletePic);
			holder.song_menuPic = (ImageView) convertView.findViewById(R.id.song_menuPic);
			holder.song_menuName = (TextView) convertView.findViewById(R.id.song_menuName);
			holder.song_Total = (TextView) convertView.findViewById(R.id.song_Total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String urlLargerl = album.getImageUrl();
		// Without an image URL the cover shows the placeholder.
		if (null != urlLargerl && !"".equals(urlLargerl)) {
			Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.song_menuPic);
		} else {
			// Cancelling keeps an earlier load into a recycled row from replacing the placeholder.
			Picasso.with(context).cancelRequest(holder.song_menuPic);
			holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
		}
		holder.song_menuName.setText(album.getSongName());
		return convertView;
	}

	public void setData(List<OnlineSong> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		ImageView song_menuPic, song_deletePic, play;
		TextView song_menuName, song_Total;
	}
}
