/*
 * Adds the simpleQuestionId key to the text inherited from BaseQuestion. Gson fills both fields
 * when a FeedbackModel is read.
 */
package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * A question answered with free text.
 */
public class SimpleQuestion extends BaseQuestion {

    @SerializedName("simpleQuestionId")
    private int mSimpleQuestionId;

    public int getSimpleQuestionId() {
        return mSimpleQuestionId;
    }
}
