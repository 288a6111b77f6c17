/*
 * Picks the price value for a currency id: empty list or no match gives 0.0, and -1 takes the
 * first price.
 */
package com.ralvevex.app2449.model.tool;

import com.ralvevex.app2449.model.Price;

import java.util.List;

public class ShopPriceExtractor {

    public static double extract(List<Price> prices, int currencyId) {
        if (prices.isEmpty())
            return 0.0;
        else if (currencyId == -1) // no currency picked, take the first price
            return prices.get(0).value();

        // The first price with a matching currency wins.
        for (Price price : prices) {
            if (price.currencyId() == currencyId) {
                return price.value();
            }
        }

        return 0.0;
    }
}
