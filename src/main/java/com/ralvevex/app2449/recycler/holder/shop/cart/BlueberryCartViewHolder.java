/*
 * Cart row variant with a swipe layout, a remove button and a read-only picker that shows the
 * chosen dimension. onViewInflated finds these three views inside the base constructor, and
 * onViewBind resets and fills them for each bound product, then gives the counter style 0.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.view.View;
import android.widget.FrameLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.recycler.OnUpdateListener;
import com.ralvevex.app2449.util.ProductDimensionsHelper;
import com.ralvevex.app2449.view.ItemPickerView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryCartViewHolder extends BaseCartViewHolder {

    private SwipeLayout mSwipeLayout;
    private FrameLayout mRemoveIcon;
    private ItemPickerView mItemPicker;

    public BlueberryCartViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView, menuController, onUpdateListener);
    }

    @Override
    protected void onViewBind() {
        // Called on every bind so swipe state left from the previous product in a recycled row is
        // not carried over.
        mSwipeLayout.reset();
        // The lambda calls the base removal, which acts on whichever product is bound at click
        // time.
        mRemoveIcon.setOnClickListener(view -> onRemoveFromCartClicked());

        mCounterHorizontalView.setStyle(0);

        // The picker is filled only when a dimension was picked. Otherwise it is hidden.
        if (mProduct.isAnyDimension() && mProduct.pickedDimension() != null) {
            mItemPicker.setVisibility(View.VISIBLE);
            // Made not clickable and shown without its title, so it only displays the choice
            // already made.
            mItemPicker.setClickable(false);
            mItemPicker.setTitleVisibility(false);
            mItemPicker.setTitle(R.string.CHOOSE_CHARACTERISTIC);
            // The picker's models are built from the picked dimension's options; the third
            // argument is passed as null.
            mItemPicker.initPicker(mProduct,
                    ProductDimensionsHelper.getDimensionsModels(mProduct, mProduct.pickedDimension().getOptions()), null);
            mItemPicker.setupPickerMode(mMenuController.getShopTemplate());
            mItemPicker.updateAvailableValue(mProduct.pickedDimension().getOptions());
        } else {
            mItemPicker.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewInflated(View view) {
        // The view fields must stay without initializers. This method runs inside the base
        // constructor, before this class's field initializers, so even "= null" would overwrite
        // the views found here.
        mSwipeLayout = (SwipeLayout) view.findViewById(R.id.cart_product_swipe_layout);
        mRemoveIcon = (FrameLayout) view.findViewById(R.id.remove_from_cart_button);
        mItemPicker = (ItemPickerView) view.findViewById(R.id.cart_characteristic_picker);
    }
}
