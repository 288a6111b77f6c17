/*
 * Couples an App with the DownloadableIconView passed alongside it, so a receiver gets both the
 * data model and that view object from one instance. Both references are final and are returned as
 * stored, without checks.
 */
package com.ralvevex.app2449.model.eventbus.store;

import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.view.DownloadableIconView;

public class InstallAppClickedEvent {

    private final App mSearchResultModel;
    private final DownloadableIconView mDownloadableIconView;

    public InstallAppClickedEvent(App model, DownloadableIconView downloadableIconView) {
        mSearchResultModel = model;
        mDownloadableIconView = downloadableIconView;
    }

    public App getApp() {
        return mSearchResultModel;
    }

    public DownloadableIconView downloadableIconView() {
        return mDownloadableIconView;
    }
}
