/*
 * Gson-mapped, serializable read-only description of one gallery album: its id, cover image name,
 * number of files and display name, filled from JSON and read through getters.
 */
package com.ralvevex.app2449.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Album implements Serializable {
    
    private static final long serialVersionUID = 1184343365738615940L;

    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    /**
     * The JSON key amountOfFiles lands in the items count.
     */
    @SerializedName("amountOfFiles")
    private int mItemsCount;
    @SerializedName("name")
    private String mName;
    
    public int getId() {
        return mId;
    }

    public String getImageName() {
        return mImageName;
    }

    public int getItemsCount() {
        return mItemsCount;
    }
    
    public String getName() {
        return mName;
    }

    /**
     * The album name is left out of this text.
     */
    @Override
    public String toString() {
        return Album.class.getSimpleName() + ", id<" + mId + ">, imageName<" + mImageName + ">, itemsCount<" + mItemsCount + ">";
    }
}
