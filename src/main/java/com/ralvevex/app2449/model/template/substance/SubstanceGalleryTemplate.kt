/*
 * Supplies substance-styled gallery pieces to AbstractGalleryTemplate: fragment factories for
 * albums, album files and comments, along with the comment icon and the album item layout. Unlike
 * a plural-resource label, the comment and like texts here are the bare counts, so 5 comments
 * renders as "5" and 1 like as "1".
 */
package com.ralvevex.app2449.model.template.substance

import android.content.res.Resources

import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.comments.SubstanceCommentsFragment
import com.ralvevex.app2449.fragment.gallery.albums.SubstanceGalleryAlbumsFragment
import com.ralvevex.app2449.fragment.gallery.items.SubstanceGalleryFilesFragment
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractGalleryTemplate

class SubstanceGalleryTemplate : AbstractGalleryTemplate() {

    override fun getGalleryAlbumsFragment(): SubstanceGalleryAlbumsFragment {
        return SubstanceGalleryAlbumsFragment.newInstance()
    }

    override fun createGalleryFilesFragment(album: Album?): SubstanceGalleryFilesFragment {
        return SubstanceGalleryFilesFragment.newInstance(album)
    }

    override fun createCommentsFragment(galleryItem: AlbumFile): SubstanceCommentsFragment {
        // newInstance's result is asserted non-null with !!, which throws NullPointerException if
        // it returns null.
        return SubstanceCommentsFragment.newInstance(galleryItem)!!
    }

    override fun getCommentString(resources: Resources, amountOfComments: Int): CharSequence? {
        return amountOfComments.toString()
    }

    override fun getLikeString(resources: Resources, amountOfLikes: Int): CharSequence? {
        return amountOfLikes.toString()
    }

    override fun getShareString(resources: Resources): CharSequence? {
        return ""
    }

    override fun getCommentDrawable(): Int {
        return R.drawable.ic_gallery_substance_comments
    }

    override fun getGalleryItemRes(): Int {
        return R.layout.item_gallery_substance_album
    }
}
