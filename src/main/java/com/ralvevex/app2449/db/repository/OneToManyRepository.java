/*
 * Contract for storing many values under one key and reading them back per key. It is Closeable,
 * so callers release it when done.
 */
package com.ralvevex.app2449.db.repository;

import java.io.Closeable;
import java.util.List;

public interface OneToManyRepository<K, V> extends Closeable {
    void add(K key, V value);
    void remove(V value);
    void update(V value);
    List<V> toValuesList(K key);
}
