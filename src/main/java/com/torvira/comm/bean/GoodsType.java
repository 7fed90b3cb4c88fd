package com.torvira.comm.bean;

import java.io.Serializable;

/**
 * 支付方式列表的一项。
 */
public class GoodsType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private int typeId;
    private boolean haveTop;
    private boolean kong;
    private boolean selected;
    private String price;

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setHaveTop(boolean haveTop) {
        this.haveTop = haveTop;
    }

    public void setKong(boolean kong) {
        this.kong = kong;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
