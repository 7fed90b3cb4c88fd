package com.selvanix.sdk.entities;

import java.io.Serializable;

public class RadioCategoryNew implements Serializable {
    private int categoryId;
    private String categoryName;
    private String categoryType;
    private String radioLogo;
    private String radioName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getRadioLogo() {
        return radioLogo;
    }

    public void setRadioLogo(String radioLogo) {
        this.radioLogo = radioLogo;
    }

    public String getRadioName() {
        return radioName;
    }
}
