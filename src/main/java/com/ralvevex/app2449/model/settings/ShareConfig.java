/*
 * Share settings read by Gson from the share object: an app value, URL patterns for products, feed
 * posts and events, and a replaceableKey string. The class only stores these strings through
 * getters and setters. It does no substitution itself, so filling a pattern with the key is left
 * to the code that reads them.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

public class ShareConfig {

    /**
     * Unlike other models in this package, these fields have no m prefix. The SerializedName keys
     * match the field names anyway.
     */
    @SerializedName("app")
    private String app;
    @SerializedName("productPattern")
    private String productPattern;
    @SerializedName("feedPattern")
    private String feedPattern;
    @SerializedName("eventPattern")
    private String eventPattern;
    /**
     * Any field whose key is missing stays null, and its getter returns null, so callers should
     * check before building a URL from it.
     */
    @SerializedName("replaceableKey")
    private String replaceableKey;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getProductPattern() {
        return productPattern;
    }

    public void setProductPattern(String productPattern) {
        this.productPattern = productPattern;
    }

    public String getFeedPattern() {
        return feedPattern;
    }

    public void setFeedPattern(String feedPattern) {
        this.feedPattern = feedPattern;
    }

    public String getEventPattern() {
        return eventPattern;
    }

    public void setEventPattern(String eventPattern) {
        this.eventPattern = eventPattern;
    }

    public String getReplaceableKey() {
        return replaceableKey;
    }

    public void setReplaceableKey(String replaceableKey) {
        this.replaceableKey = replaceableKey;
    }
}
