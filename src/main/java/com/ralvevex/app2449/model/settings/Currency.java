/*
 * One currency from the configuration's currencies list, filled by Gson: a numeric id, a name, a
 * native symbol and a code. The numeric id is the value that ShipmentPrice.currencyId refers to
 * when DeliveryProvider looks up prices.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across builds as long
     * as its fields stay compatible.
     */
    private static final long serialVersionUID = 185315567561357996L;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("symbolNative")
    private String mSymbolNative;

    @SerializedName("code")
    private String mCode;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String symbol() {
        return mSymbolNative;
    }

    public String code() {
        return mCode;
    }

    @Override
    public String toString() {
        return Currency.class.getSimpleName()
                + ", id<" + mId + ">"
                + ", name<" + mName + ">"
                + ", symbol<" + mSymbolNative + ">"
                + ", code<" + mCode + ">";
    }
}
