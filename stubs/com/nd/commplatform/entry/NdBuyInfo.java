// Stand-in for the 91 platform payment SDK (com.nd.commplatform), which no registry serves: the order
// description com/torvira/comm/pay/PayUtil builds. No billing service exists here, so nothing it
// describes is ever paid.
package com.nd.commplatform.entry;

public class NdBuyInfo {
    private String serial;
    private String productId;
    private String productName;
    private float productPrice;
    private float productOrginalPrice;
    private int count;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductOrginalPrice(float productOrginalPrice) {
        this.productOrginalPrice = productOrginalPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
