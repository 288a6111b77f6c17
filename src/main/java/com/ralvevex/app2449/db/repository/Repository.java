/*
 * Base class for single-type repositories. Subclasses must implement add and remove. update does
 * nothing by default, and first, toList and query return null unless a subclass overrides them.
 */
package com.ralvevex.app2449.db.repository;

import com.ralvevex.app2449.db.specification.Specification;

import java.io.Closeable;
import java.util.List;

public abstract class Repository<T> implements Closeable {

    public abstract void add(T item);
    public abstract void remove(T item);

    public void update(T item) {}

    public T first() {
        return null;
    }

    public List<T> toList() {
        return null;
    }

    public List<T> query(Specification specification) {
        return null;
    }
}
