/*
 * Feeds a RecyclerView list of online artists and lets a fast-scroll letter index jump into it.
 * onCreateViewHolder inflates a row and hands it the two listeners held at that moment, and
 * onBindViewHolder fills the row with logo, name, English name and fan count. setData swaps the
 * list, asks for a redraw and rebuilds a map from each name's initial to its first position.
 * getPositionForSection reads that map for the letter the index shows. Listeners set after holders
 * exist reach only holders created later.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.listener.MyOnItemClickListener;
import com.solvibex.client.listener.MyOnItemLongClickListener;
import com.solvibex.client.util.Logs;
import com.solvibex.client.util.PinYin;
import com.selvanix.sdk.entities.OnlineArtist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XiaMiArtistListAdapter extends RecyclerView.Adapter<XiaMiArtistListAdapter.ViewHolder> implements
        SectionIndexer {

    private Context context;

    private MyOnItemClickListener mOnItemClickListener;
    private MyOnItemLongClickListener mOnItemLongClickListener;

    private List<OnlineArtist> data;

    /**
     * The 27 index labels, '#' then A to Z; a section number is simply a position in this string.
     */
    private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Leaves data null, so setData must run before the RecyclerView asks getItemCount, which calls
     * data.size() directly.
     */
    public XiaMiArtistListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public XiaMiArtistListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_xiami_artist_listitem, parent, false);
        // The listeners are copied into the holder here, so each holder keeps the ones set when it
        // was created.
        XiaMiArtistListAdapter.ViewHolder vh = new XiaMiArtistListAdapter.ViewHolder(view, mOnItemClickListener,
                mOnItemLongClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(XiaMiArtistListAdapter.ViewHolder holder, int position) {
        OnlineArtist collect = data.get(position);
        String urlLargerl = collect.getLogo();
        // With no logo URL, any pending Picasso load into this recycled view is cancelled so an
        // earlier row's image cannot land in it, and the placeholder is shown instead.
        if (urlLargerl != null && !"".equals(urlLargerl)) {
            Picasso.with(context).load(urlLargerl).error(R.mipmap.icon_placeholder_medium).into(holder.artist_logo);
        } else {
            Picasso.with(context).cancelRequest(holder.artist_logo);
            holder.artist_logo.setImageResource(R.mipmap.icon_placeholder_medium);
        }
        double num = collect.getCountLikes();
        String count = "";
        // Above 10000 the count is divided by 10000 and tagged with 万 (ten thousand), so 25000
        // gives "2.5万粉丝"; 10000 or less is shown as the double itself, so 800 gives "800.0粉丝".
        if (num > 10000) {
            num = num / 10000;
            count = num + "万粉丝";
        } else {
            count = num + "粉丝";
        }
        holder.artist_name.setText(collect.getName());
        String english_name = collect.getEnglish_name();
        // The text is cleared when there is no English name, so a recycled row does not keep the
        // previous artist's name.
        if (null != english_name && !"".equals(english_name)) {
            holder.artist_eng_name.setText("(" + collect.getEnglish_name() + ")");
        } else {
            holder.artist_eng_name.setText("");
        }
        Logs.i("字母" + collect.getGender());
        holder.artist_fans.setText(count);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move with the list order and do not follow a given
        // artist.
        return position;
    }

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(MyOnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        private MyOnItemClickListener mOnItemClickListene;

        private MyOnItemLongClickListener mOnItemLongClickListener;

        private TextView artist_name;
        private TextView artist_eng_name;
        private TextView artist_fans;
        ImageView artist_logo;

        public ViewHolder(View itemView, MyOnItemClickListener onItemClickListene,
                MyOnItemLongClickListener onItemLongClickListener) {
            super(itemView);
            artist_name = (TextView) itemView.findViewById(R.id.artist_name);
            artist_eng_name = (TextView) itemView.findViewById(R.id.artist_eng_name);
            artist_fans = (TextView) itemView.findViewById(R.id.artist_fans);
            artist_logo = (ImageView) itemView.findViewById(R.id.artist_logo);
            mOnItemClickListene = onItemClickListene;
            mOnItemLongClickListener = onItemLongClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListene) {
                // getLayoutPosition gives the row's position in the current layout, which the
                // listener uses to find the artist.
                mOnItemClickListene.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != mOnItemLongClickListener) {
                mOnItemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            return true;
        }

    }

    /**
     * Maps an initial, as returned by the letter helper, to the first list position whose name
     * starts with it.
     */
    private HashMap<String /** letter */
    , Integer /** index */
    > map = new HashMap<String, Integer>();

    /**
     * Sets the list but leaves context null, while onBindViewHolder passes context to Picasso.
     */
    public XiaMiArtistListAdapter(ArrayList<OnlineArtist> data) {
        this.data = data;
    }

    public void setData(List<OnlineArtist> data) {
        this.data = data;
        notifyDataSetChanged();

        // remember the first position of each initial letter
        map.clear();
        int i = 0;
        // i advances with the iterator, so it is the position of next; the null check keeps only
        // the first position per initial, e.g. initials B, A, B give B→0 and A→1.
        for (Iterator<OnlineArtist> iterator = this.data.iterator(); iterator.hasNext(); i++) {
            OnlineArtist next = iterator.next();
            Integer integer = map.get(PinYin.getPinYinHeadOneChar(next.getName()));
            if (null == integer) {
                map.put(PinYin.getPinYinHeadOneChar(next.getName()), i);
            }
        }
        // Only logs the map's contents; nothing here changes it.
        int size = map.size();
        Iterator<Map.Entry<String, Integer>> iterator2 = map.entrySet().iterator();
        if (size > 0) {
            while (iterator2.hasNext()) {
                Map.Entry<String, Integer> entry = iterator2.next();
                String key = entry.getKey();
                int value = entry.getValue();
                Logs.i(key + "便利数据" + value);
            }
        }

    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A section index outside 0..26 makes substring throw; index 0 looks up "#", index 1 looks
        // up "A".
        String substring = mSections.substring(sectionIndex, sectionIndex + 1);
        Integer index = map.get(substring);
        Logs.i("section:" + sectionIndex + "-----" + substring + "=======" + index);
        // A letter with no artists, or one the helper never returns, jumps to position 0.
        return index != null ? index.intValue() : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Logs.i("sectionposition:" + position);
        // Every position reports section 0, so the index does not follow the scroll position.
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
