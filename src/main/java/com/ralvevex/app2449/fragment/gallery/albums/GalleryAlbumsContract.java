/*
 * Pairs the albums screen's view callbacks with its presenter's operations. The View doubles as a
 * swipe-refresh listener and a drawer option, and the Presenter extends BasePresenter, which
 * provides addSubscription.
 */
package com.ralvevex.app2449.fragment.gallery.albums;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.gallery.Album;

interface GalleryAlbumsContract {

    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {

        void onAlbumsPaginationInfoRequestSuccess(PaginationResponse<Album> paginationInfo, boolean isPagination);
        void onAlbumsPaginationInfoRequestError(@StringRes Integer errorResId, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract String serverTitle();
        /**
         * categoryId is forwarded to the request, and isPagination comes back unchanged in the
         * success callback.
         */
        abstract void requestAlbumPaginationInfo(Integer categoryId, boolean isPagination);
    }
}
