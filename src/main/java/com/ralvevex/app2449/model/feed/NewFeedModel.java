/*
 * Collects the content of a post being created (text, media names, link, location, attachments and
 * Open Graph data) into a Gson-mapped object filled only through setters. Most fields have no
 * getter, and only the Open Graph data can be read back. id and isWithTitle are boxed, so they
 * stay null until set. By default Gson leaves null fields out of the JSON it writes.
 */
package com.ralvevex.app2449.model.feed;

import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.OpenGraph;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewFeedModel {

    /**
     * setText fills this field, which Gson writes under the key "title" rather than "text" as in
     * EditFeedModel.
     */
    @SerializedName("title")
    private String mText;
    @SerializedName("url")
    private String url;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("imageName")
    private String imageName;
    @SerializedName("id")
    private Integer id;
    @SerializedName("description")
    private String description;
    @SerializedName("isWithTitle")
    private Boolean isWithTitle;
    @SerializedName("openGraph")
    private OpenGraph mOpenGraph;
    @SerializedName("location")
    private Location location;
    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWithTitle(Boolean withTitle) {
        isWithTitle = withTitle;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public OpenGraph getOpenGraph() {
        return mOpenGraph;
    }

    public void setOpenGraph(OpenGraph openGraph) {
        mOpenGraph = openGraph;
    }

    @Override
    public String toString() {
        // Prints every field, because most have no getter to read them otherwise.
        return "NewFeedModel{" + "mText='" + mText + '\'' + ", url='" + url + '\'' + ", videoName='" + videoName + '\'' +
                ", imageName='" + imageName + '\'' + ", id=" + id + ", description='" + description + '\'' +
                ", isWithTitle=" + isWithTitle + ", attachments=" + mAttachments + ", location=" + location +
                ", mOpenGraph=" + mOpenGraph + '}';
    }

}
