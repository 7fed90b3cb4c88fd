/*
 * Renders one row of a recommendation list in one of three modes: a section title, a grid of three
 * album tiles, or a chart card with a cover and the top three tracks. setEntity picks which of the
 * three sub-views is visible and fills it. It then sizes the images from the screen width and the
 * dimension resources that initView read. Taps on a tile or on the chart card are forwarded to an
 * OnClickItemListener set by the owner, together with the data object stored as that view's tag.
 */
package com.solvibex.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.RecommendEntity;
import com.solvibex.client.entity.gson.HotopContentList;

public class RecommendListItem extends FrameLayout implements View.OnClickListener {

    //title
    private View mViewTitle;
    private TextView mViewTitleName;
    private View mViewTitleArrow;
    //grid
    private View mViewGrid;
    /**
     * The three grid tiles. items holds them in the order item1, item2, item3 so that setEntity
     * can fill them by index.
     */
    private CoverTextItem item1, item2, item3;
    private CoverTextItem[] items;
    //list
    private View mViewList;
    private ImageView mViewListCover;
    private TextView mViewListTitle, mViewListRank1, mViewListRank2, mViewListRank3;

    /**
     * Receives grid and list taps. It may stay null, in which case onClick drops the taps.
     */
    private OnClickItemListener onClickItemListener;

    /**
     * 图间距
     */
    private int mScreenWidth;
    /**
     * Together with mScreenWidth, these are read once in initView and used only to size and space
     * the grid tiles and the chart cover.
     */
    private float mMargin1, mMargin2, mMargin3, mMargin4;

    public RecommendListItem(Context context) {
        super(context);
        initView(context);
    }

