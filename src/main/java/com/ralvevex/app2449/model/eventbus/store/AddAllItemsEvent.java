/*
 * Bundles a ShowMoreType with an int position, both taken from the constructor. Neither field has
 * a setter, so the getters return those values unchanged. The position is not range-checked.
 */
package com.ralvevex.app2449.model.eventbus.store;

import com.ralvevex.app2449.fragment.store.searchapp.ShowMoreType;

public class AddAllItemsEvent {

    private ShowMoreType mShowMoreType;
    private int mPosition;

    public AddAllItemsEvent(ShowMoreType showMoreType, int position) {
        mShowMoreType = showMoreType;
        mPosition = position;
    }

    public ShowMoreType getShowMoreType() {
        return mShowMoreType;
    }

    public int getPosition() {
        return mPosition;
    }
}
