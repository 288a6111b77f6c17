package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a radio question; its text is the answer sent.
 */
public class RadioButtonModel implements Serializable {

    /**
     * Serializable because RadioQuestion, through BaseQuestion, is serializable and holds a list
     * of these.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
