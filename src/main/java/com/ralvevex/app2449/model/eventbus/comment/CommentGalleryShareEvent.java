/*
 * Immutable holder for one AlbumFile, set once by the constructor and returned unchanged by
 * galleryItem(), null included.
 */
package com.ralvevex.app2449.model.eventbus.comment;

import com.ralvevex.app2449.model.gallery.AlbumFile;

public class CommentGalleryShareEvent {

    private final AlbumFile mGalleryItem;

    public CommentGalleryShareEvent(AlbumFile galleryItem) {
        mGalleryItem = galleryItem;
    }

    public AlbumFile galleryItem() {
        return mGalleryItem;
    }
}
