/*
 * Feeds RecommendEntity items into RecommendListItem rows built in code, and acts as the click
 * listener of every row. Grid clicks go to the grid listener only when their data is a
 * HotopContent. List clicks are cast to ChannelInfo and passed to the list listener, and title
 * clicks are ignored. setList only replaces the reference and does not refresh.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvibex.client.entity.RecommendEntity;
import com.solvibex.client.entity.gson.ChannelList;
import com.solvibex.client.entity.gson.HotopContentList;
import com.solvibex.client.view.RecommendListItem;

import java.util.List;

public class RecommendAdapter extends BaseAdapter implements RecommendListItem.OnClickItemListener{

	private List<RecommendEntity> mRecommendEntities;
	private Context mContext;
	
	public RecommendAdapter(Context mContext){
		this.mContext = mContext;
	}

	public void setList(List<RecommendEntity> list) {
		this.mRecommendEntities = list;
	}
	
	public List<RecommendEntity> getList() {
		return mRecommendEntities;
	}
	
	@Override
	public int getCount() {
		return mRecommendEntities == null ? 0 : mRecommendEntities.size();
	}

	@Override
	public RecommendEntity getItem(int position) {
		return mRecommendEntities == null ? null : mRecommendEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
		    // A recycled view is cast to RecommendListItem without a check, so this adapter's list
		    // must only ever hold views it created itself.
		    convertView = new RecommendListItem(mContext);			
		}
		RecommendEntity entity = getItem(position);
		((RecommendListItem) convertView).setEntity(entity, position);
		((RecommendListItem) convertView).setOnClickItemListener(this);
		return convertView;
	}

	@Override
	public void onClickTitle() {
	}

	@Override
	public void onClickGrid(Object data) {
		// Payloads of other types, and clicks before a grid listener is set, are dropped silently.
		if(data instanceof HotopContentList.HotopContent && mOnClickGridListener != null){
			mOnClickGridListener.onClickGrid((HotopContentList.HotopContent) data);			
		}
	}
	
	OnClickGridListener mOnClickGridListener;
	public void setOnClickGridListener(OnClickGridListener listener){
		mOnClickGridListener = listener;
	}
	
	OnClickListListener mOnClickListListener;
	public void setmOnClickListListener(OnClickListListener listener){
		this.mOnClickListListener = listener;
	}
	
	@Override
	public void onClickList(Object data) {
		// This path needs setmOnClickListListener to have been called and needs the data to be a
		// ChannelInfo, because neither the call nor the cast is guarded.
		mOnClickListListener.onClickList((ChannelList.ChannelInfo)data);
	}
	
    public interface OnClickGridListener{
		void onClickGrid(HotopContentList.HotopContent hotopContent);
	}
	public interface OnClickListListener{
		void onClickList(ChannelList.ChannelInfo Channel);
	}

}
