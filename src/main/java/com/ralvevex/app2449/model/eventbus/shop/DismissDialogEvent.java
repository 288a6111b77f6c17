/*
 * Wraps one int position given at construction. There is no setter, so getShowPosition() returns
 * that value unchanged. Any int is accepted, including negatives.
 */
package com.ralvevex.app2449.model.eventbus.shop;

public class DismissDialogEvent {

    private int mShowPosition;

    public DismissDialogEvent(int showPosition) {
        mShowPosition = showPosition;
    }

    public int getShowPosition() {
        return mShowPosition;
    }
}
