/*
 * Callback that receives a phone number to make a request with.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter;

public interface MakeRequestCallback {

    void makeRequest(String phoneNumber);
}
