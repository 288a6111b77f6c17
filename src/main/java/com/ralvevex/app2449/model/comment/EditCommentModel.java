/*
 * An immutable request body pairing a comment id with replacement text, serialized by Gson as id
 * and text.
 */
package com.ralvevex.app2449.model.comment;

import com.google.gson.annotations.SerializedName;

public class EditCommentModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;

    public EditCommentModel(int id, String text) {
        mId = id;
        mText = text;
    }

    public int id() {
        return mId;
    }

    public String text() {
        return mText;
    }

    @Override
    public String toString() {
        // Example: id 5 with text "hi" gives "EditCommentModel, id<5>, text<hi>".
        return EditCommentModel.class.getSimpleName() + ", id<" + mId + ">, text<" + mText + ">";
    }

}
