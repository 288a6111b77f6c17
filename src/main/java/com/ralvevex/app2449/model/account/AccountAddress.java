/*
 * The postal address of an account: country, city, street line and zip code, each a string read
 * from JSON and each settable. It is Serializable because Account, which holds it, is serialized
 * together with its fields.
 */
package com.ralvevex.app2449.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountAddress implements Serializable {

    /**
     * The stream id for Java serialization; leave it unchanged so that stored instances still
     * deserialize.
     */
    private static final long serialVersionUID = -4588184928066979203L;

    @SerializedName("country")
    private String mCountry;
    @SerializedName("city")
    private String mCity;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("zip")
    private String mZipCode;

    public String country() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String city() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String address() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String zipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    /**
     * Debug text that lists all four parts; a part that was never set prints as null.
     */
    @Override
    public String toString() {
        return AccountAddress.class.getSimpleName() +
                ", country<" + mCountry + ">" +
                ", city<" + mCity + ">" +
                ", address<" + mAddress + ">" +
                ", zipCode<" + mZipCode + ">";
    }
}
