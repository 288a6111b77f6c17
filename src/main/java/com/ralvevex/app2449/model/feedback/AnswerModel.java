package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body that sends the answers of one feedback popup.
 */
public class AnswerModel {

    @SerializedName("questionAnswerBodies")
    private List<QuestionAnswerBody> mQuestionAnswerBodies;

    /**
     * Keeps the caller's list itself, so later changes to that list still reach the JSON.
     */
    public void setQuestionAnswerBodies(List<QuestionAnswerBody> questionAnswerBodies) {
        mQuestionAnswerBodies = questionAnswerBodies;
    }
}
