package com.ralvevex.app2449.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by choosing one emoji picture; the chosen variant's value is sent.
 */
public class EmojiQuestion extends BaseQuestion {

    @SerializedName("emojiQuestionId")
    private int mEmojiQuestionId;
    @SerializedName("variants")
    private List<Variant> mVariants;

    public int getEmojiQuestionId() {
        return mEmojiQuestionId;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Variant> getVariants() {
        // The empty list is new on each call and is not stored.
        return mVariants == null ? new ArrayList<>() : mVariants;
    }

    /**
     * One emoji: its picture and the value sent as the answer.
     */
    public static class Variant implements Serializable {

        @SerializedName("imageName")
        private String mImageName;
        /**
         * A string, not a number; this value is what gets sent as the answer.
         */
        @SerializedName("value")
        private String mValue;

        public String getImageName() {
            return mImageName;
        }

        public String getValue() {
            return mValue;
        }
    }
}
