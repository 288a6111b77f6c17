/*
 * Formats prices as the currency symbol followed by the amount with two decimals, using the
 * device's default locale for the decimal separator. Each overload takes the price for the
 * currency's id from a model, and returns an empty string when no currency is given.
 */
package com.ralvevex.app2449.util;

import com.ralvevex.app2449.model.Priceable;
import com.ralvevex.app2449.model.TotalPriceable;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.Discountable;

import java.util.Locale;

public class PriceFormatter {

    private static final String PRICE_FORMAT = "%.2f";

    public static String format(Currency currency, Priceable priceable) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, priceable.price(currency.id())) : "";
    }

    public static String format(Currency currency, Discountable discountable) {
        // A null discountable also yields an empty string here, unlike in the other overloads.
        return isCurrencyValid(currency) && discountable != null ?
                getFormattedPrice(currency, discountable.discountedPrice(currency.id())) : "";
    }

    public static String format(Currency currency, TotalPriceable priceable) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, priceable.totalPrice(currency.id())) : "";
    }

    public static String format(Currency currency, double price) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, price) : "";
    }

    private static String getFormattedPrice(Currency currency, double price) {
        // The symbol is prepended to the format pattern itself. With symbol "$" and price 3.5 the
        // result is "$3.50", or "$3,50" in a locale that uses a comma separator.
        return String.format(Locale.getDefault(), currency.symbol() + PRICE_FORMAT, price);
    }

    private static boolean isCurrencyValid(Currency currency) {
        return currency != null;
    }
}
