/*
 * Holds an address, server id and coordinates for a place. Gson reads it from JSON, and it can be
 * passed between Android components as a Parcelable or a Serializable. writeToParcel and the
 * Parcel constructor must keep the same field order, address, id, then coordinates, or values land
 * in the wrong fields.
 */
package com.ralvevex.app2449.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.app2449.model.about.Coordinates;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable, Parcelable {

	@SerializedName("address")
	private String mAddress;

	@SerializedName("id")
	private int id;

	@SerializedName("coordinates")
	private Coordinates mCoordinates;

	public Location() {
	}

	public Location(String address, Coordinates coordinates) {
		mAddress = address;
		mCoordinates = coordinates;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public void setCoordinates(Coordinates coordinates) {
		mCoordinates = coordinates;
	}

	public String address() {
		// Returns the address with leading and trailing whitespace removed; the stored value and
		// toString keep it as set.
		return mAddress.trim();
	}

	public Coordinates coordinates() {
		return mCoordinates;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return Location.class.getSimpleName() + ", address<" + mAddress + ">, coordinates<" + mCoordinates + ">";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mAddress);
		dest.writeInt(this.id);
		// Coordinates travel as a Java-serialised object inside the parcel, so that class must
		// remain Serializable.
		dest.writeSerializable(this.mCoordinates);
	}

	protected Location(Parcel in) {
		this.mAddress = in.readString();
		this.id = in.readInt();
		this.mCoordinates = (Coordinates) in.readSerializable();
	}

	public static final Creator<Location> CREATOR = new Creator<Location>() {
		@Override
		public Location createFromParcel(Parcel source) {
			return new Location(source);
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}
	};
}
