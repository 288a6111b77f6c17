/*
 * Carries one UserProfile given to the constructor. The field is final and unchecked, so
 * userProfile() returns exactly that reference, null included.
 */
package com.ralvevex.app2449.model.eventbus.profile;

import com.ralvevex.app2449.model.account.UserProfile;

public class SendUserMessageEvent {

    private final UserProfile mUserProfile;

    public SendUserMessageEvent(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    public UserProfile userProfile() {
        return mUserProfile;
    }
}
