// Stand-in for the Himalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model
// class with the fields and accessors the app uses; CommonRequest fills it from stubs/himalaya-data.json.
package com.ximalaya.ting.android.opensdk.model.category;

public class Category {
    private long id;
    private String categoryName;
    private String coverUrlLarge;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }
}
