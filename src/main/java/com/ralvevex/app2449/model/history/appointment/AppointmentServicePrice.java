/*
 * Gson-mapped price of one appointment service: the amount under value and its currency, read-only
 * after parsing.
 */
package com.ralvevex.app2449.model.history.appointment;

import com.ralvevex.app2449.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

public class AppointmentServicePrice {

    @SerializedName("value")
    private double mValue;
    @SerializedName("currency")
    private Currency mCurrency;

    public double getValue() {
        return mValue;
    }

    public Currency getCurrency() {
        return mCurrency;
    }
}
