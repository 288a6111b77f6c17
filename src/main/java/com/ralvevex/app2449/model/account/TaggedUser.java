/*
 * Holds a tagged user's id and user name, which Gson fills from the id and userName keys; the
 * class has no setters.
 */
package com.ralvevex.app2449.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user tagged in a post.
 */
public class TaggedUser implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("userName")
    private String mUserName;

    public int getId() {
        return mId;
    }

    public String getUserName() {
        return mUserName;
    }
}
