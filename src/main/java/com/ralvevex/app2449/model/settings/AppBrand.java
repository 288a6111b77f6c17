/*
 * Brand data from the app configuration, filled by Gson: a display name and the file names of a
 * brand image and a watermark image. The local methods turn those file names into URI strings by
 * passing each one with a Context to ExternalFilePathUtils.getFileUri.
 */
package com.ralvevex.app2449.model.settings;

import android.content.Context;

import com.ralvevex.app2449.util.ExternalFilePathUtils;
import com.google.gson.annotations.SerializedName;

public class AppBrand {

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("name")
    private String mName;

    @SerializedName("imageWatermarkName")
    private String mWatermark;

    public String imageName() {
        return mImageName;
    }

    /**
     * There is no null check here, so a missing imageName key sends null straight to getFileUri.
     */
    public String localImagePath(Context context) {
        return ExternalFilePathUtils.getFileUri(context, imageName());
    }

    public String watermark() {
        return mWatermark;
    }

    public String localWatermark(Context context) {
        return ExternalFilePathUtils.getFileUri(context, watermark());
    }

    /**
     * This is the only place mName is read, because it has no accessor.
     */
    @Override
    public String toString() {
        return AppBrand.class.getSimpleName()
                + ", name<" + mName + ">"
                + ", imageName<" + mImageName + ">"
                + ", watermark<" + mWatermark + ">";
    }
}
