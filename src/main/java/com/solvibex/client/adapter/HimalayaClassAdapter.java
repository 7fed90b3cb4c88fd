/*
 * Lays out Himalaya categories two per row. setData deals incoming categories alternately into a
 * left list and a right list, getCount counts rows by the left list, and getView binds row n to
 * the n-th entry of each list. When the total is odd, the last row has no right entry and its
 * right half is hidden. Clicks on either half go to the OnClickListListener, which must be set
 * before any left half is clicked. Every third row shows the large hint image instead of the small
 * one.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.util.Logs;
import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分类列表, 每行左右各显示一项
 */
public class HimalayaClassAdapter extends BaseAdapter {
    private Context mContext;
    private ViewHolder holder;
    private List<Category> mHimalayaEntitiesOne = new ArrayList<>();
    private List<Category> mHimalayaEntitiesTwo = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Running parity for setData: odd values send the next category to the left list and even ones
     * to the right list. It is never reset.
     */
    int flag = 1;

    public HimalayaClassAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends to both lists rather than replacing them, and the parity carries over between calls.
     * Example: five categories A to E with flag starting at 1 give left A, C, E and right B, D, so
     * there are three rows. After that flag is 6, so the first category of a later call goes to
     * the right list.
     */
    public void setData(List<Category> data) {
        Iterator<Category> iter = data.iterator();
        while (iter.hasNext()) {
            if ((flag % 2) == 0) {
                mHimalayaEntitiesTwo.add(iter.next());
            } else {
                mHimalayaEntitiesOne.add(iter.next());
            }
            flag++;
        }
        Logs.i("mHimalayaEntities2222222222:-----size:" + mHimalayaEntitiesTwo.size());
        Logs.i("mHimalayaEntities1111111:-----size:" + mHimalayaEntitiesOne.size());
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Row count equals the left list size, which is never smaller than the right list because
        // the left list receives the first item of each pair.
        return mHimalayaEntitiesOne == null ? 0 : mHimalayaEntitiesOne.size();
    }

    @Override
    public Category getItem(int position) {
        return (mHimalayaEntitiesOne != null && (position - 1 <= mHimalayaEntitiesOne.size())) ?
                mHimalayaEntitiesOne.get(position) : null;
    }

    /**
     * Right-hand item for a row, or null when that row has no right entry, for example row 2 when
     * the right list holds two items.
     */
    public Category getItemTow(int position) {
        return (mHimalayaEntitiesTwo != null && (position < mHimalayaEntitiesTwo.size())) ?
                mHimalayaEntitiesTwo.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logs.i("position   :" + position);
        Category himalayaItemOne = getItem(position);
        Category himalayaItemTwo = getItemTow(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.himalaya_class_item, null);
            holder.leftPercentLinearLayout = (LinearLayout) convertView.findViewById(R.id.himalaye_left_linear);
            holder.RightPercentLinearLayout = (LinearLayout) convertView.findViewById(R.id.himalaye_right_linear);

            holder.one_Name = (TextView) convertView.findViewById(R.id.himalaya_item_name_one);
            holder.one_Icon = (ImageView) convertView.findViewById(R.id.himalaya_item_icon_one);
            holder.two_Name = (TextView) convertView.findViewById(R.id.himalaya_item_name_two);
            holder.two_Icon = (ImageView) convertView.findViewById(R.id.himalaya_item_icon_two);

            holder.maxHint = (ImageView) convertView.findViewById(R.id.himalaya_maxhint);
            holder.minHint = (ImageView) convertView.findViewById(R.id.himalaya_minhint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Copy of position for the click listeners; each bind replaces both listeners, so a
        // recycled row reports its current position.
        int po = position;
        holder.leftPercentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListListener.onClickList(mHimalayaEntitiesOne.get(po));
            }
        });
        holder.RightPercentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the last row has no right item when the count is odd
                if (po < mHimalayaEntitiesTwo.size()) {
                    mOnClickListListener.onClickList(mHimalayaEntitiesTwo.get(po));
                }
            }
        });

        if (himalayaItemOne != null) {
            holder.one_Name.setText(himalayaItemOne.getCategoryName());
            String img = himalayaItemOne.getCoverUrlLarge();
            if (img != null && !"".equals(img)) {
                Picasso.with(mContext).load(img).resize(50, 50)
                        .placeholder(R.mipmap.icon_default_album).into(holder.one_Icon);
            } else {
                // Cancelling first stops a pending load, started for this view's previous row,
                // from replacing the default album image.
                Picasso.with(mContext).cancelRequest(holder.one_Icon);
                holder.one_Icon.setImageResource(R.mipmap.icon_default_album);
            }
        }
        if (himalayaItemTwo != null) {
            holder.RightPercentLinearLayout.setVisibility(View.VISIBLE);
            holder.two_Name.setText(himalayaItemTwo.getCategoryName());
            String img = himalayaItemTwo.getCoverUrlLarge();
            if (img != null && !"".equals(img)) {
                Picasso.with(mContext).load(img).resize(50, 50)
                        .placeholder(R.mipmap.icon_default_album).into(holder.two_Icon);
            } else {
                Picasso.with(mContext).load(-1).into(holder.two_Icon);
                holder.RightPercentLinearLayout.setBackgroundColor(Color.WHITE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the right half's space in the row.
            holder.RightPercentLinearLayout.setVisibility(View.INVISIBLE);
        }

        // Example: positions 2, 5 and 8 make (position + 1) divisible by 3 and show maxHint; every
        // other row shows minHint.
        if ((position + 1) % 3 == 0) {
            holder.maxHint.setVisibility(View.VISIBLE);
            holder.minHint.setVisibility(View.GONE);
        } else {
            holder.maxHint.setVisibility(View.GONE);
            holder.minHint.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        private LinearLayout leftPercentLinearLayout;
        private LinearLayout RightPercentLinearLayout;
        private TextView one_Name;
        private TextView two_Name;
        private ImageView one_Icon;
        private ImageView two_Icon;
        private ImageView maxHint;
        private ImageView minHint;
    }

    OnClickListListener mOnClickListListener;

    public void setmOnClickListListener(OnClickListListener mOnClickListListener) {
        this.mOnClickListListener = mOnClickListListener;
    }

    /**
     * Callback that receives the Category behind the clicked half of a row.
     */
    public interface OnClickListListener {
        void onClickList(Category category);
    }
}
