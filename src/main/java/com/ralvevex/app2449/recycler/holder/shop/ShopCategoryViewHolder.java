/*
 * Shows one shop category in a list row and opens that category when the row is tapped. The
 * constructor binds the views and keeps the MenuController. bind sets the title and starts an
 * image download into the preview. The click handler navigates with the category stored by the
 * most recent bind, so bind must run before a click is handled.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;

public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_title)
    TextView mTitle;

    @BindView(R.id.category_preview)
    ImageView mCategoryPreview;

    private final MenuController mMenuController;

    /**
     * Holds the last category passed to bind. Because the click handler reads it, recycling the
     * holder for another row also changes where a click navigates.
     */
    private ShopCategoryModel mCategory;

    public ShopCategoryViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(ShopCategoryModel category) {
        mCategory = category;
        mTitle.setText(category.name());
        // The download goes through the controller's shared downloader, with the preview view as
        // its target.
        mMenuController.getImageDownloader().downloadArtyGeekImage(category.imageName(),
                mCategoryPreview);
    }

    @OnClick(R.id.shop_category_item_root)
    void onCategoryClicked() {
        mMenuController.getNavigationController().goShopCategory(mCategory);
    }
}
