/*
 * A loyalty discount with a description and a value, both strings read from JSON and both
 * settable, plus a builder of sample entries.
 */
package com.ralvevex.app2449.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyLoyaltyModel {
    @SerializedName("discountDescription")
    private String mDiscountDescription;

    @SerializedName("discountValue")
    private String mDiscountValue;


    public String getDiscountDescription() {
        return mDiscountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.mDiscountDescription = discountDescription;
    }

    public String getDiscountValue() {
        return mDiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.mDiscountValue = discountValue;
    }

    /**
     * Builds count entries with text based on the index: for count 3 the descriptions are Discount
     * #0 to Discount #2 and the values are 0, 10 and 20. A count of zero or less gives an empty
     * list.
     */
    public static List<MyLoyaltyModel> createMocked(int count) {
        List<MyLoyaltyModel> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MyLoyaltyModel loyaltyModel = new MyLoyaltyModel();
            loyaltyModel.mDiscountDescription = "Discount #" + i;
            loyaltyModel.mDiscountValue = String.valueOf(i * 10);
            result.add(loyaltyModel);
        }
        return result;
    }
}
