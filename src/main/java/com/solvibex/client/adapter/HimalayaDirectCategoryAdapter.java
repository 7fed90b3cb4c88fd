/*
 * Lists live radio stations, binding each Radio's cover, name, current program and play count into
 * the same view_himalaya_category row layout that HimalayaClassCategoryAdapter uses. setData keeps
 * the given list and refreshes the view; while data is null the list is empty. The play button on
 * each row only shows a short toast.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;

import java.util.List;

/**
 * 电台列表
 */
public class HimalayaDirectCategoryAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    ViewHolder holder = null;
    public List<Radio> data;

    public HimalayaDirectCategoryAdapter(Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Radio mTag = data.get(position);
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

        // A null or empty cover URL skips loading; cancelling first keeps a pending load for this
        // recycled row from replacing the placeholder.
        String urlLargerl = mTag.getCoverUrlLarge();
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.song_menuPic);
        } else {
            Picasso.with(context).cancelRequest(holder.song_menuPic);
            holder.song_menuPic.setImageResource(R.mipmap.icon_placeholder_medium);
        }
        holder.play.setImageResource(R.mipmap.icon_mymusic_play);
        // A new listener is attached on every bind and replaces the one from the row's previous
        // position.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"播放",Toast.LENGTH_SHORT).show();
            }
        });
        // These two views are made visible on every bind; HimalayaClassCategoryAdapter, the
        // layout's other user, does not set them.
        holder.direct_name.setVisibility(View.VISIBLE);
        holder.direct_name.setText("正在直播:"+mTag.getProgramName());
        holder.song_menuName.setText(mTag.getRadioName());
        holder.direct_PlayCount.setVisibility(View.VISIBLE);
        // Play count in units of ten thousand, printed with Java's default double formatting:
        // 123456 gives 12.3456 and 50000 gives 5.0, each followed by the suffix.
        double n = (mTag.getRadioPlayCount()) / 10000.0;
        holder.direct_PlayCount.setText(n + "万");
        return convertView;
    }

    public void setData(List<Radio> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView play;
        ImageView song_deletePic;
        ImageView song_menuPic;
        TextView song_menuName;
        TextView direct_name;
        TextView direct_PlayCount;
    }
}
