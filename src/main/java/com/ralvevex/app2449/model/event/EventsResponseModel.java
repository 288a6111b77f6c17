package com.ralvevex.app2449.model.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of events; isLast tells that no more pages follow.
 */
public class EventsResponseModel {

    @SerializedName("data")
    private List<Event> mData;
    /**
     * False when the key is absent, the default of a boolean field.
     */
    @SerializedName("isLast")
    private boolean mIsLast;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Event> getData() {
        // The empty list is new on each call and is not stored.
        return mData == null ? new ArrayList<>() : mData;
    }

    public boolean isLast() {
        return mIsLast;
    }
}
