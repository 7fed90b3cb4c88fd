/*
 * Binds ranking lists to rows that show a cover, a cycle-type tag, a title, an update date and up
 * to four leading song names. getView reads each entry from the list given to setData. It also
 * reads the entry before it, so the cycle-type tag appears only on the first row of each run of
 * equal cycle types and acts as a section header. Recycled rows reuse their cached views through
 * the view tag.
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
import com.selvanix.sdk.entities.RankListItem;

import java.util.List;

public class XiaMiRanksAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public List<RankListItem> data;

	public XiaMiRanksAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public RankListItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder holder = null;
	private String flag = "";

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankListItem collect = data.get(position);
		// At position zero a blank entry with an empty cycle type stands in for the previous item.
		// The first row's tag therefore shows unless its own cycle type is empty too.
		RankListItem collectLast = new RankListItem();
		if (position > 0) {
			collectLast = data.get(position - 1);
		} else {
			collectLast.setCycleType("");
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_xiami_rank_listitem, null);
			holder = new ViewHolder();
			holder.category_cover = (ImageView) convertView.findViewById(R.id.category_cover);
			holder.category_tag = (TextView) convertView.findViewById(R.id.category_tag);
			holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
			holder.song_one = (TextView) convertView.findViewById(R.id.song_one);
			holder.song_two = (TextView) convertView.findViewById(R.id.song_two);
			holder.song_three = (TextView) convertView.findViewById(R.id.song_three);
			holder.song_four = (TextView) convertView.findViewById(R.id.song_four);
			holder.category_updatedate = (TextView) convertView.findViewById(R.id.category_updatedate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String urlLargerl = collect.getLogo();
		if (null != urlLargerl && !"".equals(urlLargerl)) {
			Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.category_cover);
		} else {
			// Cancelling first keeps a pending load for a recycled row from overwriting the
			// placeholder.
			Picasso.with(context).cancelRequest(holder.category_cover);
			holder.category_cover.setImageResource(R.mipmap.icon_placeholder_medium);
		}
		holder.category_tag.setText(collect.getCycleType());
		holder.category_name.setText(collect.getTitle());
		holder.category_updatedate.setText(collect.getUpdateDate());
		List<OnlineSong> songs = collect.getSongs();
		// Cleared first so a recycled row never keeps song names from the entry it showed before.
		holder.song_one.setText("");
		holder.song_two.setText("");
		holder.song_three.setText("");
		holder.song_four.setText("");
		// With fewer than four songs, or none, an exception stops this block early. The lines
		// already set show the new names, and the rest stay empty.
		try {
			holder.song_one.setText("1." + songs.get(0).getSongName());
			holder.song_two.setText("2." + songs.get(1).getSongName());
			holder.song_three.setText("3." + songs.get(2).getSongName());
			holder.song_four.setText("4." + songs.get(3).getSongName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: cycle types A, A, B give a visible tag at positions 0 and 2 and a hidden one at
		// 1. The result depends only on list order, not on which rows were bound earlier.
		if (collect.getCycleType().equals(collectLast.getCycleType())) {
			holder.category_tag.setVisibility(View.GONE);
		} else {
			holder.category_tag.setVisibility(View.VISIBLE);
		}
		flag = collect.getCycleType();
		return convertView;
	}

	/**
	 * Replaces the list reference and asks the list view to redraw. getCount returns zero for a
	 * null list.
	 */
	public void setData(List<RankListItem> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView category_name, song_one, song_two, song_three, song_four, category_updatedate, category_tag;
		ImageView category_cover;
	}
}
