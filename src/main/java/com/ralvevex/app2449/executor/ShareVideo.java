/*
 * Immutable holder for a video share request: the video name passed to the download call and the
 * text attached to the share intent.
 */
package com.ralvevex.app2449.executor;

public class ShareVideo {

    private final String mVideoName;
    private final String mShareText;

    public ShareVideo(String videoName, String shareText) {
        mVideoName = videoName;
        mShareText = shareText;
    }

    public String getVideoName() {
        return mVideoName;
    }

    public String getShareText() {
        return mShareText;
    }
}
