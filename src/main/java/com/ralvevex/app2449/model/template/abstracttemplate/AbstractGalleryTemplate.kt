/*
 * Declares, as abstract members only, what a subclass must provide for gallery screens: fragment
 * factories, texts for like, comment and share labels, and layout and drawable resource ids. Every
 * call resolves to the subclass's override.
 */
package com.ralvevex.app2449.model.template.abstracttemplate

import android.content.res.Resources
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment

import com.ralvevex.app2449.fragment.comments.BaseCommentsFragment
import com.ralvevex.app2449.fragment.gallery.items.BaseGalleryFilesFragment
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile

abstract class AbstractGalleryTemplate {
    abstract fun createCommentsFragment(galleryItem: AlbumFile): BaseCommentsFragment
    abstract fun createGalleryFilesFragment(album: Album?): BaseGalleryFilesFragment
    abstract fun getGalleryAlbumsFragment(): Fragment
    /**
     * The label getters return nullable CharSequence, so callers must handle null. The Resources
     * argument lets an override look up text for the given count.
     */
    abstract fun getLikeString(resources: Resources, amountOfLikes: Int): CharSequence?
    abstract fun getCommentString(resources: Resources, amountOfComments: Int): CharSequence?
    abstract fun getShareString(resources: Resources): CharSequence?
    @LayoutRes
    abstract fun getGalleryItemRes(): Int
    /**
     * The annotation lets lint flag callers that use this Int where a different resource type is
     * expected.
     */
    @DrawableRes
    abstract fun getCommentDrawable(): Int
}
