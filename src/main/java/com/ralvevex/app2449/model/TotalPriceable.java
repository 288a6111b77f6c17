/*
 * Contract for objects that report a total price in a given currency id.
 */
package com.ralvevex.app2449.model;

public interface TotalPriceable {
	public double totalPrice(int currencyId);
}
