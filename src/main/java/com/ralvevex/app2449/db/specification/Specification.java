/*
 * Marker interface with no members, extended by query specifications such as RealmSpecification.
 */
package com.ralvevex.app2449.db.specification;

public interface Specification {
}
