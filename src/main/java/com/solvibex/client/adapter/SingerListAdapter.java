/*
 * Serves one of two lists to the same row layout, and mStyle chooses which. Style 0 shows
 * singer-area beans as grouped text rows. Style 1 shows artist infos with an image, a next
 * indicator and thin dividers. getCount, getItem and getView all switch on that flag, so a style
 * change should be followed by a refresh. Artist data builds up across appendData calls and is
 * emptied in place by clear.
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
import com.solvibex.client.entity.gson.ArtList;
import com.solvibex.client.fragment.SingerAreaFragment;

import java.util.List;

public class SingerListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context mContext;
	private List<SingerAreaFragment.SingerAreaBean> singerAreaBeans;
	private List<ArtList.ArtInfo> mArtInfos;
	/**
	 * 0 selects the area list and 1 the artist list. getCount and getItem treat any other value
	 * like 1, while getView binds data only for 0 or 1.
	 */
	private int mStyle = 0;
	
	public SingerListAdapter(Activity mActivity){
		inflater = mActivity.getLayoutInflater();
		mContext = mActivity;
	}
	
	public void setData(List<SingerAreaFragment.SingerAreaBean> singerAreaBeans) {
		this.singerAreaBeans = singerAreaBeans;
	}
	
	/**
	 * The first call adopts the caller's list object itself, and later calls add into it. That
	 * list must therefore support add, and the caller sees it grow. Example: appending 20 and then
	 * 20 more gives 40 rows.
	 */
	public void appendData(List<ArtList.ArtInfo> mArtInfos) {
        if(this.mArtInfos == null){
        	this.mArtInfos = mArtInfos;
        }else{
        	for (int i = 0; i < mArtInfos.size(); i++) {
				this.mArtInfos.add(mArtInfos.get(i));
			}
        }
	}
	
	public List<ArtList.ArtInfo> getData(){
		return mArtInfos;
	}
	/**
	 * The list object is kept, so the next appendData adds to an empty list rather than adopting a
	 * new one.
	 */
	public void clear(){
		if(mArtInfos != null){
			mArtInfos.clear();
		}  
	}
	public void setStyle(int style){
		this.mStyle = style;
	}

	@Override
	public int getCount() {
		if(mStyle == 0){
			return (singerAreaBeans == null) ? 0 : singerAreaBeans.size();
		}else{
			return mArtInfos == null ? 0 : mArtInfos.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(mStyle == 0){
			return (singerAreaBeans == null) ? null : singerAreaBeans.get(position);
		}else{
			return  mArtInfos == null ? null : mArtInfos.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_singer_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.view_singer_item_name);
		ImageView singerImage = (ImageView) convertView.findViewById(R.id.view_singer_item_image);
		
		if(mStyle == 0){
			// Every third area row ends a group and gets the thick divider
			if((position+1)%3 == 0){
			   convertView.findViewById(R.id.view_singer_item_thickline).setVisibility(View.VISIBLE);
			   convertView.findViewById(R.id.view_singer_item_thinline).setVisibility(View.GONE);
		    }else{
		       if(position!=(singerAreaBeans.size()-1)){
		       convertView.findViewById(R.id.view_singer_item_thickline).setVisibility(View.GONE);
			   convertView.findViewById(R.id.view_singer_item_thinline).setVisibility(View.VISIBLE);
		       }else{
		       convertView.findViewById(R.id.view_singer_item_thickline).setVisibility(View.GONE);
			   convertView.findViewById(R.id.view_singer_item_thinline).setVisibility(View.GONE);
		       }
		    }
			name.setText(singerAreaBeans.get(position).getsingerArea());
		}else if(mStyle == 1){
			convertView.findViewById(R.id.view_singer_item_next).setVisibility(View.VISIBLE);
			singerImage.setVisibility(View.VISIBLE);
			  // Every artist row except the last shows the thin divider. The thick line is not
			  // touched in this style.
			  if(position!=(mArtInfos.size()-1)){
			       convertView.findViewById(R.id.view_singer_item_thinline).setVisibility(View.VISIBLE);
			       }else{
			       convertView.findViewById(R.id.view_singer_item_thinline).setVisibility(View.GONE);
			       }
			name.setText(mArtInfos.get(position).getArtname());
			// The small placeholder shows until Picasso finishes loading the artist picture.
			Picasso.with(mContext).load(mArtInfos.get(position).getPicurl())
			.placeholder(R.mipmap.icon_placeholder_small).into(singerImage);
		}
		return convertView;
	}

}
