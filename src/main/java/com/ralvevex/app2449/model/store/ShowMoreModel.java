/*
 * Search list entry that marks the place of a show-more item, carrying only the ShowMoreType given
 * at construction.
 */
package com.ralvevex.app2449.model.store;

import com.ralvevex.app2449.fragment.store.searchapp.ShowMoreType;

public class ShowMoreModel implements BaseSearchModel {

    private ShowMoreType mShowMoreType;

    public ShowMoreModel(ShowMoreType showMoreType) {
        mShowMoreType = showMoreType;
    }

    public ShowMoreType getShowMoreType() {
        return mShowMoreType;
    }
}
