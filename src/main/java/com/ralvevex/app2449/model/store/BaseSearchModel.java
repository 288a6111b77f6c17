/*
 * Marker interface with no methods that lets App, SearchDelimiterModel and ShowMoreModel share one
 * list type.
 */
package com.ralvevex.app2449.model.store;

public interface BaseSearchModel {
}
