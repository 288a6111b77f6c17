package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A feedback question: its text; each kind adds its own id and answers.
 */
public abstract class BaseQuestion implements Serializable {

    /**
     * Shared by all question kinds; Gson fills it for every subclass.
     */
    @SerializedName("text")
    private String mText;

    public String getText() {
        return mText;
    }
}
