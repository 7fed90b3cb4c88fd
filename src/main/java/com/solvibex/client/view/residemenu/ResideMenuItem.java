/*
 * A side-menu row that inflates one of four layouts into itself, chosen by the constructor: the
 * regular item layout through initViews, the title layout with a circular image through
 * initTitleViews, the shutdown-timer layout through initShutDomView, or the volume layout through
 * initVolume. Only the view fields of the inflated layout are looked up and the rest stay null.
 * Each setter or getter therefore works only on rows built with the matching layout. The type
 * constants decide which parts of the regular layout are hidden or shown.
 */
package com.solvibex.client.view.residemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvibex.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

//侧滑条目
public class ResideMenuItem extends LinearLayout {

    /*
     *  类型
     */
    public static final int TITLE_ITEM = 0;
    /**
     * Type codes for the type-taking constructors. A code that a constructor does not test for
     * leaves the row without any layout.
     */
    public static final int ORDINARY_ITEM = 1;
    public static final int SETTING_ITEM = 2;
    public static final int DEVICE_ITEM = 3;
    public static final int HOMEPAGE_ITEM = 4;

    private SeekBar mseekBar;
    private LinearLayout sd_ll_isopen;
    private TextView sd_tv_open;
    private TextView tv_link;
    private SeekBar mVolumeSB;

    private Context context;

    /** icon自定义ImageView */
    private ImageView iv_icon;
    /** title文字 */
    private TextView tv_title;
    /** icon的left自定义View */
    private View iv_left_icon;


    /** 主页标题 */
    private CircleImageView title_icon;
    private TextView title_text;
    private LinearLayout viewSideListitem;

    private TextView tv_title_tips;

    /**定时关机时间 */
    private TextView sd_tv_time;
    private TextView timea;

    /**
     * Regular layout, with icon and title left as the layout defines them.
     */
    public ResideMenuItem(Context context) {
        super(context);
        initViews(context);
    }

    public ResideMenuItem(Context context, int icon, int title) {
        super(context);
        initViews(context);
        iv_icon.setImageResource(icon);
        tv_title.setText(title);
    }

    /**
     * The icon (title_icon or iv_icon) is hidden for each handled type. SETTING_ITEM and
     * HOMEPAGE_ITEM also hide the left vertical line, while ORDINARY_ITEM keeps it. DEVICE_ITEM is
     * not handled here and inflates nothing.
     */
    public ResideMenuItem(Context context, String title, int type) {
        super(context);
        if(type == TITLE_ITEM){
            initTitleViews(context);
            title_icon.setVisibility(View.GONE);
            title_text.setText(title);
        }
        if(type == SETTING_ITEM){
            initViews(context);
            iv_icon.setVisibility(View.GONE);
            tv_title.setText(title);
            iv_left_icon.setVisibility(View.GONE);// 左侧竖线条，隐藏菜单条上方
        }
        if(type == ORDINARY_ITEM){
            initViews(context);
            iv_icon.setVisibility(View.GONE);
            tv_title.setText(title);
        }
        if(type == HOMEPAGE_ITEM){
            initViews(context);
            iv_icon.setVisibility(View.GONE);
            tv_title.setText(title);
            iv_left_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Like the constructor above but with the icon shown. DEVICE_ITEM also shows the tips text and
     * the link view and hides the left line. HOMEPAGE_ITEM is not handled here, and titleTips is
     * applied only for DEVICE_ITEM.
     */
    public ResideMenuItem(Context context, int icon, String title, String titleTips, int type) {
        super(context);
        if(type == TITLE_ITEM){
            initTitleViews(context);
            title_icon.setImageResource(icon);
            title_text.setText(title);
        }
        if(type == SETTING_ITEM){
            initViews(context);
            iv_icon.setImageResource(icon);
            tv_title.setText(title);
            iv_left_icon.setVisibility(View.GONE);// 左侧竖线条，隐藏菜单条上方
        }
        if(type == ORDINARY_ITEM){
            initViews(context);
            iv_icon.setImageResource(icon);
            tv_title.setText(title);
        }
        if(type == DEVICE_ITEM){
            initViews(context);
            tv_title_tips.setVisibility(VISIBLE);
            tv_link.setVisibility(VISIBLE);
            iv_icon.setImageResource(icon);
            tv_title.setText(title);
            tv_title_tips.setText(titleTips);
            iv_left_icon.setVisibility(View.GONE);// 左侧竖线条，隐藏菜单条上方
        }
    }

    /**
     * Shutdown-timer layout: the icon resource is set and then hidden, and time fills the time
     * label.
     */
    public ResideMenuItem(Context context, int icon, String title, String time) {
        super(context);
        initShutDomView(context);
        iv_icon.setImageResource(icon);
        iv_icon.setVisibility(View.GONE);
        tv_title.setText(title);
        sd_tv_time.setText(time);
    }

    /**
     * Volume layout, in which only mVolumeSB is looked up, so the title and icon setters cannot be
     * used on this row.
     */
    public ResideMenuItem(Context context,String title) {
        super(context);
        initVolume(context);
    }

    private void initVolume(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_volume, this);
        
        mVolumeSB = (SeekBar)findViewById(R.id.music_sound_sb);

    }

    /**
     * Null unless the row was built with the regular layout.
     */
    public TextView getTv_link() {
        return tv_link;
    }
    
    /**
     * Null unless the volume constructor ran or setmVolumeSB supplied a bar.
     */
    public SeekBar getmVolumeSB() {
        return mVolumeSB == null ? null : mVolumeSB;
    }

    /**
     * Replaces only the field; the bar inside the inflated layout stays where it is.
     */
    public void setmVolumeSB(SeekBar mVolumeSB) {
        this.mVolumeSB = mVolumeSB;
    }

    private void initShutDomView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_residemenu_shutdown_item, this);

