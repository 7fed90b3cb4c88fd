/*
 * Supplies one slider page that shows three content items side by side. Each item is an image
 * loaded with Picasso from the item's picture URL, with a centered title taken from its art name.
 * getView builds the page and fills it if data is already present, while setData stores three
 * items and fills the page if it already exists, so the two may be called in either order. Tapping
 * an item passes the item stored for that slot to the registered onClickListen.
 */
package com.solvibex.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;
import com.solvibex.client.R;
import com.solvibex.client.entity.gson.HotopContentList;

public class ThreeItemSliderView extends BaseSliderView {
    /**
     * Root of the page inflated most recently; it is null until getView runs, which is what
     * updataViews checks.
     */
    private View v;
    private CoverTextItem coverTextItem1;
    private CoverTextItem coverTextItem2;
    private CoverTextItem coverTextItem3;
    /**
     * Items for the three slots, read by updataViews and by the click handlers at tap time.
     */
    private HotopContentList.HotopContent hotopContent1;
    private HotopContentList.HotopContent hotopContent2;
    private HotopContentList.HotopContent hotopContent3;
    private onClickListen onClickListen;

    public ThreeItemSliderView(Context context) {
        super(context);
    }

    /**
     * Each call inflates a new page and rebinds the slot fields to it, so later setData calls
     * update only the latest page. Filling is skipped when no data has been set, judged by the
     * first slot only.
     */
    @Override
    public View getView() {
        initViews();
        if (hotopContent1!=null){
            updataViews();
        }
        bindEventAndShow(v,null);
        return v;
    }
    public void initViews(){
        v= LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_item,null);
        View view = v.findViewById(R.id.view_recommend_item_viewGrid);
        view.setVisibility(View.VISIBLE);
        coverTextItem1 = (CoverTextItem)v.findViewById(R.id.view_recommend_item_viewGrid_item1);
        coverTextItem2 = (CoverTextItem)v.findViewById(R.id.view_recommend_item_viewGrid_item2);
        coverTextItem3 = (CoverTextItem)v.findViewById(R.id.view_recommend_item_viewGrid_item3);

        coverTextItem1.setPadding(0,0,0,10);
        coverTextItem2.setPadding(0,0,0,10);
        coverTextItem3.setPadding(0,0,0,10);
        coverTextItem1.getContentView().setVisibility(View.GONE);
        coverTextItem2.getContentView().setVisibility(View.GONE);
        coverTextItem3.getContentView().setVisibility(View.GONE);
        // Extra right padding for each title: the first margin minus the second, in pixels,
        // truncated to int; for example 12.6 and 4.0 give 8.
        int v_ia = (int) (getContext().getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin1)
                - getContext().getResources().getDimension(R.dimen.view_recommend_item_viewGrid_image_margin2));
        coverTextItem1.getTitleView().setGravity(Gravity.CENTER);
        coverTextItem1.getTitleView().setPadding(0,0,v_ia,0);
        coverTextItem2.getTitleView().setGravity(Gravity.CENTER);
        coverTextItem2.getTitleView().setPadding(0,0,v_ia,0);
        coverTextItem3.getTitleView().setGravity(Gravity.CENTER);
        coverTextItem3.getTitleView().setPadding(0,0,v_ia,0);
        // The listener is checked on every tap, so taps before setOnClickListen do nothing, and
        // the item passed is whatever setData stored last, which may be null.
        coverTextItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListen!=null){
                    onClickListen.onClick(hotopContent1);
                }
            }
        });
        coverTextItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListen!=null){
                    onClickListen.onClick(hotopContent2);
                }
            }
        });
        coverTextItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListen!=null){
                    onClickListen.onClick(hotopContent3);
                }
            }
        });
    }

    public void setOnClickListen(ThreeItemSliderView.onClickListen onClickListen) {
        this.onClickListen = onClickListen;
    }

    /**
     * Once a page exists, all three items must be non-null, because updataViews reads each one
     * without a check.
     */
    public void setData(HotopContentList.HotopContent data1, HotopContentList.HotopContent data2, HotopContentList.HotopContent data3){
            hotopContent1 =data1;
            hotopContent2 = data2;
            hotopContent3 = data3;
        updataViews();
    }

    /**
     * Skipped before getView, since the slot views do not exist yet; getView fills them later.
     */
    private void updataViews(){
        if (v!=null){
                Picasso.with(getContext()).load(hotopContent1.getPicurl()).into(coverTextItem1.getImageView());
                Picasso.with(getContext()).load(hotopContent2.getPicurl()).into(coverTextItem2.getImageView());
                Picasso.with(getContext()).load(hotopContent3.getPicurl()).into(coverTextItem3.getImageView());
            coverTextItem1.getImageView();
                coverTextItem1.getTitleView().setText(hotopContent1.getArtname());
                coverTextItem2.getTitleView().setText(hotopContent2.getArtname());
                coverTextItem3.getTitleView().setText(hotopContent3.getArtname());
        }
    }

    public interface onClickListen {
        void onClick(HotopContentList.HotopContent hotopContent);
    }
}
