/*
 * Search list entry carrying only a title text, given once in the constructor and read back with
 * getDelimiterText.
 */
package com.ralvevex.app2449.model.store;

public class SearchDelimiterModel implements BaseSearchModel {

    private String mSearchDelimiterTitle;

    public SearchDelimiterModel(String delimiterText) {
        mSearchDelimiterTitle = delimiterText;
    }

    public String getDelimiterText() {
        return mSearchDelimiterTitle;
    }
}
