/*
 * Wraps either a local AttachmentModel or a ServerAttachment. Each static factory sets one field
 * on an instance made by the private constructor, so callers tell the kind apart by which accessor
 * returns non-null. Parceling writes the local attachment as a Parcelable and then the server one
 * as a Serializable, and the unset one is written as null. The Parcel constructor reads them back
 * in the same order.
 */
package com.ralvevex.app2449.model.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attachment of a post being written: either a local file (new) or a server file (when a post
 * is edited). Exactly one of the two is set.
 */
public class FeedAttachment implements Parcelable {

    private AttachmentModel mLocalAttachment;
    private ServerAttachment mServerAttachment;

    public static FeedAttachment newLocalAttachmentInstance(AttachmentModel localAttachment) {
        FeedAttachment attachment = new FeedAttachment();
        attachment.mLocalAttachment = localAttachment;
        return attachment;
    }

    public static FeedAttachment newServerAttachmentInstance(ServerAttachment serverAttachment) {
        FeedAttachment attachment = new FeedAttachment();
        attachment.mServerAttachment = serverAttachment;
        return attachment;
    }

    private FeedAttachment() {
    }

    public AttachmentModel localAttachment() {
        return mLocalAttachment;
    }

    public ServerAttachment serverAttachment() {
        return mServerAttachment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLocalAttachment, flags);
        dest.writeSerializable(mServerAttachment);
    }

    protected FeedAttachment(Parcel in) {
        // AttachmentModel's class loader is passed so that the Parcel can create that class while
        // reading. A null written on the other side reads back as null.
        mLocalAttachment = in.readParcelable(AttachmentModel.class.getClassLoader());
        // The cast relies on writeToParcel having written a ServerAttachment, or null, in this
        // position.
        mServerAttachment = (ServerAttachment) in.readSerializable();
    }

    public static final Creator<FeedAttachment> CREATOR = new Creator<FeedAttachment>() {
        @Override
        public FeedAttachment createFromParcel(Parcel source) {
            return new FeedAttachment(source);
        }

        @Override
        public FeedAttachment[] newArray(int size) {
            return new FeedAttachment[size];
        }
    };
}
