/*
 * Holds one additional service that Gson reads from JSON. Lists of them can be sent through a
 * Parcel: writeToParcel and the Parcel constructor must keep the same field order (id, name,
 * image, duration, prices), or every later field is read into the wrong slot.
 */
package com.ralvevex.app2449.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.app2449.model.Price;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A service that can be booked together with a main service. Parcelable so a list of them can be
 * passed in fragment arguments; the prices travel as one serializable list.
 */
public class AdditionalService implements Parcelable, Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("image")
    private String mImage;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("prices")
    private List<Price> mPrices;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    /**
     * Minutes.
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Price> getPrices() {
        // When the list is missing, each call returns a new empty list, so anything added to it is
        // not kept in the model.
        return mPrices == null ? new ArrayList<>() : mPrices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mImage);
        dest.writeInt(mDuration);
        // The prices are copied into an ArrayList so that a Serializable list is written. A null
        // list stays null, and getPrices turns it into an empty list after reading.
        dest.writeSerializable(mPrices == null ? null : new ArrayList<>(mPrices));
    }

    @SuppressWarnings("unchecked")
    protected AdditionalService(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mImage = in.readString();
        mDuration = in.readInt();
        // The cast only holds because writeToParcel wrote an ArrayList of Price in this position.
        mPrices = (List<Price>) in.readSerializable();
    }

    public static final Creator<AdditionalService> CREATOR = new Creator<AdditionalService>() {
        @Override
        public AdditionalService createFromParcel(Parcel source) {
            return new AdditionalService(source);
        }

        @Override
        public AdditionalService[] newArray(int size) {
            return new AdditionalService[size];
        }
    };
}
