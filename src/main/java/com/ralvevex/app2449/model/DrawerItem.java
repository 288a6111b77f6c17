/*
 * Describes one drawer row with an icon, title, type, id and a click action. Every field is fixed
 * at construction except the counter.
 */
package com.ralvevex.app2449.model;

public class DrawerItem {

    private final Integer mIconId;
    private final String mTitle;
    private final int mType;
    private final int mItemId;
    /**
     * The only mutable field; callers change it through setCounter after construction.
     */
    private int mCounter;
    private final Runnable mOnClickedListener;

    public DrawerItem(Integer iconId, String title, int type, int itemId, int counter, Runnable onClickedListener) {
        mIconId = iconId;
        mTitle = title;
        mType = type;
        mItemId = itemId;
        mCounter = counter;
        mOnClickedListener = onClickedListener;
    }

    public int type() {
        return mType;
    }

    public int counter() {
        return mCounter;
    }

    public void setCounter(int newCounter) {
        mCounter = newCounter;
    }

    public Integer iconId() {
        return mIconId;
    }

    public String title() {
        return mTitle;
    }

    public int itemId() {
        return mItemId;
    }

    /**
     * Returns the stored Runnable for the caller to run when the row is tapped.
     */
    public Runnable onClickListener() {
        return mOnClickedListener;
    }
}
