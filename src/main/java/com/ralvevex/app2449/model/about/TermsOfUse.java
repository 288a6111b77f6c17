/*
 * Terms of use as nested in AppDetailsModel: a file name and a text, both read from JSON keys and
 * both settable, though AppDetailsModel exposes only the text.
 */
package com.ralvevex.app2449.model.about;

import com.google.gson.annotations.SerializedName;

public class TermsOfUse {

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("text")
    private String mText;

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }
}
