package com.ralvevex.app2449.model.shop;

import com.ralvevex.app2449.model.shop.productdetails.Option;

import java.util.List;

/**
 * One picker of the product details: an option name (e.g. "Size") and its values.
 */
public class DimensionsModel {

    private final int mId;
    private final String mTitle;
    private final List<Option> mOptions;

    /**
     * The given list is kept as it is, so later changes to it show through getOptions.
     */
    public DimensionsModel(int id, String title, List<Option> options) {
        mId = id;
        mTitle = title;
        mOptions = options;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<Option> getOptions() {
        return mOptions;
    }
}
