/*
 * Binds a list of online radio entries to rows that show a logo, a name and a subtitle line.
 * setData swaps in a new list and redraws. For each entry, getView reuses a recycled row's cached
 * views when one is given, loads the logo through Picasso, and builds the subtitle from the play
 * count or, if the count is zero, from the description.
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
import com.selvanix.sdk.entities.OnlineRadio;

import java.util.List;

public class XiaMiRadioListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until setData is called. In that state getCount reports zero and getItem returns null,
	 * while getView reads the list directly.
	 */
	public List<OnlineRadio> data;

	public XiaMiRadioListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public OnlineRadio getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnlineRadio mTag = data.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_himalaya_category, null);
			holder = new ViewHolder();
			holder.play = (ImageView) convertView.findViewById(R.id.play);
			holder.song_deletePic = (ImageView) convertView.findViewById(R.id.song_deletePic);
			holder.song_menuPic = (ImageView) convertView.findViewById(R.id.song_menuPic);
			holder.song_menuName = (TextView) convertView.findViewById(R.id.song_menuName);
			holder.direct_name = (TextView) convertView.findViewById(R.id.direct_name);
			holder.direct_PlayCount = (TextView) convertView.findViewById(R.id.direct_playcount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String urlLargerl = mTag.getRadioLogo();
		// Without a logo URL the image view shows the placeholder.
		if (null != urlLargerl && !"".equals(urlLargerl)) {
			Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.song_menuPic);
		} else {
			// Cancelling first keeps a load started earlier for a recycled row from finishing
			// later and replacing the placeholder.
			Picasso.with(context).cancelRequest(holder.song_menuPic);
			holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
		}
		holder.direct_name.setVisibility(View.VISIBLE);
		// Counts above 10000 are divided by 10000 and get the 万 suffix, so 25000 shows as "2.5万".
		// Smaller counts stay doubles, so 500 shows as "500.0" and exactly 10000 as "10000.0".
		double num = mTag.getPlayCount();
		String count = null;
		if (num>10000) {
			num /= 10000.0;
			count = num + "万";
		}else {
			count = num+ "";
		}
		// This runs after the division, which leaves any count above 10000 greater than one. So
		// only a play count of exactly zero reaches the description or the fixed fallback text.
		if (num == 0) {
			String desc = mTag.getDesc();
			if (null != desc && !"".equals(desc)) {
				holder.direct_name.setText(desc);
			}else {
				holder.direct_name.setText("还木有简介噢，要不先试听下吧~");
			}
		}else {
			holder.direct_name.setText("当前热度" + count);
		}
		holder.song_menuName.setText(mTag.getRadioName());
		// Hidden because the count already appears inside the subtitle line.
		holder.direct_PlayCount.setVisibility(View.GONE);
		return convertView;
	}

	public void setData(List<OnlineRadio> radiosData) {
		data = radiosData;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		ImageView song_menuPic, song_deletePic, play;
		TextView song_menuName, direct_PlayCount, direct_name;

	}
}
