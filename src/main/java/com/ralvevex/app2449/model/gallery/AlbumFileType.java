/*
 * Maps the numeric file type codes 0 to 6 used in JSON onto constants, each also keeping its code
 * as an int.
 */
package com.ralvevex.app2449.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AlbumFileType implements Serializable {

    /**
     * Gson matches these annotation names, so a wire value of 1 reads as VIDEO.
     */
    @SerializedName("0") IMAGE(0),
    @SerializedName("1") VIDEO(1),
    @SerializedName("2") SOUND(2),
    @SerializedName("3") CERTIFICATE(3),
    @SerializedName("4") FILE(4),
    @SerializedName("5") SCRIPT(5),
    @SerializedName("6") URL(6)

    ;

    private final int mType;

    AlbumFileType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
