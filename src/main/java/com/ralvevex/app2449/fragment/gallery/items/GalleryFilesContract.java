/*
 * Defines the callbacks that the album items view receives and the operations that its presenter
 * offers. Both request methods report through the same success and error callbacks.
 * generateStaggeredItemSizes supplies layout sizes for each item.
 */
package com.ralvevex.app2449.fragment.gallery.items;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.gallery.AlbumFile;

import java.util.List;

interface GalleryFilesContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {

        void onAlbumFilesPaginationInfoRequestSuccess(PaginationResponse<AlbumFile> paginationInfo, boolean isPagination);
        void onRequestError(@StringRes Integer errorResId, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract String serverTitle();
        abstract List<ViewGroup.LayoutParams> generateStaggeredItemSizes(Resources resources, int itemCount, int itemWidthPx);
        /**
         * Unlike the albums contract, the caller supplies lastId itself, and only this variant
         * takes a limit.
         */
        abstract void requestAlbumItems(Integer albumId, Integer lastId, Integer limit, boolean isPagination);
        /**
         * Same as requestAlbumItems, but it takes no limit.
         */
        abstract void requestAlbumAllItems(Integer albumId, Integer lastId, boolean isPagination);
    }
}
