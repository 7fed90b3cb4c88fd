/*
 * Shows user-made collections as list rows, each with a cover, a name and a track count. setData
 * supplies the list and getView binds each row through a ViewHolder kept in the row's tag.
 * updateNum and isExist scan the same list by collection name, for changing a count and for
 * checking whether a name is already taken.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.CustomCollectList;

import java.util.Iterator;
import java.util.List;

public class MyMusicCustomCollectAdapter extends BaseAdapter {
  /**
   * Null until setData. getCount tolerates null, but getView, updateNum and isExist iterate or
   * index it directly.
   */
  public List<CustomCollectList.CustomCollects> data;
  private Context context;
  private LayoutInflater inflater;
  private int mScreenHeight;
  private int mScreenWidth;

  public MyMusicCustomCollectAdapter(Context context) {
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
  public View getView(int position, View convertView, ViewGroup parent) {
    // The holder is local here, so no row state is shared between calls.
    ViewHolder holder;
    CustomCollectList.CustomCollects mCustomCollect = data.get(position);
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.view_mymusice_singleandcollect, null);
      holder = new ViewHolder();
      holder.play = (ImageView) convertView.findViewById(R.id.play);
      holder.song_menuPic = (ImageView) convertView
              .findViewById(R.id.song_menuPic);
      holder.song_menuName = (TextView) convertView
              .findViewById(R.id.song_menuName);
      holder.song_Total = (TextView) convertView.findViewById(R.id.song_Total);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // A collection with no picture URL, or with zero tracks, gets the placeholder. Both branches
    // resize to 80 by 80 so that recycled rows keep a consistent image size.
    if (mCustomCollect.getPicUrl() != null && mCustomCollect.getTrackcount() != 0) {
      Picasso.with(context).load(mCustomCollect.getPicUrl())
              .resize(80, 80).into(holder.song_menuPic);
    } else {
      Picasso.with(context).load(R.mipmap.icon_placeholder_medium).resize(80, 80).into(holder.song_menuPic);
    }

    // 专辑名称
    String name = mCustomCollect.getName();
    // 歌曲总数
    long songNum = mCustomCollect.getTrackcount();
    holder.song_menuName.setText(name);
    // Shows the count followed by "首". For example, a count of 12 is displayed as "12首".
    holder.song_Total.setText("" + songNum + "首");

    return convertView;
  }

  public void setData(List<CustomCollectList.CustomCollects> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  /**
   * Updates only the first collection whose name matches, and then stops. It does not redraw, so
   * call notifyDataSetChanged afterwards for the new count to appear. itemName must not be null,
   * because equals is called on it.
   */
  public void updateNum(String itemName, int num){
    Iterator<CustomCollectList.CustomCollects> iter  = data.iterator();
    Logger.i("开始循环查找");
    while(iter.hasNext()){
      CustomCollectList.CustomCollects collect = iter.next();
      if(itemName.equals(collect.getName())){
        Logger.i("查找到了"+collect.getName());
        collect.setTrackcount(num);
        break;
      }
    }
  }

  /**
   * Linear scan by exact, case-sensitive name. It returns true at the first match and false for an
   * empty list. name must not be null.
   */
  public boolean isExist(String name){
    boolean flag = false;
    Iterator<CustomCollectList.CustomCollects> iter  = data.iterator();
    while(iter.hasNext()){
      CustomCollectList.CustomCollects collect = iter.next();
      if(name.equals(collect.getName())){
        flag = true;
        break;
      }
    }
    return flag;
  }
  private class ViewHolder {
    ImageView play;
    ImageView song_menuPic;
    TextView song_menuName;
    TextView song_Total;

  }

}
