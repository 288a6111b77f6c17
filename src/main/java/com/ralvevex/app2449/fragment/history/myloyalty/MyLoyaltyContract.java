/*
 * Pairs a view callback that receives a list of loyalty entries with an abstract presenter that
 * the fragment calls to request that list.
 */
package com.ralvevex.app2449.fragment.history.myloyalty;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.account.MyLoyaltyModel;

import java.util.List;

interface MyLoyaltyContract {

    interface View {
        void onLoyaltyReceived(List<MyLoyaltyModel> loyalty);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestMyLoyaltyList();

    }

}
