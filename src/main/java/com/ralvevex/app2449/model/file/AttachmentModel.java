/*
 * Tracks one locally picked file through its upload. The constructor fixes the URI and type, and
 * setUploadedFile and setIsUploading record progress. isUploadedFileExists turns true once an
 * uploaded file is set. writeToParcel and the Parcel constructor must keep the same order: URI
 * string, type, uploaded file, uploading flag.
 */
package com.ralvevex.app2449.model.file;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A file picked on the device and waiting for, or done with, its upload. The URI is kept as a
 * string so the model stays serializable.
 */
public class AttachmentModel implements Parcelable, Serializable {

    private final String mFileUri;
    private final int mType;
    private UploadedFileModel mUploadedFile;
    private boolean mIsUploading;

    public AttachmentModel(Uri fileUri, int type) {
        // A null Uri is stored as null, and fileUri then returns null instead of parsing a string.
        mFileUri = fileUri == null ? null : fileUri.toString();
        mType = type;
    }

    public Uri fileUri() {
        return mFileUri == null ? null : Uri.parse(mFileUri);
    }

    public int type() {
        return mType;
    }

    public UploadedFileModel uploadedFile() {
        return mUploadedFile;
    }

    public void setUploadedFile(UploadedFileModel uploadedFile) {
        mUploadedFile = uploadedFile;
    }

    public boolean isUploadedFileExists() {
        return mUploadedFile != null;
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    public void setIsUploading(boolean isUploading) {
        mIsUploading = isUploading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFileUri);
        dest.writeInt(mType);
        // The uploaded file is written with writeSerializable, which matches the cast on reading.
        // It is null until setUploadedFile is called.
        dest.writeSerializable(mUploadedFile);
        // The flag is stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(mIsUploading ? 1 : 0);
    }

    protected AttachmentModel(Parcel in) {
        mFileUri = in.readString();
        mType = in.readInt();
        mUploadedFile = (UploadedFileModel) in.readSerializable();
        mIsUploading = in.readInt() == 1;
    }

    public static final Creator<AttachmentModel> CREATOR = new Creator<AttachmentModel>() {
        @Override
        public AttachmentModel createFromParcel(Parcel source) {
            return new AttachmentModel(source);
        }

        @Override
        public AttachmentModel[] newArray(int size) {
            return new AttachmentModel[size];
        }
    };
}
