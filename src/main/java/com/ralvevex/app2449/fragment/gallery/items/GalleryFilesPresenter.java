/*
 * Requests pages of files for one album, passes each result or error to the view, and builds
 * layout sizes for a staggered list. It keeps no paging state: the caller passes albumId and
 * lastId on every request. isPagination is handed back unchanged so the view can decide how to
 * merge the page. Each request is registered through addSubscription, inherited from
 * BasePresenter.
 */
package com.ralvevex.app2449.fragment.gallery.items;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.util.MeasureUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class GalleryFilesPresenter extends GalleryFilesContract.Presenter {

    private final GalleryFilesContract.View mView;
    private final MenuConfigStorage mMenuConfigStorage;
    private final RequestManager mRequestManager;

    GalleryFilesPresenter(GalleryFilesContract.View view, MenuController menuController) {
        mView = view;
        mMenuConfigStorage = menuController.menuConfigStorage();
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestAlbumItems(Integer albumId, Integer lastId, Integer limit, boolean isPagination) {
        Timber.d("requestAlbumItems");
        // albumId, lastId and limit go unchanged to RequestManager.getGalleryAlbumItems.
        addSubscription(mRequestManager.getGalleryAlbumItems(albumId, lastId, limit, new ResponseSubscriber<PaginationResponse<AlbumFile>>() {

            @Override
            public void onSuccess(PaginationResponse<AlbumFile> paginationInfo) {
                Timber.d("getGalleryAlbumItems, onSuccess");
                // Unlike the albums presenter, this presenter stores no cursor from the response.
                mView.onAlbumFilesPaginationInfoRequestSuccess(paginationInfo, isPagination);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorCode400ResId, String errorMessage) {
                Timber.e("getGalleryAlbumItems, onError");
                mView.onRequestError(errorCode400ResId, errorMessage);
            }
        }));
    }

    @Override
    void requestAlbumAllItems(Integer albumId, Integer lastId, boolean isPagination) {
        Timber.d("requestAlbumItems");
        // Differs from requestAlbumItems only in the RequestManager method it calls and the
        // missing limit; both use the same view callbacks.
        addSubscription(mRequestManager.getGalleryAlbumAllItems(albumId, lastId, new ResponseSubscriber<PaginationResponse<AlbumFile>>() {
            @Override
            public void onSuccess(PaginationResponse<AlbumFile> paginationInfo) {
                Timber.d("getGalleryAlbumItems, onSuccess");
                mView.onAlbumFilesPaginationInfoRequestSuccess(paginationInfo, isPagination);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorCode400ResId, String errorMessage) {
                Timber.e("getGalleryAlbumItems, onError");
                mView.onRequestError(errorCode400ResId, errorMessage);
            }
        }));
    }

    @Override
    public String serverTitle() {
        // Uses the same navigation item 4 as the albums presenter, so both screens show the same
        // server title.
        return mMenuConfigStorage.findNavigationItemTitle(4);
    }

    @Override
    List<ViewGroup.LayoutParams> generateStaggeredItemSizes(Resources resources, int itemCount, int itemWidthPx) {
        // Builds one entry per item, each with the given width and its own height, so the list
        // length equals itemCount; a count of zero or less gives an empty list.
        List<ViewGroup.LayoutParams> layoutParams = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            // Each item gets a new height from a separate MeasureUtils.randomPxSize call, with 85
            // and 180 as arguments. For example, itemCount 3 and width 300 gives three params of
            // width 300, each with the height from its own call.
            int height = MeasureUtils.randomPxSize(resources, 85, 180);
            layoutParams.add(new ViewGroup.LayoutParams(itemWidthPx, height));
        }

        return layoutParams;
    }
}
