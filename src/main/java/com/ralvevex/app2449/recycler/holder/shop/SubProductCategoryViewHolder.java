/*
 * Shows the name of a sub-product category in a list row. The constructor binds the views and
 * keeps the product and the MenuController it is given. bind stores the category and sets the
 * title text. The click handler registered for the numeric id is called through the binding class.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.ShopProductModel;
import com.ralvevex.app2449.model.shop.ShopSubProductsCategory;

import es.dmoral.toasty.R;

public class SubProductCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * The title id is resolved through the R class imported above from es.dmoral.toasty.
     */
    @BindView(R.id.title)
    TextView mTitleView;

    private final ShopProductModel mProduct;
    private final MenuController mMenuController;

    /**
     * Replaced on each bind call.
     */
    private ShopSubProductsCategory mCategory;

    public SubProductCategoryViewHolder(View itemView, ShopProductModel product, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mProduct = product;
        mMenuController = menuController;
    }

    public void bind(ShopSubProductsCategory category) {
        mCategory = category;
        mTitleView.setText(category.name());
    }

    @OnClick(2131297110)
    void onCategoryClicked() {
    }
}
