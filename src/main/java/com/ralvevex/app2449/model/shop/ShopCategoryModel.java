/*
 * A shop category read from JSON by Gson. isAnySubCategory tells whether opening the category
 * lists more categories or lists its products.
 */
package com.ralvevex.app2449.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop category; isAnySubCategory tells whether it opens more categories or its products.
 */
public class ShopCategoryModel implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("imageName")
    private String mImageName;
    /**
     * False when the key is absent from the JSON, because a Gson primitive field keeps its Java
     * default.
     */
    @SerializedName("isAnySubCategory")
    private boolean mIsAnySubCategory;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String imageName() {
        return mImageName;
    }

    public boolean isAnySubCategory() {
        return mIsAnySubCategory;
    }
}
