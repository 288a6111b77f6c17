/*
 * One instance is built for each answered question and sent in AnswerModel's list. Gson writes the
 * three fields, and the class has no getters.
 */
package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * One answer to one question, by one client.
 */
public class QuestionAnswerBody {

    @SerializedName("answer")
    private String mAnswer;
    @SerializedName("questionId")
    private int mQuestionId;
    @SerializedName("clientId")
    private int mClientId;

    public QuestionAnswerBody(String answer, int questionId, int clientId) {
        mAnswer = answer;
        mQuestionId = questionId;
        mClientId = clientId;
    }
}
