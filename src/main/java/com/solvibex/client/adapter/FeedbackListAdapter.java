/*
 * Binds a chat-style feedback thread to a list: role 0 messages show on the left with the service
 * head, and role 1 messages show on the right with the user head. getView fills or reuses a row
 * through a ViewHolder kept in the shared holder field, then setRightImg loads both avatars into
 * that same holder. setRightImg therefore only targets the current row when it is called right
 * after getView sets holder. picUrl, set from outside, selects the user avatar.
 */
package com.solvibex.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.fragment.UserFeedback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<UserFeedback.CommunicationBean> communicationBeans = new ArrayList<>();
    private ViewHolder holder;
    public String picUrl;
    private Context mContext;

    public FeedbackListAdapter(Activity activity) {
        this.inflater = activity.getLayoutInflater();
        mContext = activity;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the adapter before new data appears.
     */
    public void setData(List<UserFeedback.CommunicationBean> data) {
        this.communicationBeans = data;
    }

    @Override
    public int getCount() {
        return communicationBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return communicationBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_feedbacklist_item, null);
            holder.mLeftImage = (CircleImageView) convertView.findViewById(R.id.feedbacklist_item_service_head);
            holder.mLeftImage.setImageResource(R.mipmap.icon_feedback_services_head);
            holder.mLeftText = (TextView) convertView.findViewById(R.id.feedbacklist_item_lefttext);
            holder.mRightImage = (CircleImageView) convertView.findViewById(R.id.feedbacklist_item_user_head);
            holder.mRightText = (TextView) convertView.findViewById(R.id.feedbacklist_item_righttext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only roles 0 and 1 are handled; any other role leaves the row's visibility and text as
        // they were in the recycled view.
        if (communicationBeans.get(i).getRole() == 0) {
            holder.mLeftImage.setVisibility(View.VISIBLE);
            holder.mLeftText.setVisibility(View.VISIBLE);
            holder.mLeftText.setText(communicationBeans.get(i).getText());
            // The unused avatar is INVISIBLE, so it keeps its space, while the unused text is
            // GONE.
            holder.mRightImage.setVisibility(View.INVISIBLE);
            holder.mRightText.setVisibility(View.GONE);
        } else if (communicationBeans.get(i).getRole() == 1) {
            holder.mRightImage.setVisibility(View.VISIBLE);
            holder.mRightText.setVisibility(View.VISIBLE);
            holder.mRightText.setText(communicationBeans.get(i).getText());
            holder.mLeftImage.setVisibility(View.INVISIBLE);
            holder.mLeftText.setVisibility(View.GONE);
        }
        setRightImg();

        return convertView;
    }

    public void setRightImg() {

        // Avatars are decoded at 100×100 pixels; the service head is loaded again on every bind.
        Picasso.with(mContext).load(R.mipmap.icon_feedback_services_head).resize(100, 100).into(holder.mLeftImage);
        // A null or empty picUrl loads the bundled icon directly; otherwise the URL is loaded with
        // the same icon shown as placeholder and on error.
        if (picUrl == null || "".equals(picUrl)) {
            Picasso.with(mContext).load(R.mipmap.icon).resize(100, 100).into(holder.mRightImage);
        } else {
            Picasso.with(mContext).load(picUrl).resize(100, 100).placeholder(
                    R.mipmap.icon).error(R.mipmap.icon).into(holder.mRightImage);
        }

    }

    class ViewHolder {
        private CircleImageView mLeftImage;
        private TextView mLeftText;
        private CircleImageView mRightImage;
        private TextView mRightText;
    }
}
