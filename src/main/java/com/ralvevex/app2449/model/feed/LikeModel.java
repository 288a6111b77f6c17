/*
 * Holds one like on a feed post, filled by Gson from the annotated JSON keys. It exposes derived
 * views of its owner instead of raw getters.
 */
package com.ralvevex.app2449.model.feed;

import com.ralvevex.app2449.model.Owner;
import com.google.gson.annotations.SerializedName;

public class LikeModel {
    
    @SerializedName("id")
    private int mId;
    @SerializedName("createdOn")
    private long mCreatedOn;
    @SerializedName("ownerType")
    private int mOwnerType;
    @SerializedName("owner")
    private Owner mOwner;    
        
    /**
     * Returns -1 as the no-owner marker, while ownerName and ownerImageName return null in that
     * case.
     */
    public int ownerId(){
        return mOwner == null ? -1 : mOwner.id();
    }
    
    // owner type 1 is a client
    public boolean isClient(){
        return mOwnerType == 1;
    }
    
    public String ownerName() {
        return mOwner == null ? null : mOwner.userName();
    }
    
    public String ownerImageName(){
        return mOwner == null ? null : mOwner.imageName();
    }

    @Override
    public String toString() {
        return LikeModel.class.getSimpleName() + ", " 
                + "mId<" + mId + ">, "
                + "mCreatedOn<" + mCreatedOn + ">, "
                + "mOwnerType<" + mOwnerType + ">, "
                + "mOwner<" + mOwner + ">";
    }
    
}
