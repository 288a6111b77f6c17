/*
 * Pairs a feed id with a reason code, both fixed at construction; with no getters, only Gson's
 * field mapping reads them.
 */
package com.ralvevex.app2449.model.feed;

import com.google.gson.annotations.SerializedName;

public class ReportModel {

    @SerializedName("feedId")
    private int mFeedId;
    @SerializedName("reason")
    private int mReason;

    public ReportModel(int feedId, int reason) {
        mFeedId = feedId;
        mReason = reason;
    }

}
