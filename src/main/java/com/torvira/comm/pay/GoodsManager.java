package com.torvira.comm.pay;

import com.torvira.api.bean.GoodsInfo;

/**
 * 当前选中的商品。
 */
public class GoodsManager {

    private static GoodsInfo checkedGoodsInfo;

    public static GoodsInfo getCheckedGoodsInfo() {
        return checkedGoodsInfo;
    }

    public static void UnInitInfos() {
        checkedGoodsInfo = null;
    }
}
