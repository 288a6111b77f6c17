/*
 * Declares the calls between the app search fragment and its presenter. The presenter loads
 * popular and recent searches, saves recent searches, installs or uninstalls apps by id, searches
 * the server and filters locally. It reports each outcome through the View callbacks.
 */
package com.ralvevex.app2449.fragment.store.searchapp;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.model.store.RecentlySearchAppModel;

import java.util.List;

public interface SearchAppContract {

    interface View {

        /**
         * The second step of the fragment's load chain; it runs after the popular list arrives.
         */
        void onGetPreviousListSuccess(RecentlySearchAppModel recentlySearchAppModel);

        void onGetPopularSearchListSuccess(List<App> popularSearchResult);

        /**
         * The code and message describe the failure; the fragment uses them only to find its
         * pending app.
         */
        void onInstallAppError(Integer intCode, String strMessage);

        void onInstallAppSuccess();

        void onUninstallAppError(Integer intCode, String strMessage);

        void onUninstallAppSuccess();

        void onGetPopularSearchListFail(Integer integer, String strMessage);

        /**
         * Remote results for a search; the fragment caches them and filters them by the full text.
         */
        void onGetSearchResultSuccess(List<App> searchAppResult);

        void onGetFilterResult(List<App>getFilterResult);
    }

    /**
     * Its methods are package-private and abstract, so only presenters in this package can
     * implement them.
     */
    abstract class Presenter extends BasePresenter {

        abstract void getPreviousSearchList();

        abstract void saveSearchResult(RecentlySearchAppModel recentlySearchAppModel);

        abstract void getPopularSearchList();

        abstract void installApp(int appId);

        abstract void unInstallApp(int appId);

        /**
         * The fragment passes the whole text when it is one character long; otherwise it passes
         * only the first character.
         */
        abstract void callSearchRequest(String charSequence);

        /**
         * Filters the given list by the text; the result comes back through onGetFilterResult.
         */
        abstract void filter(String text, List<App> items);

    }
}
