/*
 * Converts one value of type R into a result of type T.
 */
package com.ralvevex.app2449.model.adapter;

public interface ConvertAdapter<T, R> {
    T convert(R f);
}
