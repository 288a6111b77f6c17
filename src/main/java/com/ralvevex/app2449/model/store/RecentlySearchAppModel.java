/*
 * Holds the list of recently searched apps; the list is null until setRecentlySearches is called
 * and is then returned as given.
 */
package com.ralvevex.app2449.model.store;

import java.util.List;

public class RecentlySearchAppModel {
    private List<App> mRecentlySearches;

    public List<App> getRecentlySearches() {
        return mRecentlySearches;
    }

    public void setRecentlySearches(List<App> recentlySearches) {
        mRecentlySearches = recentlySearches;
    }
}
