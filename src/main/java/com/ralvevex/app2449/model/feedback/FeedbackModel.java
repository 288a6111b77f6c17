package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A set of feedback questions; typeOfShow 0 is shown before a purchase, 1 after it.
 */
public class FeedbackModel implements Serializable {

    /**
     * False when the key is absent, the default of a boolean field.
     */
    @SerializedName("isActive")
    private boolean mIsActive;
    /**
     * Kept as a raw int; this class does not restrict it to 0 or 1.
     */
    @SerializedName("typeOfShow")
    private int mTypeOfShow;
    @SerializedName("simpleQuestions")
    private List<SimpleQuestion> mSimpleQuestions;
    @SerializedName("radioQuestions")
    private List<RadioQuestion> mRadioQuestions;
    @SerializedName("emojiQuestions")
    private List<EmojiQuestion> mEmojiQuestions;

    public boolean isActive() {
        return mIsActive;
    }

    public int getTypeOfShow() {
        return mTypeOfShow;
    }

    /**
     * The three lists are never null: a missing list reads as empty.
     */
    public List<SimpleQuestion> getSimpleQuestions() {
        // Each empty list is new on each call and is not stored, so items added to it are lost.
        return mSimpleQuestions == null ? new ArrayList<>() : mSimpleQuestions;
    }

    public List<RadioQuestion> getRadioQuestions() {
        return mRadioQuestions == null ? new ArrayList<>() : mRadioQuestions;
    }

    public List<EmojiQuestion> getEmojiQuestions() {
        return mEmojiQuestions == null ? new ArrayList<>() : mEmojiQuestions;
    }
}
