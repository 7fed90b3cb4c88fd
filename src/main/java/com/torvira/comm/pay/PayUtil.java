/*
 * Static helpers for the pay screens: toasts, one shared progress dialog, an order converted to
 * the payment SDK's buy info, and a list of payment types parsed from a "name@id" string.
 * showProgressDialog and closeProgress share the single static ProgressDialog, so a show is reused
 * with a new message until a close drops it.
 */
package com.torvira.comm.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.nd.commplatform.entry.NdBuyInfo;
import com.torvira.api.bean.GoodsInfo;
import com.torvira.api.bean.Order;
import com.torvira.comm.bean.GoodsType;
import com.torvira.comm.util.InitResoures;

import java.util.ArrayList;

/**
 * 工具类
 */
public class PayUtil {
    /**
     * One dialog for the whole process; it is reused across calls and keeps the context it was
     * first built with until closeProgress sets it back to null.
     */
    private static ProgressDialog mProgress = null;
    private static String[] types;

    public static void showTip(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showTip(Context context, String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 关闭数据加载框
     */
    public static void closeProgress() {
        try {
            if (mProgress != null) {
                // Dismissing can throw if the owning window is already gone; the exception is
                // logged, and the dialog is nulled only after a successful dismiss.
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示数据加载框
     */
    public static void showProgressDialog(Context context, String message) {
        if (context == null || ((Activity) context).isFinishing()){
            return;
        }
        
        if (mProgress == null) {
            mProgress = new ProgressDialog(context);
            mProgress.setIndeterminate(true);
            mProgress.setCancelable(true);
            mProgress.setMessage(message);
        } else {
            mProgress.setMessage(message);
        }
        // Checked again so an already showing dialog is not shown twice and a finishing Activity
        // gets no window.
        if(!mProgress.isShowing() && !((Activity) context).isFinishing()){
            mProgress.show();
        }
    }

    /**
     * 创建诺迪康商品信息
     */
    public static NdBuyInfo creatBuyInfo(Order order, GoodsInfo info) {

        NdBuyInfo ndbuyInfo = new NdBuyInfo();

        ndbuyInfo.setSerial(order.getOrderId());
        ndbuyInfo.setProductId(String.valueOf(info.getGoodsId()));
        String price = info.getPrice();
        ndbuyInfo.setProductName(info.getName());
        // A null price becomes 0; otherwise the string is parsed, so "12.5" gives 12.5f, and the
        // original price is set to the same value.
        ndbuyInfo.setProductPrice(price == null ? 0 : Float.valueOf(price));
        ndbuyInfo.setCount(1);
        ndbuyInfo.setProductOrginalPrice(price != null ? Float.valueOf(price)
                : 0);
        return ndbuyInfo;
    }

    /**
     * 创建支付类型列表
     */
    public static ArrayList<GoodsType> createPayList(String paytypeStr) {
        ArrayList<GoodsType> list = new ArrayList<GoodsType>();
        if (paytypeStr != null) {
            // A string with no comma becomes a one-element array; when paytypeStr is null the
            // types array from the previous call is used.
            if (paytypeStr.indexOf(",") != -1) {
                types = paytypeStr.split(",");
            } else {
                types = new String[1];
                types[0] = paytypeStr;
            }
        }
        if (types != null) {
            int index = 0;
            boolean flag = true;
            int size = types.length;
            for (int i = 0; i < size; i++) {
                GoodsType gt = new GoodsType();
                // Each item is "type@id", so "a@1,b@2" gives types a and b with ids 1 and 2.
                String[] tmp = types[i].split("@");
                gt.setType(tmp[0]);
                gt.setTypeId(Integer.parseInt(tmp[1]));
                // Only the first item gets the top flag and starts selected.
                if (flag) {
                    gt.setHaveTop(true);
                    flag = false;
                } else {
                    gt.setHaveTop(false);
                }
                // index always equals i here, so only the last item is marked kong and every other
                // item is set false; with "a@1,b@2", a is false and b is true.
                if (index == size - 1) {
                    gt.setKong(true);
                } else if (index < size) {
                    gt.setKong(false);
                }
                if (i == 0) {
                    gt.setSelected(true);
                }
                // Every item shows the same price, taken from the currently checked goods, with
                // "￥" prefixed, or an error text when it is missing or empty.
                GoodsInfo goodsinfo = GoodsManager.getCheckedGoodsInfo();
                if (goodsinfo != null && goodsinfo.getPrice() != null && !goodsinfo.getPrice().equals("")) {
                    gt.setPrice("￥" + goodsinfo.getPrice());
                } else {
                    gt.setPrice("数据错误!");
                }

                index++;
                list.add(gt);
            }
            return list;
        }
        return list;
    }

    /**
     * 获取当前手机的分辨率宽
     */
    public static int getCurrWeith(Activity act) {
        WindowManager manager = (WindowManager) act
                .getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, read through the older getWidth() call.
        return manager.getDefaultDisplay().getWidth();
    }

    public static void UnInitInfos() {
        GoodsManager.UnInitInfos();
    }

    public static int getDate() {
        // Resource ids are looked up by name with type "string" through InitResoures.
        return InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_loading",
                "string");
    }

    public static int getDateFail() {
        return InitResoures.INSTANCE.findviewbystr("nskypayd_get_data_fail",
                "string");
    }
}
