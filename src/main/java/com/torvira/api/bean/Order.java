package com.torvira.api.bean;

import java.io.Serializable;

/**
 * 订单。
 */
public class Order implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
