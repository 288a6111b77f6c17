/*
 * A category type and counter pair that Gson can read, with a factory that builds fixed test data.
 */
package com.ralvevex.app2449.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryInformationMocked {

    @SerializedName("categoryType")
    private int mCategoryType;
    @SerializedName("counter")
    private int mCounter;

    public int getCategoryType() {
        return mCategoryType;
    }

    public void setCategoryType(int categoryType) {
        this.mCategoryType = categoryType;
    }

    public int getCounter() {
        return mCounter;
    }

    public void setCounter(int counter) {
        this.mCounter = counter;
    }

    /**
     * A package-private builder of six entries in order, each with type and counter equal to its
     * index: entry 0 has type 0 and counter 0, and entry 5 has type 5 and counter 5. Each call
     * returns a new list.
     */
    static List<CategoryInformationMocked> getCategoriesList() {
        List<CategoryInformationMocked> result = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            CategoryInformationMocked categoryInformationMocked = new CategoryInformationMocked();
            categoryInformationMocked.setCategoryType(i);
            categoryInformationMocked.setCounter(i);

            result.add(categoryInformationMocked);
        }

        return result;
    }
}
