/*
 * Callback the login screens call to report a completed login.
 */
package com.ralvevex.app2449.fragment.account;

public interface OnLoginCompletedListener {
    void onLoginCompleted();
}
