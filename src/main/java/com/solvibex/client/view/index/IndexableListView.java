package com.solvibex.client.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 带字母索引条的ListView：开启快速滚动后，右侧画出适配器(SectionIndexer)的分区字母，
 * 点击或拖动字母跳到该分区的第一行。
 */
public class IndexableListView extends ListView {

    private boolean mIndexEnabled;
    /** ListView's constructor may call setFastScrollEnabled before the fields are initialised */
    private Paint mPaint;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIndexEnabled = enabled;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIndexEnabled;
    }

    private SectionIndexer getIndexer() {
        Adapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
    }

    private Object[] getSections() {
        SectionIndexer indexer = getIndexer();
        Object[] sections = indexer == null ? null : indexer.getSections();
        return sections == null ? new Object[0] : sections;
    }

    private float barWidth() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = getSections();
        if (!mIndexEnabled || sections.length == 0) {
            return;
        }
        float itemHeight = getHeight() / (float) sections.length;
        float x = getWidth() - barWidth() / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, itemHeight * (i + 0.75f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = getSections();
        if (mIndexEnabled && sections.length > 0 && ev.getX() >= getWidth() - barWidth()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
                int section = (int) (ev.getY() / (getHeight() / (float) sections.length));
                section = Math.max(0, Math.min(sections.length - 1, section));
                setSelection(getIndexer().getPositionForSection(section));
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
