/*
 * Request body for a password reset that pairs the app id with the email; create takes the app id
 * first, then the email.
 */
package com.ralvevex.app2449.model.network;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordRequest {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("appId")
    private int mAppId;

    public static ForgetPasswordRequest create(int appId, String email) {
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        request.mEmail = email;
        request.mAppId = appId;
        return request;
    }
}
