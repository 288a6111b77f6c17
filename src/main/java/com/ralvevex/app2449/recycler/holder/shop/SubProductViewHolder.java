/*
 * Shows one component of a product in a list row, with a counter for how many to select, and keeps
 * the component's free and paid selected counts in step with that counter. bind fills the title,
 * photo and price. Unless prices are hidden or there is no currency, bind then sets the counter's
 * limit and starting value and registers this holder as its listener. Each counter step goes
 * through onCounterChanged, which adjusts the counts through setSelectedQuantity and posts an
 * UpdateFreeCounterEvent on the default EventBus carrying the component's updated total quantity.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.UpdateFreeCounterEvent;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.view.BaseIntCounterView;

import org.greenrobot.eventbus.EventBus;

public class SubProductViewHolder extends RecyclerView.ViewHolder implements BaseIntCounterView.OnCounterChangedListener {

    private final ProductModel mProduct;

    @BindView(R.id.subproduct_title)
    TextView mTitleView;

    @BindView(R.id.subproduct_price)
    TextView mPriceView;

    @BindView(R.id.subproduct_photo)
    ImageView mPhotoView;

    @BindView(R.id.quantity_picker)
    BaseIntCounterView mQuantityView;

    @BindString(R.string.FREE)
    String mStrFree;

    @BindColor(R.color.text_dark_blue_grey)
    int mSubProductPriceColor;

    @BindColor(R.color.color_subproduct_free)
    int mSubproductFreeColor;

    private final MenuController mMenuController;

    private Component mSubProduct;

    /**
     * Number of free components for the product, read once at construction.
     */
    private int numberOfFree;

    public SubProductViewHolder(View itemView, ProductModel product, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mProduct = product;
        numberOfFree = product.getNumberOfFreeComponents();
        mMenuController = menuController;
    }

    public void bind(Component subProduct) {
        mSubProduct = subProduct;
        mTitleView.setText(subProduct.getProductName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(mSubProduct.productPicture(),
                R.drawable.ic_blueberry_placeholder, mPhotoView);
        Currency currency = mMenuController.getCurrency();
        // Prices are hidden by the app setting or when no currency is known. In that case this
        // call neither configures the counter nor registers this holder as its listener.
        boolean hidePrice = mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null;
        if (hidePrice) {
            mPriceView.setVisibility(View.GONE);
        } else {
            // Both branches set the colour as well as the text, because a recycled row may still
            // carry the other state from an earlier bind.
            if (subProduct.isFree(mMenuController.getCurrency().id())) {
                mPriceView.setTextColor(mSubproductFreeColor);
                mPriceView.setText(mStrFree);
            } else {
                mPriceView.setTextColor(mSubProductPriceColor);
                mPriceView.setText(PriceFormatter.format(currency, mSubProduct));
            }
            // The counter's maximum comes from the component quantity and its start value from the
            // total already selected, so binding the row again restores earlier selections.
            mQuantityView.setMaxNumber(subProduct.getComponentQuantity());
            mQuantityView.setCounter(subProduct.getTotalQuantity());
            mQuantityView.setOnCounterChangedListener(this);
        }
    }

    @Override
    public void onCounterChanged(int change) {
        // Starts from whichever count applies to this component: the free count when the product
        // has free components and this component is free, otherwise the paid count.
        int selectedQuantity = getSelectedQuantity();
        UpdateFreeCounterEvent event = null;
        switch (change) {
            case +1:
                selectedQuantity++;
                event = new UpdateFreeCounterEvent(+1);
                break;
            case -1:
                selectedQuantity--;
                event = new UpdateFreeCounterEvent(-1);
                break;
        }
        // Clamped so that a decrement from zero yields 0. For +1 the value is used only when the
        // step goes into the free count.
        if (selectedQuantity < 0) {
            selectedQuantity = 0;
        }
        setSelectedQuantity(selectedQuantity, change);
        // The total is read after setSelectedQuantity has run, so the event carries the updated
        // figure.
        event.setFreeCount(mSubProduct.getTotalQuantity());
        EventBus.getDefault().post(event);
    }

    private void setSelectedQuantity(int quantity, int change) {
        switch (change) {
            case -1 :
                // On a decrement, the counter view's value decides which count shrinks. For
                // example, with 3 free components, a counter value of 2 lowers the free count by
                // one, while a value of 3 or more lowers the paid count.
                if (mQuantityView.getCounter() < mProduct.getNumberOfFreeComponents()) {
                    mSubProduct.setSelectedFreeCount(mSubProduct.getSelectedFreeCount() - 1);
                } else {
                    mSubProduct.setSelectedNotFreeCount(mSubProduct.getSelectedNotFreeCount() - 1);
                }
                break;
            case +1:
                // While free slots remain, an increment sets the free count to the computed
                // quantity rather than adding one to it. Otherwise the paid count grows by one.
                if (isUpdateFreeCounter()) {
                    mSubProduct.setSelectedFreeCount(quantity);
                } else {
                    mSubProduct.setSelectedNotFreeCount(mSubProduct.getSelectedNotFreeCount() + 1);
                }
                break;
        }
    }

    private boolean isUpdateFreeCounter() {
        int numberOfFreeComponents = mProduct.getNumberOfFreeComponents();
        // True only if the product offers free components and this component's total is still
        // below that number. For example, with 2 allowed, a total of 1 gives true and a total of 2
        // gives false.
        return numberOfFreeComponents > 0 && mSubProduct.getTotalQuantity() < numberOfFreeComponents;
    }

    private int getSelectedQuantity() {
        int quantity;
        int freeComponents = mProduct.getNumberOfFreeComponents();
        if (freeComponents > 0 && mSubProduct.isFree(mMenuController.getCurrency().id())) {
            quantity = mSubProduct.getSelectedFreeCount();
        } else {
            quantity = mSubProduct.getSelectedNotFreeCount();
        }
        return quantity;
    }
}
