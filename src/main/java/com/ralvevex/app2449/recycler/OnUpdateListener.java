/*
 * Callback with a single no-argument method signalling that something should refresh.
 */
package com.ralvevex.app2449.recycler;

public interface OnUpdateListener {
    void update();
}
