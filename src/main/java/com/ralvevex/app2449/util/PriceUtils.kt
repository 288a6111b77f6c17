package com.ralvevex.app2449.util

import com.ralvevex.app2449.model.Price
import com.ralvevex.app2449.model.settings.Currency

object PriceUtils {

    /**
     * The price in the currency, formatted with its symbol ("$20.00"); empty when there is no
     * currency or no price in it.
     */
    fun getBookingServiceFormattedPrice(currency: Currency?, prices: List<Price>): String {
        val price = prices.firstOrNull { currency != null && it.currencyId() == currency.id() } ?: return ""
        return PriceFormatter.format(currency, price.value())
    }
}
