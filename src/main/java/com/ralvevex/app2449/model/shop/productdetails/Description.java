/*
 * One titled section of a product description, filled from the JSON keys title and text. Either
 * value is null when its key is absent.
 */
package com.ralvevex.app2449.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One titled section of a product's description.
 */
public class Description implements Serializable {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("text")
    private String mText;

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }
}
