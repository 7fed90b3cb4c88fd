/*
 * Lists a fixed set of album category labels, with divider images separating the groups. The
 * constructor copies the eleven labels from arr into a new list. setData can replace that list and
 * refreshes. getView picks a large or small divider for each row from its position alone.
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

public class XiaMiAlbumTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List<String> data;
    ViewHolder holder = null;
    /**
     * The first six labels share one prefix and the last five another. The divider rule in getView
     * splits at position 6 to match this order.
     */
    String[] arr={
            "新碟首发--所有专辑",
            "新碟首发--华语专辑",
            "新碟首发--日韩专辑",
            "新碟首发--欧美专辑",
            "新碟首发--日本专辑",
            "新碟首发--韩国专辑",
            "一周热门--所有专辑",
            "一周热门--华语专辑",
            "一周热门--欧美专辑",
            "一周热门--日本专辑",
            "一周热门--韩国专辑"
    };

    public XiaMiAlbumTypeAdapter(Context mContext) {
        context = mContext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh ArrayList is used, so edits to data never touch arr.
        data=new ArrayList<>();
        for (int i=0;i<arr.length;i++){
            data.add(arr[i]);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int position) {
        // This is unguarded, so it fails if setData was given null.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String val = data.get(position);
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.view_xiami_albumtype_item, null);
            holder = new ViewHolder();
            holder.name = ((TextView) convertView
                    .findViewById(R.id.name));
            holder.maxHint = ((ImageView) convertView
                    .findViewById(R.id.max_hint));
            holder.minHint = ((ImageView) convertView
                    .findViewById(R.id.min_hint));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(val);
        // The first entry of each later group of six gets the large divider
        if(position%6==0&&position!=0){
            holder.maxHint.setVisibility(View.VISIBLE);
            holder.minHint.setVisibility(View.GONE);
        }else{
            holder.maxHint.setVisibility(View.GONE);
            holder.minHint.setVisibility(View.VISIBLE);
            if(position==0){
                // The first row hides both dividers, so the list starts without a line.
                holder.minHint.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setData(List<String> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name;
        ImageView maxHint;
        ImageView minHint;
    }

}
