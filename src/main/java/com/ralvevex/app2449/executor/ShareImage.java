/*
 * Immutable holder for an image share request: the image name, which ShareImageExecutor uses both
 * for the download URL and for the saved file name, the share text, and the logo file used for the
 * watermark.
 */
package com.ralvevex.app2449.executor;

import java.io.File;

public class ShareImage {

    private final String mImageName;
    private final String mText;
    private final File mLogoFile;

    public ShareImage(String imageName, String text, File logoFile) {
        mImageName = imageName;
        mText = text;
        mLogoFile = logoFile;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getText() {
        return mText;
    }

    public File getLogoFile() {
        return mLogoFile;
    }
}
