/*
 * Shows a list of artist category labels, each row with a name and one of two hint images. The
 * constructor fills data with the thirteen labels from arr. setData can replace that list, after
 * which arr is no longer read.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvibex.client.R;

import java.util.ArrayList;
import java.util.List;

public class XiaMiStarTypeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public List<String> data;
	/**
	 * Default labels, read only by the constructor.
	 */
	String arr[] = { "热门艺人", "华语男艺人", "华语女艺人", "华语乐队组合", "欧美男艺人", "欧美女艺人", "欧美乐队组合", "日本男艺人", "日本女艺人", "日本乐队组合", "韩国男艺人", "韩国女艺人", "韩国乐队组合" };

	public XiaMiStarTypeAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++) {
			data.add(arr[i]);
		}

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public String getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String val = data.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_xiami_startype_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.maxHint = (ImageView) convertView.findViewById(R.id.max_hint);
			holder.minHint = (ImageView) convertView.findViewById(R.id.min_hint);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(val);
		// The first item of each group of three gets the large hint
		if (position % 3 == 0) {
			// With the thirteen default labels, this matches positions 0, 3, 6, 9 and 12. The test
			// uses the row index, so the same pattern holds for any list passed to setData.
			holder.maxHint.setVisibility(View.VISIBLE);
			holder.minHint.setVisibility(View.GONE);
		} else {
			holder.maxHint.setVisibility(View.GONE);
			holder.minHint.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Replacing the list drops the default labels. A null list makes getCount return zero.
	 */
	public void setData(List<String> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView name;
		ImageView maxHint, minHint;
	}
}
