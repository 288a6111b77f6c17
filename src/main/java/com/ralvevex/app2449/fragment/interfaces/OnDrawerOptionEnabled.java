/*
 * Lets a screen report whether the navigation drawer should be enabled for it.
 */
package com.ralvevex.app2449.fragment.interfaces;

public interface OnDrawerOptionEnabled {
    boolean isDrawerEnabled();
}
