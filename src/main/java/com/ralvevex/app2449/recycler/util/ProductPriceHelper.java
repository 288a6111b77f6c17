/*
 * Writes product prices into list rows and detail screens in a chosen currency. Each public entry
 * decides whether the price comes from the product or from a dimension, and whether a discount
 * applies. It then hands off to updatePrice, which hides the old-price view and shows the plain
 * price, or to updateDiscountPrice, which shows the original price struck through beside the
 * discounted one. getValidCurrency works out which currency to use from the menu controller's
 * current currency and the configured list.
 */
package com.ralvevex.app2449.recycler.util;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.Priceable;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.Discountable;
import com.ralvevex.app2449.model.shop.productdetails.BaseProductModel;
import com.ralvevex.app2449.model.shop.productdetails.Dimension;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

public class ProductPriceHelper {

    public static void showListProductPrices(boolean hidePrice, 
                                             BaseProductModel productModel,
                                             Currency currency, 
                                             @Nullable TextView priceFromView, 
                                             TextView productPriceView, 
                                             TextView productOldPriceView) {
        // hidePrice hides only the main price view, and it returns before the optional views are
        // touched.
        if (hidePrice) {
            productPriceView.setVisibility(View.GONE);
            return;
        }
        // For a product with dimensions, the list shows a "from" price: the cheapest dimension's
        // price in this currency, with no old price and no discount check.
        if (productModel.isAnyDimension()) {
            if (priceFromView != null) priceFromView.setVisibility(View.VISIBLE);
            if (productOldPriceView != null) productOldPriceView.setVisibility(View.GONE);
            Dimension dim = productModel.lowestPriceDimension(currency.id(), 
                                                                productModel.getDimensions());
            productPriceView.setText(PriceFormatter.format(currency, dim.price(currency.id())));
        } else {
            if (priceFromView != null) priceFromView.setVisibility(View.GONE);
            if (productModel.isDiscount()) {
                updateDiscountPrice(productOldPriceView, productPriceView, currency, productModel, productModel);
            } else {
                updatePrice(productOldPriceView, productPriceView, currency, productModel);
            }
        }
    }

    /**
     * A product without dimensions, or a null currentDimension, falls back to the product's own
     * price and discount. Otherwise the selected dimension's price and discount are shown.
     */
    public static void initPriceProductDetails(boolean hidePrice,
                                               ProductModel product, 
                                               Currency currency, 
                                               Dimension currentDimension, 
                                               TextView mProductPrice, 
                                               TextView mProductOldPrice) {
        if (hidePrice) {
            mProductPrice.setVisibility(View.GONE);
            return;
        }
        if (!product.isAnyDimension() || currentDimension == null) {
            if (product.isDiscount()) {
                updateDiscountPrice(mProductOldPrice, mProductPrice, currency, product, product);
            } else {
                updatePrice(mProductOldPrice, mProductPrice, currency, product);
            }
        } else {
            if (currentDimension.isDiscount()) {
                updateDiscountPrice(mProductOldPrice, mProductPrice, currency, currentDimension, currentDimension);
            } else {
                updatePrice(mProductOldPrice, mProductPrice, currency, currentDimension);
            }
        }
    }

    /**
     * Resolves the currency from the menu controller. It passes no dimension, so the product-level
     * price is always shown.
     */
    public static void initPriceProductDetails(boolean hidePrice,
                                               ProductModel product,
                                               MenuController menuController,
                                               TextView productPriceView,
                                               TextView productOldPriceView) {
        Currency currency = getValidCurrency(menuController);

        initPriceProductDetails(hidePrice, product, currency, null, productPriceView, productOldPriceView);
    }

    /**
     * Returns the current currency if its id appears in the available list, otherwise the first
     * available one. It returns null when Utils.isEmpty reports the list empty. For example, with
     * current id 3, available ids [1, 2] give currency 1, while [1, 3] give the current currency.
     */
    public static Currency getValidCurrency(MenuController menuController) {
        Currency currentCurrency = menuController.getCurrency();
        List<Currency> ourCurrencies = menuController.appConfigStorage().availableCurrencies();

        if (!Utils.isEmpty(ourCurrencies)) {
            // check if current currencyId is supported, return first if not
            boolean containsCurrency = false;
            for (Currency currency : ourCurrencies) {
                // Matching is by id only, so a different Currency object with the same id still
                // counts as supported.
                if (currency.id() == currentCurrency.id()) {
                    containsCurrency = true;
                    break;
                }
            }
            if (containsCurrency) {
                return currentCurrency;
            } else {
                // first currency if current one is not supported
                return ourCurrencies.get(0);
            }
        }
        return null;
    }

    private static void updatePrice(TextView productOldPriceView, 
                                   TextView productPriceView, 
                                   Currency currency, 
                                   Priceable source) {
        if (productOldPriceView != null) {
            productOldPriceView.setVisibility(View.GONE);
        }
        productPriceView.setText(PriceFormatter.format(currency, source.price(currency.id())));
    }

    private static void updateDiscountPrice(@Nullable TextView productOldPriceView, 
                                            TextView priceView, 
                                            Currency currency, 
                                            Priceable originalSource, 
                                            Discountable discountSource) {
        if (productOldPriceView != null) {
            productOldPriceView.setVisibility(View.VISIBLE);
            // OR-ing the flag keeps the view's other paint flags. The strike-through stays set on
            // later binds; updatePrice only hides the view.
            productOldPriceView.setPaintFlags(productOldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productOldPriceView.setText(PriceFormatter.format(currency, originalSource.price(currency.id())));
        }
        priceView.setText(PriceFormatter.format(currency, discountSource.discountedPrice(currency.id())));
    }
}
