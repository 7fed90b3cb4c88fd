/*
 * Supplies three fixed cover-flow cards for FancyCoverFlow, each showing a drawable from images
 * and a bottom button strip that posts a ClickMuiltEvent carrying that card's entry from flag. The
 * constructor reads the display size once, and getCoverFlowItem either reuses a recycled card or
 * creates one at 70% of that size, then rebinds its image and flag for the requested position.
 * images and flag are parallel arrays indexed by position, and getCount follows images, so flag
 * needs at least as many entries.
 */
package com.solvibex.client.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvibex.client.R;
import com.solvibex.client.event.ClickMuiltEvent;
import com.solvibex.client.manager.EventManager;
import com.solvibex.client.view.fancycoverflow.FancyCoverFlow;
import com.solvibex.client.view.fancycoverflow.FancyCoverFlowAdapter;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
    private int[] images = {R.mipmap.icon_c1s_screen, R.mipmap.bottom_initial_cover, R.mipmap.bg_nothing};
    private int[] flag = {1, 2, 3};
    private final int width;
    private final int height;

    public FancyCoverFlowSampleAdapter(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels, read once; width and height are final, so every card this
        // adapter creates is sized from the values seen here.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Integer getItem(int i) {
        return images[i];
    }

    /**
     * Returns the event code for position i, taken from flag at the same index as the image in
     * images.
     */
    public Integer getFlag(int i) {
        return flag[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        CustomViewGroup customViewGroup = null;

        // A recycled view is cast straight to CustomViewGroup, so any view passed in must be one
        // this method created earlier.
        if (reuseableView != null) {
            customViewGroup = (CustomViewGroup) reuseableView;
        } else {
            // Example: on a 1080×1920 display the card is 756×1344 px.
            customViewGroup = new CustomViewGroup(viewGroup.getContext(), (int) (width * 0.7), (int) (height * 0.7));
        }
        customViewGroup.getLogo().setImageResource(getItem(i));
        // Rebinding the flag on every call matters for recycled cards: the click listener reads
        // the field when clicked, so it posts the code of the position now shown.
        customViewGroup.setFlag(getFlag(i));
        return customViewGroup;
    }

    /**
     * Card view: an outer vertical LinearLayout holding one inner column with the logo, a second
     * image and the button strip.
     */
    private static class CustomViewGroup extends LinearLayout {
        private ImageView logo;
        private ImageView musicType;
        private LinearLayout tvlayout;
        private TextView tvButton;
        private int flag;

        private CustomViewGroup(Context context, int width, int height) {
            super(context);
            FancyCoverFlow.LayoutParams superlayoutParams = new FancyCoverFlow.LayoutParams(width, height);
            setLayoutParams(superlayoutParams);
            setBackgroundResource(R.drawable.background_feedback_left);
            setOrientation(LinearLayout.VERTICAL);
            LinearLayout layout = new LinearLayout(context);
            // The inner column takes 80% of the card size it was given; for a 756×1344 card that
            // is 604×1075 after the int casts truncate.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width * 0.8), (int) (height * 0.8));
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.VERTICAL);
            logo = new ImageView(context);
            musicType = new ImageView(context);
            tvButton = new TextView(context);
            // One LayoutParams object is shared by logo and musicType; with weight 1 each, they
            // split the column's free height equally.
            LinearLayout.LayoutParams logoAndMusicType = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            logoAndMusicType.gravity = Gravity.CENTER_HORIZONTAL;
            logoAndMusicType.weight = 1;
            logo.setLayoutParams(logoAndMusicType);
            musicType.setLayoutParams(logoAndMusicType);
            logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            logo.setAdjustViewBounds(true);
            musicType.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            musicType.setAdjustViewBounds(true);

            LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lllayoutParams.gravity = Gravity.BOTTOM;
            // Side margins of 15% of the card width keep the strip inset; a 756 px card gives 113
            // px on each side.
            int lrPadding = (int) (width * 0.15);
            lllayoutParams.setMargins(lrPadding, 0, lrPadding, 0);
            tvlayout = new LinearLayout(context);
            tvlayout.setLayoutParams(lllayoutParams);
            tvlayout.setOrientation(LinearLayout.VERTICAL);
            tvlayout.setBackgroundResource(R.drawable.background_music_open);
            // The listener reads the flag field at click time rather than capturing a value, so
            // setFlag on a recycled card changes what is posted.
            tvlayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventManager.post(new ClickMuiltEvent(flag));
                }
            });
            LinearLayout.LayoutParams tvlayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvlayoutParams.gravity = Gravity.CENTER;
            tvButton.setLayoutParams(tvlayoutParams);
            tvButton.setText("进入");
            // setPadding takes pixels while setTextSize(14) uses scaled sp units, so the vertical
            // padding does not scale with the user's font setting.
            tvButton.setPadding(0, 10, 0, 10);
            tvButton.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
            tvButton.setTextSize(14);
            tvlayout.addView(tvButton);
            layout.addView(logo);
            layout.addView(musicType);
            layout.addView(tvlayout);
            addView(layout);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        private ImageView getLogo() {
            return logo;
        }

        private ImageView getImageView() {
            return musicType;
        }

        private void setFlag(int i) {
            flag = i;
        }
    }
}
