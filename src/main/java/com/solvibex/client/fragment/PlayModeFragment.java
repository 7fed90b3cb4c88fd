/*
 * Shows a playback-mode screen whose floating main button displays the current source (cloud
 * music, USB, Bluetooth or line-in) and fans out a quarter-circle menu holding the other three.
 * The four mode fields hold the four distinct modes, one per button. Tapping a sub item swaps its
 * mode with the main button's, restyles both icons and rewrites the tip texts and image for the
 * newly chosen mode. initViews must run after the view fields are bound, because it writes the
 * header texts and builds the menu. closeMenu detaches the main button on back and when the view
 * is destroyed.
 */
package com.solvibex.client.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fragmentmaster.annotation.Configuration;
import com.solvibex.client.R;
import com.solvibex.client.view.circularfloatingactionmenu.FloatingActionButton;
import com.solvibex.client.view.circularfloatingactionmenu.FloatingActionMenu;
import com.solvibex.client.view.circularfloatingactionmenu.SubActionButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_playmode)
@Configuration(theme = R.style.Theme_AppCompat_Light)
public class PlayModeFragment extends BaseFragment {

    //播放模式使用
    @ViewById(R.id.header_title)
    TextView mTitleTextView;
    @ViewById(R.id.header_left_text)
    TextView mLeftTextView;
    @ViewById(R.id.player_head_bg)
    View mTitle;


    @ViewById(R.id.palymode_tips_image)
    ImageView mPalymodeTipsImage;

    @ViewById(R.id.palymode_tips_1)
    TextView mPalymodeTips1;

    @ViewById(R.id.palymode_tips_2)
    TextView mPalymodeTips2;


    /**
     * Headline text for the selected mode, rewritten by changePlayModeTips.
     */
    @ViewById(R.id.playmode_mode_top_tips)
    TextView mModeTopTips;


    /**
     * Mode keys compared with equals in the three change methods; any other string leaves the
     * icons and tips as they are.
     */
    private final static String MODE_CLODMUSIC = "CLOUDMUSIC";
    private final static String  MODE_USB = "USB";
    private final static String MODE_LINEIN = "LINEIN";
    private final static String MODE_BLUETOOTH = "BLUETOOTH";


    /**
     * Main button and its menu are created in initFloatingActionButton; closeMenu expects both to
     * be set.
     */
    private FloatingActionButton leftCenterButton;
    private FloatingActionMenu leftCenterMenu ;
    /**
     * Content views of the three sub items, kept in fields so their images can be swapped on
     * click.
     */
    private ImageView lcIconRight;
    private ImageView lcIconMiddle;
    private ImageView lcIconBottom;

    /**
     * Current mode of the main button and of each sub item, starting as cloud, USB, Bluetooth and
     * line-in. Each click only swaps two of them, so the four always remain a permutation of the
     * four modes.
     */
    private String buttonMenuMode = MODE_CLODMUSIC;
    private String buttonRightMode = MODE_USB;
    private String buttonMiddleMode = MODE_BLUETOOTH;
    private String buttonBottom = MODE_LINEIN;


    @AfterViews
    void initViews(){
        mTitleTextView.setText("播放模式");
        mLeftTextView.setText("返回");
        initFloatingActionButton();

    }

    /**
     * 初始化悬浮按钮菜单
     */
    void initFloatingActionButton(){

        // Pixel sizes for the main button, its content margin, the menu radius and each sub item,
        // read from dimension resources.
        int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        getResources().getDimensionPixelOffset(R.dimen.action_button_margin1);
        int actionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
        int actionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        int blueSubActionSize = getResources().getDimensionPixelSize(R.dimen.item_sub_action_button_size);

        ImageView fabIconStar = null ;
        FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams(
                actionButtonSize,
                actionButtonSize);
        // setMargins takes pixels, so 9 and 100 are applied as they are, without density scaling.
        starParams.setMargins(9,100, 0, 0);
        FrameLayout.LayoutParams fabIconStarParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fabIconStarParams.setMargins(actionButtonContentMargin,
                actionButtonContentMargin,
                actionButtonContentMargin,
                actionButtonContentMargin);
        // The starting background must match the cloud mode that buttonMenuMode starts with, since
        // later clicks derive every icon from the mode fields.
        leftCenterButton = new FloatingActionButton.Builder(getActivity())
                .setContentView(fabIconStar,fabIconStarParams)
                .setBackgroundDrawable(R.mipmap.icon_cloud_check).setPosition(8)
                .setLayoutParams(starParams)
                .build();


        // One builder is reused for all three sub items. Each build call takes the content view
        // set just before it, and all three share blueParams for their size.
        SubActionButton.Builder lCSubBuilder = new SubActionButton.Builder(getActivity());
        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubActionSize, blueSubActionSize);