        sd_ll_isopen = (LinearLayout) findViewById(R.id.sd_ll_isopen);
        sd_tv_open = (TextView) findViewById(R.id.sd_tv_open);

        // Fills the same iv_icon, tv_title and iv_left_icon fields as the regular layout, so
        // setIcon and setTitle also work on timer rows.
        iv_icon = (ImageView) findViewById(R.id.sd_iv_icon);
        tv_title = (TextView) findViewById(R.id.sd_tv_title);
        sd_tv_time = (TextView) findViewById(R.id.sd_tv_time);
        iv_left_icon = findViewById(R.id.sd_iv_left_icon);// 左侧竖线条
        viewSideListitem = (LinearLayout) findViewById(R.id.view_side_listitem);
        mseekBar = (SeekBar) findViewById(R.id.seekBar);

    }

    /**
     * 设置菜单的布局及各控件
     *
     * @param context
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to the row, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.view_residemenu_item, this);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_link = (TextView) findViewById(R.id.tv_link);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_tips = (TextView) findViewById(R.id.tv_title_tips);
        iv_left_icon = findViewById(R.id.iv_left_icon);// 左侧竖线条
    }

    private void initHomePage(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_residemenu_titleitem, this);
        title_icon = (CircleImageView)findViewById(R.id.left_menu_title_image);
        title_icon.setBorderColor(0);
        title_text = (TextView)findViewById(R.id.left_menu_title_text);
    }

    private void initTitleViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_residemenu_titleitem, this);
        title_icon = (CircleImageView)findViewById(R.id.left_menu_title_image);
        // Border color 0 is fully transparent as an ARGB color int.
        title_icon.setBorderColor(0);
        title_text = (TextView)findViewById(R.id.left_menu_title_text);
    }


    /**
     * Picasso loads the image asynchronously into the circular title image; this is only valid on
     * title rows.
     */
    public void setTitleItemIcon(Context context, String url) {
        Picasso.with(context).load(url).into(title_icon);
    }

    public void setTitleItemText(String name) {
        title_text.setText(name);
    }

    /**
     * 设置Item的图标
     *
     * @param icon
     */
    public void setIcon(int icon) {
        // Works on regular and shutdown-timer rows, which both look up iv_icon.
        iv_icon.setImageResource(icon);
    }

    /**
     * 设置Item的文字
     * @param title
     */
    public void setTitle(int title) {
        // title is a string resource id; use the String overload for literal text.
        tv_title.setText(title);
    }

    /**
     * 设置Item的文字
     *
     * @param title
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

}
