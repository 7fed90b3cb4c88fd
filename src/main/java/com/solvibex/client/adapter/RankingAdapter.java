/*
 * Adapts two parallel lists, channel infos and channel details, to rows that each show a cover, a
 * channel name, and either a loading spinner or the first three ranked tracks. Both lists are read
 * at the same position, so once the detail list is set it must hold an entry for every info row.
 * The row count comes from the info list alone. The setters only swap references, so the caller
 * has to refresh the list view after either one. Rows are inflated once, get their cover sized by
 * calculateCover, and are reused through a ViewHolder tag.
 */
package com.solvibex.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.ChannelDetail;
import com.solvibex.client.entity.gson.ChannelList;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private int mScreenWidth;
	private float mMargin1;
	private float mMargin4;
	private List<ChannelList.ChannelInfo> mChannelInfos;
	private List<ChannelDetail> mChannelDetail;
	
	public RankingAdapter(Activity mActivity){
		inflater = mActivity.getLayoutInflater();
		mContext = mActivity;
		// The screen width in pixels is read once here and later divides into three cover cells in
		// calculateCover.
		mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		mMargin1 = mContext.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin1);
		mMargin4 = 20;
	}
	
	/**
	 * Entry i here must describe the same channel as entry i of the info list, because getView
	 * indexes both with one position.
	 */
	public void setChannelDetailList(List<ChannelDetail> list) {
		this.mChannelDetail = list;
	}
	
	public void setmChannelInfosList(List<ChannelList.ChannelInfo> channelInfos) {
		this.mChannelInfos = channelInfos;
	}

	@Override
	public int getCount() {
		// Only the info list decides the count, so a detail list set on its own shows no rows.
		return mChannelInfos == null ? 0 : mChannelInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mChannelInfos == null ? null : mChannelInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewCache;
		if(convertView ==  null){
			// Cover sizing happens only on first inflation. Recycled rows keep the layout params
			// they were given then.
			convertView = inflater.inflate(R.layout.view_recommend_item, null);
			viewCache = new ViewHolder();
			viewCache.mViewListCover = (ImageView) convertView.findViewById(R.id.view_recommend_item_viewList_cover);
			calculateCover(viewCache.mViewListCover);
			viewCache.mLoading = (ProgressBar) convertView.findViewById(R.id.view_recommend_item_viewList_loading);
			viewCache.title = (TextView) convertView.findViewById(R.id.view_recommend_item_viewList_title);
			viewCache.rank1 = (TextView) convertView.findViewById(R.id.view_recommend_item_viewList_rank1);
			viewCache.rank2 = (TextView) convertView.findViewById(R.id.view_recommend_item_viewList_rank2);
			viewCache.rank3 = (TextView) convertView.findViewById(R.id.view_recommend_item_viewList_rank3);
			convertView.setTag(viewCache);
		}else{
			viewCache = (ViewHolder) convertView.getTag();
		}		
		// These three settings are applied on every bind, fresh or recycled, so the shared item
		// layout always shows its list section with a white text area.
		convertView.findViewById(R.id.view_recommend_item_viewList).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.iew_recommend_item_viewList_texts).setBackgroundColor(0xffffffff);
		convertView.findViewById(R.id.view_recommend_item).setBackgroundColor(android.graphics.Color.TRANSPARENT);		
		
		if(mChannelInfos!=null){
			// Picasso replaces any earlier request aimed at the same ImageView, so a recycled row
			// does not end up with a previous channel's cover.
			Picasso.with(mContext).load(mChannelInfos.get(position).getPicurl()).into(viewCache.mViewListCover);
			viewCache.title.setText(mChannelInfos.get(position).getName());
		}
		// Show the top three tracks once the channel details are loaded, otherwise a spinner
		if(mChannelDetail!=null&&mChannelDetail.get(position).getData().getList()!=null){
			viewCache.mLoading.setVisibility(View.GONE);
			viewCache.rank1.setVisibility(View.VISIBLE);
			viewCache.rank2.setVisibility(View.VISIBLE);
			viewCache.rank3.setVisibility(View.VISIBLE);
			// Items 0, 1 and 2 are read without a size check, so every loaded list needs at least
			// three items. Each line reads as "n.track-artist".
			viewCache.rank1.setText("1."+ mChannelDetail.get(position).getData().getList().getItem().get(0).getTrkname() 
					+ "-" +mChannelDetail.get(position).getData().getList().getItem().get(0).getArtname());
			viewCache.rank2.setText("2."+ mChannelDetail.get(position).getData().getList().getItem().get(1).getTrkname() 
					+ "-" +mChannelDetail.get(position).getData().getList().getItem().get(1).getArtname());
			viewCache.rank3.setText("3."+ mChannelDetail.get(position).getData().getList().getItem().get(2).getTrkname() 
					+ "-" +mChannelDetail.get(position).getData().getList().getItem().get(2).getArtname());
		}else{
			// Restoring the spinner here keeps a recycled row from showing ranks that belong to
			// another position.
			viewCache.mLoading.setVisibility(View.VISIBLE);
			viewCache.rank1.setVisibility(View.GONE);
			viewCache.rank2.setVisibility(View.GONE);
			viewCache.rank3.setVisibility(View.GONE);
		}
		return convertView;
	}
	private void calculateCover(ImageView itemCover) {
		// The cast applies before the division, so this is integer division. Example: width 1080
		// and mMargin1 10 give (1080-34-40)/3 = 335, with a top margin of 335/6 = 55.
		int gridLength = (int) (mScreenWidth-34-mMargin1*4)/3;
		 RelativeLayout.LayoutParams gridlp = new RelativeLayout.LayoutParams(gridLength,gridLength); 
		 gridlp.setMargins((int) mMargin1, gridLength/6, 0, 0);
		itemCover.setLayoutParams(gridlp);
	}
	/**
	 * Holds the views found at inflation so that rebinding a recycled row skips findViewById.
	 */
	private class ViewHolder {
		ImageView mViewListCover;    
		ProgressBar	mLoading; 
		TextView title;
		TextView rank1;
		TextView rank2;
		TextView rank3;
	}
}
