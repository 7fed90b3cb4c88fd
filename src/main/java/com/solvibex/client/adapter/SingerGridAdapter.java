/*
 * Shows singer name strings as grid cells, each with a name and a square image sized so three fit
 * across the screen. Screen width and margin dimensions are read once in the constructor. setData
 * replaces the list without a refresh, so the caller triggers one.
 */
package com.solvibex.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvibex.client.R;

import java.util.List;

public class SingerGridAdapter extends BaseAdapter{
private LayoutInflater inflater;
	
	private List<String> mSingerEntities;
	private int mScreenWidth;
	private float mMargin1;
	private float mMargin2;
	private float mMargin4;
	
	public SingerGridAdapter(Activity mActivity){
		inflater = mActivity.getLayoutInflater();
		// These values are cached at construction, so a later change in screen width does not
		// resize cells until a new adapter is made.
		mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		mMargin1 = mActivity.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin1);
		mMargin2 = mActivity.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin2);
		mMargin4 = mActivity.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin4);
	}

	public void setData(List<String> mSingerEntities){
		this.mSingerEntities = mSingerEntities;
	}
	
	@Override
	public int getCount() {
		return mSingerEntities == null ? 0 : mSingerEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mSingerEntities == null ? null : mSingerEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_singer_gridview_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.view_singer_gridview_name);
		// The list is read without a null check. That is safe only because getCount returns zero
		// while it is null, so no view is requested.
		name.setText(mSingerEntities.get(position));
		ImageView singerImage = (ImageView) convertView.findViewById(R.id.view_singer_gridview_image);
		// Layout params are set on every bind, new or recycled. The image content itself is not
		// set here.
		calculateGridImages(singerImage);
		return convertView;
	}
	
	// Square cell sized for three columns across the screen
	private void calculateGridImages(ImageView itemCover) {
		// Example: width 1080 and mMargin2 12 give (1080-48)/3 = 344 pixels per side, with
		// mMargin4 used above and below each cell.
		int gridLength = (int) (mScreenWidth-4*mMargin2)/3;
		 LinearLayout.LayoutParams  gridlp = new LinearLayout.LayoutParams(gridLength,gridLength);
		gridlp.setMargins((int)mMargin2, (int)mMargin4, (int)mMargin2, (int)mMargin4);
		itemCover.setLayoutParams(gridlp);
	}
}
