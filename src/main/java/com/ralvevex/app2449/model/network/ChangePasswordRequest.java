/*
 * Request body with the old and new password, built through the static create, which fills both
 * fields on a new instance; Gson sends them under oldPassword and newPassword.
 */
package com.ralvevex.app2449.model.network;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    private String mOldPassword;
    @SerializedName("newPassword")
    private String mNewPassword;

    public static ChangePasswordRequest create(String oldPassword, String newPassword) {
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.mOldPassword = oldPassword;
        request.mNewPassword = newPassword;
        return request;
    }
}
