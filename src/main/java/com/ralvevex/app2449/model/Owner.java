/*
 * Owner record whose id, user name and image name Gson fills from the keys id, userName and
 * imageName. It is Serializable, so it can be stored or passed whole.
 */
package com.ralvevex.app2449.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Owner implements Serializable {

	/**
	 * Fixed so serialised Owner objects stay readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -8582294137399292245L;

	@SerializedName("id")
	private int mId;
	
	@SerializedName("userName")
	private String mUserName;
	
	@SerializedName("imageName")
	private String mImageName;

	public int id() {
		return mId;
	}
	
	public void setId(int id) {
		mId = id;
	}
	
	public String userName() {
		return mUserName;
	}
	
	/**
	 * Returns the same field as userName(); getImageName likewise duplicates imageName(), so
	 * either accessor style works.
	 */
	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}
	
	public String imageName() {
		return mImageName;
	}
	
	public String getImageName() {
		return mImageName;
	}

	public void setImageName(String imageName) {
		mImageName = imageName;
	}
	
	@Override
	public String toString() {
		return Owner.class.getSimpleName() + ", mId<" + mId + "> userName<" + mUserName + ">, mImageName<" + mImageName + ">";
	}
}
