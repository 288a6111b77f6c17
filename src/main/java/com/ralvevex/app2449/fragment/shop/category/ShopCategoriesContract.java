/*
 * Defines the two sides of the category screen: a view that receives a category list or an error
 * and also handles pull-to-refresh, and a presenter that loads categories for a parent id.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;

import java.util.List;

interface ShopCategoriesContract {
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        void onShopCategoriesRequestSuccess(List<ShopCategoryModel> catalogCategories);
        void onShopCategoriesRequestError(Integer errorCode, String message);
    }

    abstract class Presenter extends BasePresenter {
        /**
         * A null parentId asks for the root-level categories.
         */
        abstract void requestShopCategories(Integer parentId);
    }
}
