/*
 * Shows a fixed menu of eight entries built in the constructor from three parallel arrays of ids,
 * names and icon resources. getView reuses a recycled row via its ViewHolder tag, writes the
 * entry's name and icon, and hides the total-count view the shared row layout contains.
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
import com.solvibex.client.entity.Direct;
import com.solvibex.client.util.Logs;

import java.util.ArrayList;
import java.util.List;

public class XiaMiHomeListAdapter extends BaseAdapter {

    private ViewHolder holder;

    private Context mContext;
    /**
     * Starts empty and is filled once by the constructor from the arrays below.
     */
    private List<Direct> directs = new ArrayList<Direct>();
    private LayoutInflater inflater = null;

    public void setData(List<Direct> data) {
        data.iterator();
        Logs.i("mHimalayaEntitiedata:-----" + data.size());
        notifyDataSetChanged();
    }

    public XiaMiHomeListAdapter(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Field initializers run before the constructor body, so the arrays declared further down
        // are already set here; the loop runs over names, so ids and imgs need at least as many
        // entries.
        for (int i = 0; i < names.length; i++) {
            Direct direct = new Direct();
            direct.setId(ids[i]);
            direct.setName(names[i]);
            direct.setImg(imgs[i]);
            directs.add(direct);
        }
    }

    @Override
    public int getCount() {
        return directs == null ? 0 : directs.size();
    }

    @Override
    public Direct getItem(int position) {
        // The ListView only asks for positions below getCount, i.e. 0 to 7 here, each of which
        // directs.get returns.
        return (position - 1) > directs.size() ? null : directs == null ? null : directs.get(position);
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
            convertView = inflater.inflate(R.layout.view_mymusice_singleandcollect, null);
            holder.mName = (TextView) convertView.findViewById(R.id.song_menuName);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.song_menuPic);
            convertView.setTag(holder);
            // Looking this view up after setTag still works, because the tag holds the same holder
            // object being filled.
            holder.song_Total = (TextView) convertView.findViewById(R.id.song_Total);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Only a non-null entry writes to the row; with null, a recycled row keeps its old
        // contents.
        if (null != direct) {
            holder.mName.setText(direct.getName());
            holder.mIcon.setImageResource(direct.getImg());
            // The shared layout has a total-count view this menu does not use, so it is hidden on
            // every bind.
            holder.song_Total.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Icons in the same order as names, so index 0 pairs the first name with the first icon.
     */
    private int[] imgs = {R.mipmap.huayuxindie, R.mipmap.oumeixindie, R.mipmap.ribrnxindie, R.mipmap.hanguoxindie,
            R.mipmap.huayuremen, R.mipmap.oumeiremen, R.mipmap.ribenremen, R.mipmap.hanguorenmen, };

    /**
     * Each id equals its index, so an entry's id matches its row position.
     */
    private int[] ids = {0, 1, 2, 3, 4, 5, 6, 7};

    private String[] names = {"华语新碟", "欧美新碟", "日本新碟", "韩国新碟", "华语热门专辑", "欧美热门专辑", "日本热门专辑", "韩国热门专辑"};

    class ViewHolder {
        private ImageView mIcon;
        private TextView mName;
        private TextView song_Total;
    }

}
