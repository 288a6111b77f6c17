/*
 * Contract for objects that report their price in a given currency id.
 */
package com.ralvevex.app2449.model;

public interface Priceable {
	public double price(int currencyId);
}
