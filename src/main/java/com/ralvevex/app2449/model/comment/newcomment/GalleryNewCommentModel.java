/*
 * A new-comment body aimed at an album file. Gson writes it as albumFileId plus the inherited
 * text.
 */
package com.ralvevex.app2449.model.comment.newcomment;

import com.google.gson.annotations.SerializedName;

public class GalleryNewCommentModel extends BaseNewCommentModel {

    @SerializedName("albumFileId")
    private int mAlbumFileId;

    /**
     * Sets the inherited text field directly, since the base class has no constructor taking it.
     */
    public GalleryNewCommentModel(int albumFileId, String text) {
        mAlbumFileId = albumFileId;
        mText = text;
    }

    @Override
    public String toString() {
        return GalleryNewCommentModel.class.getSimpleName() + ", mAlbumFileId<" + mAlbumFileId + ">, mText<" + mText + ">";
    }

}
