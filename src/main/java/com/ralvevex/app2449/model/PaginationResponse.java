/*
 * One page of typed items, read from the keys data and isLast. isLast tells the caller that no
 * further page follows.
 */
package com.ralvevex.app2449.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaginationResponse<T> {

    @SerializedName("isLast")
    private boolean mIsLast;

    @SerializedName("data")
    private List<T> mData;

    public PaginationResponse(){}

    public PaginationResponse(boolean isLast, List<T> data) {
        mIsLast = isLast;
        mData = data;
    }

    public boolean isLast() {
        return mIsLast;
    }

    public List<T> getData() {
        return mData;
    }
}