    public RecommendListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Caches every sub-view so that setEntity can switch modes without further lookups. The grid
     * items are cast to CoverTextItem, so the layout must use that class for them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_item, this, true);
        //title
        mViewTitle = findViewById(R.id.view_recommend_item_viewTitle);
        mViewTitleName = (TextView) findViewById(R.id.view_recommend_item_viewTitle_name);
        mViewTitleArrow = findViewById(R.id.view_recommend_item_viewTitle_arrow);
        //grid
        mViewGrid = findViewById(R.id.view_recommend_item_viewGrid);
        item1 = (CoverTextItem) findViewById(R.id.view_recommend_item_viewGrid_item1);
        item2 = (CoverTextItem) findViewById(R.id.view_recommend_item_viewGrid_item2);
        item3 = (CoverTextItem) findViewById(R.id.view_recommend_item_viewGrid_item3);
        items = new CoverTextItem[]{item1, item2, item3};
        //list
        mViewList = findViewById(R.id.view_recommend_item_viewList);
        mViewListCover = (ImageView) findViewById(R.id.view_recommend_item_viewList_cover);
        mViewListTitle = (TextView) findViewById(R.id.view_recommend_item_viewList_title);
        mViewListRank1 = (TextView) findViewById(R.id.view_recommend_item_viewList_rank1);
        mViewListRank2 = (TextView) findViewById(R.id.view_recommend_item_viewList_rank2);
        mViewListRank3 = (TextView) findViewById(R.id.view_recommend_item_viewList_rank3);

        //屏幕宽度
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        //图间距
        mMargin1 = context.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin1);
        mMargin2 = context.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin2);
        mMargin3 = context.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin3);
        mMargin4 = context.getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin4);

        // The three tiles and the whole chart card share this listener, and onClick tells them
        // apart by view id.
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        mViewList.setOnClickListener(this);
    }

    public void setEntity(RecommendEntity entity, int position) {
        // Pads 17 px on both sides, which is the 34 subtracted in the size calculations, and adds
        // 17 px top padding only for position 0.
        setPadding(17, position == 0 ? 17 : 0, 17, 0);

        // Type 1 shows the title, type 2 the album grid and type 3 the chart card. Each case hides
        // the other two sub-views, and any other type leaves visibility as it was.
        switch (entity.getType()) {
            case 1:
                mViewTitle.setVisibility(VISIBLE);
                mViewGrid.setVisibility(GONE);
                mViewList.setVisibility(GONE);
                mViewTitleArrow.setVisibility(entity.isHaseArrow() ? VISIBLE : GONE);
                mViewTitleName.setText(entity.getTitle());
                break;
            case 2:
                mViewGrid.setVisibility(VISIBLE);
                mViewTitle.setVisibility(GONE);
                mViewList.setVisibility(GONE);
                if (entity.getHotopContents() != null) {
                    // Each content fills the next tile in order. Its object becomes that tile's
                    // tag, which onClick passes to onClickGrid.
                    int i = 0;
                    for (HotopContentList.HotopContent temp : entity.getHotopContents()) {
                        items[i].getTitleView().setText(temp.getAlbname());
                        items[i].getContentView().setText(temp.getArtname());
                        items[i].setTag(temp);
                        Picasso.with(getContext()).load(temp.getPicurl()).into(items[i].getImageView());
                        i++;
                    }
                } else {
                    //重置
                    for (CoverTextItem temp : items) {
                        // With no contents, clears the text, image and tag on every tile, so
                        // nothing from an earlier setEntity call shows or is passed on a tap.
                        temp.getTitleView().setText("");
                        temp.getContentView().setText("");
                        temp.getImageView().setImageDrawable(null);
                        temp.setTag(null);
                    }
                }
                calculateImages();
                break;
            case 3:
                mViewList.setVisibility(VISIBLE);
                mViewTitle.setVisibility(GONE);
                mViewGrid.setVisibility(GONE);
                // The channel is stored as the card's tag even when it is null; a tap then passes
                // null to onClickList.
                mViewList.setTag(entity.getChannel());
                // With no channel, the cover and all four text lines are cleared so that data from
                // an earlier bind does not remain.
                if (entity.getChannel() != null) {
                    // Shows a placeholder image if the cover fails to load.
                    Picasso.with(getContext()).load(entity.getChannel().getPicurl()).error(R.mipmap.icon_placeholder_big).into(mViewListCover);
                    mViewListTitle.setText(entity.getChannel().getName());
                    if (entity.getChannelDetail() != null) {
                        // Builds lines such as "1. track-artist" from the first three entries of
                        // the channel detail's item list.
                        mViewListRank1.setText("1. " + entity.getChannelDetail().getData().getList().getItem().get(0).getTrkname() + "-" + entity.getChannelDetail().getData().getList().getItem().get(0).getArtname());
                        mViewListRank2.setText("2. " + entity.getChannelDetail().getData().getList().getItem().get(1).getTrkname() + "-" + entity.getChannelDetail().getData().getList().getItem().get(1).getArtname());
                        mViewListRank3.setText("3. " + entity.getChannelDetail().getData().getList().getItem().get(2).getTrkname() + "-" + entity.getChannelDetail().getData().getList().getItem().get(2).getArtname());
                    }
                } else {
                    //重置
                    mViewListCover.setImageDrawable(null);
                    mViewListTitle.setText("");
                    mViewListRank1.setText("");
                    mViewListRank2.setText("");
                    mViewListRank3.setText("");
                }
                calculateCover();
                break;
        }
    }

    /**
     * Gives each tile's image a square side of one third of the width left after the 34 px side
     * padding and four times mMargin1. For a 1080 px screen and mMargin1 of 10 px, that is (1080 -
     * 34 - 40) / 3 = 335 px. The float is cast to int before the division, so the division by 3
     * truncates.
     */
    private void calculateImages() {
        //需要重置的有宽高
        LinearLayout.LayoutParams layoutParams;
        int widthItem = (int) (mScreenWidth - 34 - mMargin1 * 4) / 3;
        layoutParams = new LinearLayout.LayoutParams(widthItem, widthItem);
        // The outer tiles use mMargin1 on their outer side and mMargin2 toward the middle. The
        // middle tile uses mMargin3 on both sides, and every tile uses mMargin4 above and below. A
        // new LayoutParams is made for each tile because the margins differ.
        layoutParams.setMargins((int) mMargin1, (int) mMargin4, (int) mMargin2, (int) mMargin4);
        item1.getImageView().setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(widthItem, widthItem);
        layoutParams.setMargins((int) mMargin3, (int) mMargin4, (int) mMargin3, (int) mMargin4);
        item2.getImageView().setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(widthItem, widthItem);
        layoutParams.setMargins((int) mMargin2, (int) mMargin4, (int) mMargin1, (int) mMargin4);
        item3.getImageView().setLayoutParams(layoutParams);
    }

    /**
     * Sizes the chart cover with the same formula as the grid tiles, so it matches their width. It
     * uses mMargin1 on the left and mMargin4 above and below.
     */
    private void calculateCover() {
        RelativeLayout.LayoutParams layoutParams;
        int widthItem = (int) (mScreenWidth - 34 - mMargin1 * 4) / 3;
        layoutParams = new RelativeLayout.LayoutParams(widthItem, widthItem);
        layoutParams.setMargins((int) mMargin1, (int) mMargin4, 0, (int) mMargin4);
        mViewListCover.setLayoutParams(layoutParams);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void onClick(View v) {
        // A grid tap passes the tile's tag, which is a content object or null after a reset. A
        // card tap passes the channel tag. Other ids are ignored.
        switch (v.getId()) {
            case R.id.view_recommend_item_viewGrid_item1:
            case R.id.view_recommend_item_viewGrid_item2:
            case R.id.view_recommend_item_viewGrid_item3:
                if (onClickItemListener != null) {
                    onClickItemListener.onClickGrid(v.getTag());
                }
                break;
            case R.id.view_recommend_item_viewList:
                if (onClickItemListener != null) {
                    onClickItemListener.onClickList(v.getTag());
                }
                break;
        }
    }

    public interface OnClickItemListener {
        void onClickTitle();

        void onClickGrid(Object object);

        void onClickList(Object object);
    }

}
