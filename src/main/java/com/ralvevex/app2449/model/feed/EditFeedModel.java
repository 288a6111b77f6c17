/*
 * Holds an edited feed post's content (id, text, description, title flag, attachments and Open
 * Graph data) as a Gson-mapped object whose fields match the JSON keys in the annotations. Values
 * enter through the setters or through Gson. Only some fields are read back: description and
 * isWithTitle have setters but no getters. isWithTitle is a String here, while FeedModel keeps the
 * same key as a boolean.
 */
package com.ralvevex.app2449.model.feed;

import com.ralvevex.app2449.model.OpenGraph;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditFeedModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;
    @SerializedName("description")
    private String description;
    @SerializedName("isWithTitle")
    private String isWithTitle;

    public OpenGraph getOpenGraph() {
        return openGraph;
    }

    public void setOpenGraph(OpenGraph openGraph) {
        this.openGraph = openGraph;
    }

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;
    @SerializedName("openGraph")
    private OpenGraph openGraph;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String text() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsWithTitle(String isWithTitle) {
        this.isWithTitle = isWithTitle;
    }

    @Override
    public String toString() {
        // Lists every field, including those with no getter, so the whole state can be inspected
        // as text.
        return "EditFeedModel{" + "mId=" + mId + ", mText='" + mText + '\'' + ", description='" + description + '\'' + ", isWithTitle='" + isWithTitle + '\'' + ", attachments=" + mAttachments + ", openGraph=" + openGraph + '}';
    }
}
