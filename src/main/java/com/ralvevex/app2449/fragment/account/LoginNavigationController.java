/*
 * Switching between the login, sign-up, password reset and social login screens.
 */
package com.ralvevex.app2449.fragment.account;

public interface LoginNavigationController {
    void goLogin();
    void goSignUp();
    void goForgetPassword();
    void goSocialLogin(int type);
}
