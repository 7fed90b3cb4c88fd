package com.solvibex.client.view.lrc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvibex.client.view.lrc.model.LyricSentence;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词列表适配器，当前句高亮。
 */
public class LyricAdapter extends BaseAdapter {

    private final Context mContext;
    private List<LyricSentence> mLyricSentences = new ArrayList<>();
    private int mIndexOfCurrentSentence = -1;

    public LyricAdapter(Context context) {
        this.mContext = context;
    }

    public void setLyric(List<LyricSentence> lyric) {
        mLyricSentences = lyric;
    }

    public void setCurrentSentenceIndex(int index) {
        mIndexOfCurrentSentence = index;
    }

    @Override
    public int getCount() {
        return mLyricSentences.size();
    }

    @Override
    public LyricSentence getItem(int position) {
        return mLyricSentences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 8, 0, 8);
        textView.setText(getItem(position).getContentText());
        textView.setTextColor(position == mIndexOfCurrentSentence ? Color.WHITE : Color.LTGRAY);
        return textView;
    }
}
