/*
 * Shares the serialized text field among new-comment request bodies.
 */
package com.ralvevex.app2449.model.comment.newcomment;

import com.google.gson.annotations.SerializedName;

public class BaseNewCommentModel {
    @SerializedName("text")
    protected String mText;
}
