/*
 * Declares the callback through which a view receives a list of notifications, and the abstract
 * presenter the view calls to request that list.
 */
package com.ralvevex.app2449.fragment.history.mynotification;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.account.MyNotificationModel;

import java.util.List;

public interface MyNotificationContract {

    interface View {
        void onNotificationReceived(List<MyNotificationModel> notifications);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestMyNotificationList();

    }

}
