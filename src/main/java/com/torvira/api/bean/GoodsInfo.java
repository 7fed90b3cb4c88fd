package com.torvira.api.bean;

import java.io.Serializable;

/**
 * 商品信息。
 */
public class GoodsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int goodsId;
    private String name;
    private String price;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
