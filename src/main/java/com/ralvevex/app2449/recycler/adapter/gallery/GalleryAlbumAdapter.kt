/*
 * Shows albums in a RecyclerView whose row layout comes from the gallery template supplied by the
 * MenuController. The template is read once, at construction, so every row this adapter inflates
 * uses that one layout. addAll swaps in a new album list and updateList appends to the current
 * one, and both redraw the whole list. Each row binds only its own Album.
 */
package com.ralvevex.app2449.recycler.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractGalleryTemplate
import com.ralvevex.app2449.recycler.holder.gallery.GalleryAlbumViewHolder
import com.ralvevex.app2449.util.Utils

class GalleryAlbumAdapter(private val mMenuController: MenuController) : RecyclerView.Adapter<GalleryAlbumViewHolder>() {

    /**
     * Typed as read-only but backed by an ArrayList, which addAll and updateList cast to
     * MutableList to change in place.
     */
    private val items: List<Album> = ArrayList()
    private val galleryTemplate: AbstractGalleryTemplate

    init {
        galleryTemplate = mMenuController.getGalleryTemplate()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryAlbumViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(galleryTemplate.getGalleryItemRes(), parent, false)
        return GalleryAlbumViewHolder(view, mMenuController)
    }

    fun isEmpty(): Boolean {
        return Utils.isEmpty(items)
    }

    override fun onBindViewHolder(holder: GalleryAlbumViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun addAll(albums: List<Album>) {
        val list = items as MutableList
        list.clear()
        list.addAll(albums)
        notifyDataSetChanged()
    }

    fun updateList(albums: List<Album>) {
        val list = items as MutableList
        list.addAll(albums)
        notifyDataSetChanged()
    }

}
