/*
 * Handles the fragment's request by building a list of three entries with
 * MyLoyaltyModel.createMocked. It hands the list straight back to the view on the calling thread.
 */
package com.ralvevex.app2449.fragment.history.myloyalty;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.model.account.MyLoyaltyModel;

import java.util.List;

import timber.log.Timber;

public class MyLoyaltyPresenter extends MyLoyaltyContract.Presenter {

    private final MyLoyaltyContract.View mView;
    private final RequestManager mRequestManager;

    MyLoyaltyPresenter(MyLoyaltyContract.View view, MenuController menuController) {
        mView = view;
        // menuController must be non-null here, because its RequestManager is read at
        // construction.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestMyLoyaltyList() {
        Timber.d("requestMyNotificationList");
        List<MyLoyaltyModel> loaylos = MyLoyaltyModel.createMocked(3);
        // The call is synchronous, so the fragment's onLoyaltyReceived runs before
        // requestMyLoyaltyList returns.
        mView.onLoyaltyReceived(loaylos);
    }

}
