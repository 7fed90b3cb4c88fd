/*
 * A vertical LinearLayout that inflates a fixed layout holding an image, a title and a content
 * text. It exposes those three views through getters so that callers such as the recommendation
 * grid can fill them directly.
 */
package com.solvibex.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvibex.client.R;

public class CoverTextItem extends LinearLayout {

    private ImageView mImageView;
    private TextView mTitleView, mContentView;

    public CoverTextItem(Context context) {
        super(context);
        initView(context);
    }

    public CoverTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this. Inflating with attach set to true adds the layout's views as
     * children of this item, which is why the findViewById lookups right after it find them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cover_text_item, this, true);
        mImageView = (ImageView) findViewById(R.id.view_cover_text_item_image);
        mTitleView = (TextView) findViewById(R.id.view_cover_text_item_title);
        mContentView = (TextView) findViewById(R.id.view_cover_text_item_content);
        setOrientation(VERTICAL);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getContentView() {
        return mContentView;
    }
}