        lCSubBuilder.setLayoutParams(blueParams);
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);


        //不点击的显示
        lcIconRight = new ImageView(getActivity());
        lcIconMiddle = new ImageView(getActivity());
        lcIconBottom = new ImageView(getActivity());

        // These starting unchecked icons match the starting sub item modes: right is USB, middle
        // is Bluetooth, bottom is line-in.
        lcIconRight.setImageResource(R.mipmap.icon_usb_nocheck);
        lcIconMiddle.setImageResource(R.mipmap.icon_bluetooth_nocheck);
        lcIconBottom.setImageResource(R.mipmap.icon_linein_nocheck);


        // Sub items are added in the order right, middle, bottom and spread over a 0 to 90 degree
        // arc at actionMenuRadius, attached to leftCenterButton.
        leftCenterMenu = new FloatingActionMenu.Builder(getActivity())
                .addSubActionView(lCSubBuilder.setContentView(lcIconRight, blueContentParams).build())
                .addSubActionView(lCSubBuilder.setContentView(lcIconMiddle, blueContentParams).build())
                .addSubActionView(lCSubBuilder.setContentView(lcIconBottom, blueContentParams).build())
                .setRadius(actionMenuRadius)
                .setStartAngle(0)
                .setEndAngle(90)

                .attachTo(leftCenterButton)
                .build();

        /**
         * 三个按钮的点击响应
         */
        lcIconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Icons and tips are set from the modes before the swap below. From the starting
                // state, the main button gets icon_usb_check, the right item gets
                // icon_cloud_nocheck and the tips show USB; then buttonMenuMode becomes USB and
                // buttonRightMode becomes cloud. Swapping first would show the wrong icons.
                changeMenuIcon(buttonRightMode);
                changeMenuItemIcon(lcIconRight, buttonMenuMode);
                changePlayModeTips(buttonRightMode);
                String temp = buttonMenuMode;
                buttonMenuMode = buttonRightMode;
                buttonRightMode = temp;
                // Animated close after the choice, so the new main icon is left showing.
                leftCenterMenu.close(true);

            }
        });
        lcIconMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same swap as the right item, using buttonMiddleMode.
                changeMenuIcon(buttonMiddleMode);
                changeMenuItemIcon(lcIconMiddle, buttonMenuMode);
                changePlayModeTips(buttonMiddleMode);
                String temp = buttonMenuMode;
                buttonMenuMode = buttonMiddleMode;
                buttonMiddleMode = temp;
                leftCenterMenu.close(true);
            }
        });
        lcIconBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same swap using buttonBottom; from the starting state, the main button becomes
                // line-in and the bottom item shows cloud.
                changeMenuIcon(buttonBottom);
                changeMenuItemIcon(lcIconBottom,buttonMenuMode);
                changePlayModeTips(buttonBottom);
                String temp = buttonMenuMode;
                buttonMenuMode = buttonBottom;
                buttonBottom = temp;
                leftCenterMenu.close(true);
            }
        });
    }

    //返回
    @Click(R.id.header_left_text)
    void clickBack(){
        // onDestroyView calls closeMenu again; calling it here as well dismisses the menu before
        // finish starts.
        closeMenu();
        finish();
    }

    @Override
    public void onDestroyView() {
        // The main button lives on the activity, so it is detached whenever this view goes away.
        closeMenu();
        super.onDestroyView();
    }


    //标题点击事件
    @Click(R.id.header_title)
    void clickTitle(){
        // The subclass override posts this dialog to the main-thread handler, so it appears after
        // this click handler returns.
        showErrorMessageDialog("测试用");

    }

    /**
     * 关闭悬浮菜单
     */
    public void closeMenu(){
        // An open menu is closed first, so its sub items are animated away before the main button
        // is detached.
        if (leftCenterMenu.isOpen()){
            leftCenterMenu.close(true);
        }
        leftCenterButton.detach();
    }

    @UiThread
    public void changeModeStatus(int modeStatus){}

    /**
     * 根据参数改变悬浮主按钮样式
     * @param buttonMode
     */
    private void changeMenuIcon(String buttonMode){

        // equals is called on the argument, so a null mode would throw; only the four constants
        // are passed here.
        if (buttonMode.equals(MODE_CLODMUSIC)){
            leftCenterButton.setBackgroundResource(R.mipmap.icon_cloud_check);
        }else if (buttonMode.equals(MODE_USB)){
            leftCenterButton.setBackgroundResource(R.mipmap.icon_usb_check);
        }else if (buttonMode.equals(MODE_LINEIN)){
            leftCenterButton.setBackgroundResource(R.mipmap.icon_linein_check);
        }else if (buttonMode.equals(MODE_BLUETOOTH)){
            leftCenterButton.setBackgroundResource(R.mipmap.icon_bluetooth_check);
        }


    }

    /**
     * 根据参数改变子菜单图标样式
     * @param imageView
     * @param buttonMenuMode
     */
    private void changeMenuItemIcon(ImageView imageView,String buttonMenuMode){


        // The parameter shadows the field of the same name. Callers pass the main button's mode
        // from before the swap, and the sub item takes it on as an unchecked icon.
        if (buttonMenuMode.equals(MODE_CLODMUSIC)){
            imageView.setImageResource(R.mipmap.icon_cloud_nocheck);
        }else if (buttonMenuMode.equals(MODE_USB)){
            imageView.setImageResource(R.mipmap.icon_usb_nocheck);
        }else if (buttonMenuMode.equals(MODE_LINEIN)){
            imageView.setImageResource(R.mipmap.icon_linein_nocheck);
        }else if (buttonMenuMode.equals(MODE_BLUETOOTH)){
            imageView.setImageResource(R.mipmap.icon_bluetooth_nocheck);
        }
    }


    /**
     * 根据模式改变播放模式提示
     * @param buttonMode
     */
    private void changePlayModeTips(String buttonMode){

        // Cloud clears the second tip and the image. Bluetooth keeps both tips but clears the
        // image. USB and line-in set both tips and an image.
        if (buttonMode.equals(MODE_CLODMUSIC)){
            mModeTopTips.setText(this.getResources().getText(R.string.playmode_text_cloud));
            mPalymodeTips1.setText(this.getResources().getText(R.string.playmode_cloud_tips1));
            mPalymodeTips2.setText("");
            mPalymodeTipsImage.setImageDrawable(null);

        }else if (buttonMode.equals(MODE_USB)) {
            mModeTopTips.setText(this.getResources().getText(R.string.playmode_text_usb));
            mPalymodeTips1.setText(this.getResources().getText(R.string.playmode_no_usb_tips1));
            mPalymodeTips2.setText(this.getResources().getText(R.string.playmode_no_usb_tips2));
            mPalymodeTipsImage.setImageResource(R.mipmap.new_img_tips_usb);

        }else if (buttonMode.equals(MODE_LINEIN)){
            mModeTopTips.setText(this.getResources().getText(R.string.playmode_text_linein));
            mPalymodeTips1.setText(this.getResources().getText(R.string.playmode_no_linein_tips1));
            mPalymodeTips2.setText(this.getResources().getText(R.string.playmode_no_linein_tips2));
            mPalymodeTipsImage.setImageResource(R.mipmap.new_img_tips_linein);

        }else if (buttonMode.equals(MODE_BLUETOOTH)){
            mModeTopTips.setText(this.getResources().getText(R.string.playmode_text_bluetooth));
            mPalymodeTips1.setText(this.getResources().getText(R.string.playmode_no_bluetooth_tips1));
            mPalymodeTips2.setText(this.getResources().getText(R.string.playmode_no_bluetooth_tips2));
            mPalymodeTipsImage.setImageDrawable(null);
        }
    }

}
