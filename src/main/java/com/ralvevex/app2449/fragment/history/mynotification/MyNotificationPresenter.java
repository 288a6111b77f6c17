/*
 * Answers the request for notifications with eleven entries from MyNotificationModel.createMocked.
 * It delivers them directly to the view on the same thread.
 */
package com.ralvevex.app2449.fragment.history.mynotification;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.model.account.MyNotificationModel;

import java.util.List;

import timber.log.Timber;

public class MyNotificationPresenter extends MyNotificationContract.Presenter {

    private final MyNotificationContract.View mView;
    private final RequestManager mRequestManager;

    MyNotificationPresenter(MyNotificationContract.View view, MenuController menuController) {
        mView = view;
        // The RequestManager is read from menuController at construction, so the controller must
        // not be null.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestMyNotificationList() {
        Timber.d("requestMyNotificationList");
        List<MyNotificationModel> notifications = MyNotificationModel.createMocked(11);
        // Synchronous delivery means the fragment's onNotificationReceived runs inside
        // requestMyNotificationList.
        mView.onNotificationReceived(notifications);
    }

}
