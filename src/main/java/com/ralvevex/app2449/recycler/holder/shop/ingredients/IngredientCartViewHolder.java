/*
 * Displays one component in a cart row with its name, picture and price, and lets the row's remove
 * button announce a removal over EventBus. The constructor binds the views and attaches the remove
 * listener only when an event builder is supplied. bind stores the component that the listener
 * later reads, so a row must be bound before its button is pressed. Price display depends on the
 * menu controller's currency and app settings.
 */
package com.ralvevex.app2449.recycler.holder.shop.ingredients;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;

public class IngredientCartViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;

    @BindView(R.id.subproduct_photo)
    ImageView mPhotoView;

    @BindView(R.id.subproduct_title)
    TextView mTitleView;

    @BindView(R.id.subproduct_price)
    TextView mPriceView;

    @BindString(R.string.FREE)
    String mStrFree;

    private Component mComponent;

    public IngredientCartViewHolder(View parent, MenuController menuController, final CartComponentRemovedEvent.Builder eventBuilder) {
        super(parent);
        ButterKnife.bind(this, parent);

        // With a null builder no listener is set, and the remove button does nothing.
        if (eventBuilder != null) {
            final View.OnClickListener clickListener = (View v) -> {
                // mComponent is read at click time, so a recycled holder reports the component
                // bound last; the same builder is reused for every click.
                eventBuilder.setSubProduct(mComponent);
                EventBus.getDefault().post(eventBuilder.build());
            };
            parent.findViewById(R.id.remove_from_cart_button).setOnClickListener(clickListener);
        }

        mMenuController = menuController;
    }

    public void bind(Component component) {
        mComponent = component;
        mTitleView.setText(component.getProductName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(component.productPicture(), R.drawable.product_default, mPhotoView);

        Currency currency = mMenuController.getCurrency();
        // Prices are hidden when settings say so or when no currency is available, so the
        // formatter is never reached with a null currency.
        boolean hiddenPrices = mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null;
        if (hiddenPrices) {
            mPriceView.setVisibility(View.GONE);
        } else {
            mPriceView.setText(mPriceView.getContext().getString(R.string.SUB_PRODUCT_PRICE, PriceFormatter.format(currency, component), component.getTotalQuantity()));
        }
    }

}
