package com.ralvevex.app2449.model.shop;

import com.ralvevex.app2449.model.Priceable;

/**
 * Items that have a discounted price beside their regular one; without a discount the discounted
 * price equals the regular price.
 */
public interface Discountable extends Priceable {
    /**
     * Without a discount this must return the same value as price(currencyId).
     */
    double discountedPrice(int currencyId);
}
