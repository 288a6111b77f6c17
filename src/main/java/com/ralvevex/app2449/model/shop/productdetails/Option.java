package com.ralvevex.app2449.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option value of a dimension, e.g. name "Color", value "#ff0000". optionType tells how the
 * value is drawn (0 text, 1 colour). pickerValueState is screen state: 0 normal, 1 selected,
 * 2 disabled. Two options are equal when name and value are.
 */
public class Option implements Serializable {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_COLOR = 1;

    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;
    @SerializedName("optionType")
    private int mOptionType;

    /**
     * Transient, so neither Java serialization nor Gson (which skips transient fields by default)
     * keeps it. A restored or parsed option starts at 0, the normal state.
     */
    private transient int mPickerValueState;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public int getOptionType() {
        return mOptionType;
    }

    public int getPickerValueState() {
        return mPickerValueState;
    }

    public void setPickerValueState(int pickerValueState) {
        mPickerValueState = pickerValueState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Option)) {
            return false;
        }
        Option other = (Option) o;
        return (mName == null ? other.mName == null : mName.equals(other.mName))
                && (mValue == null ? other.mValue == null : mValue.equals(other.mValue));
    }

    @Override
    public int hashCode() {
        // Uses only name and value, like equals. Changing the picker state never moves an option
        // inside a hash set or map.
        return (mName == null ? 0 : mName.hashCode()) * 31 + (mValue == null ? 0 : mValue.hashCode());
    }

    @Override
    public String toString() {
        return mName + "=" + mValue;
    }
}
