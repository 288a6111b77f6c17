package com.ralvevex.app2449.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Link preview of a post, built from a page's og: tags or read from the server.
 */
public class OpenGraph implements Serializable {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("image")
    private String mImage;
    @SerializedName("url")
    private String mUrl;

    /**
     * No-argument form, for filling the fields from JSON through their SerializedName keys.
     */
    public OpenGraph() {
    }

    /**
     * Takes the tags by their full names (og:title, og:description, og:image, og:url).
     */
    public OpenGraph(Map<String, String> tags) {
        mTitle = tags.get("og:title");
        mDescription = tags.get("og:description");
        mImage = tags.get("og:image");
        mUrl = tags.get("og:url");
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public String getUrl() {
        return mUrl;
    }
}
