/*
 * Presents four fixed radio-station groups, each a Direct built in the constructor from the
 * parallel ids, names and imgs arrays. getView binds a row's name and icon from the Direct at that
 * position and reuses rows through a ViewHolder stored as the view tag.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.Direct;
import com.solvibex.client.util.Logs;

import java.util.ArrayList;
import java.util.List;

public class HimalayaDirectAdapter extends BaseAdapter {
    private Context mContext;
    private ViewHolder holder;
    private List<Direct> directs = new ArrayList<>();
    private LayoutInflater inflater = null;
    private int[] ids = {0, 1, 2, 3};
    private String[] names = {"本地台", "国家台", "省市台", "网络台"};
    private int[] imgs = {R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    public HimalayaDirectAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loop follows names.length, so ids and imgs must hold at least as many entries; index
        // i ties together the id, name and icon of one entry.
        for (int i = 0; i < names.length; i++) {
            Direct direct = new Direct();
            direct.setId(ids[i]);
            direct.setName(names[i]);
            direct.setImg(imgs[i]);
            directs.add(direct);
        }
    }

    public void setData(List<Direct> data) {
        data.iterator();
        Logs.i("mHimalayaEntitiedata:-----" + data.size());
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // directs is created at declaration and filled in the constructor, so the count is 4.
        return directs == null ? 0 : directs.size();
    }

    @Override
    public Direct getItem(int position) {
        return (directs != null && (position - 1 <= directs.size())) ?
                directs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logs.i("position   :" + position);
        Direct direct = getItem(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.himalaya_direct_item, null);
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.himalaye_left_linear);
            holder.mName = (TextView) convertView.findViewById(R.id.himalaya_direct_name);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.himalaya_direct_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (direct != null) {
            holder.mName.setText(direct.getName());
            // Picasso loads the icon here by drawable resource id, not by URL.
            Picasso.with(mContext).load(direct.getImg()).into(holder.mIcon);
        }
        return convertView;
    }

    class ViewHolder {
        private LinearLayout mLinearLayout;
        private TextView mName;
        private ImageView mIcon;
    }
}
