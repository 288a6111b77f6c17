/*
 * Gson-mapped token response holding the access and refresh tokens, read from the snake_case keys
 * access_token and refresh_token.
 */
package com.ralvevex.app2449.model.network;

import com.google.gson.annotations.SerializedName;

public class AccessTokenResponseModel {

    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("refresh_token")
    private String mRefreshToken;

    public String accessToken() {
        return mAccessToken;
    }

    public String refreshToken() {
        return mRefreshToken;
    }

    /**
     * Includes the access token but not the refresh token.
     */
    @Override
    public String toString() {
        return AccessTokenResponseModel.class.getSimpleName() + " token<" + mAccessToken + ">";
    }
}
