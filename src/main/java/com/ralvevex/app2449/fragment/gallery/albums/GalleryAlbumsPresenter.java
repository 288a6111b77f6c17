/*
 * Loads album pages for the albums view and keeps the id of the last album received as a paging
 * cursor. Each request is registered through addSubscription, and its success or error answer goes
 * to the matching view callback.
 */
package com.ralvevex.app2449.fragment.gallery.albums;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.gallery.Album;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import timber.log.Timber;

class GalleryAlbumsPresenter extends GalleryAlbumsContract.Presenter {

    private final GalleryAlbumsContract.View mView;
    private final MenuConfigStorage mMenuConfigStorage;
    private final RequestManager mRequestManager;

    /**
     * Null until a non-empty page arrives, then overwritten by every non-empty page, including a
     * refreshed first page.
     */
    private Integer mLastId;

    GalleryAlbumsPresenter(GalleryAlbumsContract.View view, MenuController menuController) {
        mView = view;
        mMenuConfigStorage = menuController.menuConfigStorage();
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestAlbumPaginationInfo(Integer categoryId, boolean isPagination) {
        Timber.d("requestAlbumPaginationInfo");

        // A first-page or refresh request sends no cursor, while a pagination request sends the
        // last album id seen. For example, after a page ending in id 42, the next request sends
        // 42.
        final Integer id = isPagination? mLastId: null;
        addSubscription(mRequestManager.getGalleryAlbums(id, categoryId, new ResponseSubscriber<PaginationResponse<Album>>() {
            @Override
            public void onSuccess(PaginationResponse<Album> paginationInfo) {
                Timber.d("requestAlbumPaginationInfo, onSuccess");

                final List<Album> albums = paginationInfo.getData();
                // An empty page leaves the cursor unchanged, so a later pagination request repeats
                // the previous cursor.
                if (!Utils.isEmpty(albums)) {
                    mLastId = albums.get(albums.size() - 1).getId();
                }
                mView.onAlbumsPaginationInfoRequestSuccess(paginationInfo, isPagination);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorCode400ResId, String errorMessage) {
                Timber.e("requestAlbumPaginationInfo, onError");
                // Only the resource id and the message reach the view; the exception itself is not
                // passed on.
                mView.onAlbumsPaginationInfoRequestError(errorCode400ResId, errorMessage);
            }
        }));
    }

    @Override
    public String serverTitle() {
        // Title of navigation item 4 from the stored menu config; the view uses its own string
        // when this is empty.
        return mMenuConfigStorage.findNavigationItemTitle(4);
    }
}
