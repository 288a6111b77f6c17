/*
 * A category type fixed at construction, with a counter that starts at 0 and changes only through
 * setCounter; none of it is read from JSON.
 */
package com.ralvevex.app2449.model.account;

public class CategoryInformationModel {

    private int mCounter;
    private int mCategoryType;

    public CategoryInformationModel(int categoryType) {
        this.mCategoryType = categoryType;
    }

    public int getCategoryType() {
        return mCategoryType;
    }

    public int getCounter() {
        return mCounter;
    }

    public void setCounter(int counter) {
        mCounter = counter;
    }
}
