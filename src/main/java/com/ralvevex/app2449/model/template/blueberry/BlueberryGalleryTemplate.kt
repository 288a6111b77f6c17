/*
 * Supplies blueberry-styled gallery pieces to AbstractGalleryTemplate: fragment factories for
 * albums, album files and comments, plus the count labels, the comment icon and the album item
 * layout. The comment and like labels come from plural resources, with the count passed both to
 * choose the plural form and as the format argument, so counts such as 1 and 5 can get different
 * wordings.
 */
package com.ralvevex.app2449.model.template.blueberry

import android.content.res.Resources

import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.comments.BlueberryCommentsFragment
import com.ralvevex.app2449.fragment.gallery.albums.BlueberryGalleryAlbumsFragment
import com.ralvevex.app2449.fragment.gallery.items.BlueberryGalleryFilesFragment
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractGalleryTemplate

class BlueberryGalleryTemplate : AbstractGalleryTemplate() {

    override fun getGalleryAlbumsFragment(): BlueberryGalleryAlbumsFragment {
        return BlueberryGalleryAlbumsFragment.newInstance()
    }

    /**
     * album may be null and is handed to newInstance as is.
     */
    override fun createGalleryFilesFragment(album: Album?): BlueberryGalleryFilesFragment {
        return BlueberryGalleryFilesFragment.newInstance(album)
    }

    override fun createCommentsFragment(galleryItem: AlbumFile): BlueberryCommentsFragment {
        // The result of newInstance is forced non-null with !!, so a null there throws
        // NullPointerException.
        return BlueberryCommentsFragment.newInstance(galleryItem)!!
    }

    override fun getCommentString(resources: Resources, amountOfComments: Int): CharSequence? {
        return resources.getQuantityString(R.plurals.COMMENT, amountOfComments, amountOfComments)
    }

    override fun getLikeString(resources: Resources, amountOfLikes: Int): CharSequence? {
        return resources.getQuantityString(R.plurals.LIKE, amountOfLikes, amountOfLikes)
    }

    override fun getShareString(resources: Resources): CharSequence? {
        return resources.getString(R.string.SHARE)
    }

    override fun getCommentDrawable(): Int {
        return R.drawable.ic_gallery_blueberry_comments
    }

    override fun getGalleryItemRes(): Int {
        return R.layout.item_gallery_blueberry_album
    }
}
