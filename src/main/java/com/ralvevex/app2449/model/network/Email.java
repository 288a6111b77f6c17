/*
 * Request body wrapping one email address, which Gson serializes under the key email.
 */
package com.ralvevex.app2449.model.network;

import com.google.gson.annotations.SerializedName;

public class Email {

    @SerializedName("email")
    private String mEmail;

    public Email(String email) {
        mEmail = email;
    }
}
