/*
 * Contract for keeping the user's account and an access/refresh token pair. storeToken saves both
 * tokens in one call, while separate setters take the name parts, phone and email.
 */
package com.ralvevex.app2449.component;

import com.ralvevex.app2449.model.account.Account;

public interface AccountManager {

    void setAccountUserName(String firstName, String lastName);

    void setAccountPhoneNumber(String phone);

    void setAccountEmail(String email);

    Account restoreAccount();

    void storeAccount(Account account);

    void removeAccount();

    String restoreAccessToken();

    String restoreRefreshToken();

    boolean isTokenExist();

    boolean isAccountExist();

    void storeToken(String accessToken, String refreshToken);

}
