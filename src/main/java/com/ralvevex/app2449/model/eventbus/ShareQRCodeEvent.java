/*
 * Carries a shared bitmap URI string, set once at construction, to event subscribers.
 */
package com.ralvevex.app2449.model.eventbus;

public class ShareQRCodeEvent {

    private String mSharedBitmapUri;

    public ShareQRCodeEvent(String sharedBitmapUri) {
        mSharedBitmapUri = sharedBitmapUri;
    }

    public String getSharedBitmapUri() {
        return mSharedBitmapUri;
    }
}
