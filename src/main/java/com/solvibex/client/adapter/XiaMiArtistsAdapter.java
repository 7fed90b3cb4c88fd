/*
 * Feeds a ListView of online artists with the same row content and letter index as the
 * RecyclerView artist list, using convertView recycling. getView inflates a row only when no
 * recycled view is passed, storing its child views in a ViewHolder tag, then fills logo, names and
 * fan count. setData replaces the list, clears and rebuilds the map from initial to first
 * position, and getPositionForSection reads that map. getCount treats a null list as empty, but
 * getItem and getView index data directly.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.util.PinYin;
import com.selvanix.sdk.entities.OnlineArtist;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class XiaMiArtistsAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;

    /**
     * Holds the very list passed to setData, not a copy made here.
     */
    public List<OnlineArtist> data;

    /**
     * One field reused across calls; getView overwrites it on every row before use.
     */
    ViewHolder holder = null;

    private LayoutInflater inflater;

    private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public XiaMiArtistsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OnlineArtist getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the list in place, so the caller's list passed to setData is emptied too; no change
     * notification is sent here.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineArtist collect = data.get(position);
        // A new row is inflated only when the ListView has no recycled view; otherwise the tagged
        // holder supplies its child views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_xiami_artist_listitem, null);
            holder = new ViewHolder();
            holder.artist_logo = (ImageView) convertView.findViewById(R.id.artist_logo);
            holder.artist_name = (TextView) convertView.findViewById(R.id.artist_name);
            holder.artist_eng_name = (TextView) convertView.findViewById(R.id.artist_eng_name);
            holder.artist_fans = (TextView) convertView.findViewById(R.id.artist_fans);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String urlLargerl = collect.getLogo();
        // Without a URL, the pending load into this recycled view is cancelled before the
        // placeholder is set, so an older image cannot arrive later.
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.artist_logo);
        } else {
            Picasso.with(context).cancelRequest(holder.artist_logo);
            holder.artist_logo.setImageResource(R.mipmap.icon_placeholder_medium);
        }
        double num = collect.getCountLikes();
        String count = "";
        // Counts above 10000 are shown in units of 万 (ten thousand): 12345 gives "1.2345万粉丝";
        // smaller counts keep the plain double, e.g. "500.0粉丝".
        if (num > 10000) {
            num = num / 10000;
            count = num + "万粉丝";
        } else {
            count = num + "粉丝";
        }
        holder.artist_name.setText(collect.getName());
        String english_name = collect.getEnglish_name();
        // Cleared when missing so a recycled row drops the previous English name.
        if (null != english_name && !"".equals(english_name)) {
            holder.artist_eng_name.setText("(" + collect.getEnglish_name() + ")");
        } else {
            holder.artist_eng_name.setText("");
        }
        holder.artist_fans.setText(count);
        return convertView;
    }

    static class ViewHolder {
        TextView artist_name;
        TextView artist_eng_name;
        TextView artist_fans;
        ImageView artist_logo;
    }

    private HashMap<String /** letter */
    , Integer /** index */
    > map = new HashMap<String, Integer>();

    public void setData(List<OnlineArtist> data) {
        this.data = data;
        map.clear();
        this.notifyDataSetChanged();

        // remember the first position of each initial letter
        int i = 0;
        // i tracks the iterator's position, and only the first position per initial is stored; the
        // map was cleared above so letters from the old list do not remain.
        for (Iterator<OnlineArtist> iterator = this.data.iterator(); iterator.hasNext(); i++) {
            OnlineArtist next = iterator.next();
            Integer integer = map.get(PinYin.getPinYinHeadOneChar(next.getName()));
            if (null == integer) {
                map.put(PinYin.getPinYinHeadOneChar(next.getName()), i);
            }
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex must be 0..26; e.g. 26 looks up "Z", and a letter with no entry gives
        // position 0.
        String substring = mSections.substring(sectionIndex, sectionIndex + 1);
        Integer index = map.get(substring);
        return index != null ? index.intValue() : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always 0, whatever the position.
        return 0;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[mSections.length()];
        for (int i = 0; i < mSections.length(); i++) {
            sections[i] = String.valueOf(mSections.charAt(i));
        }
        return sections;
    }

}
