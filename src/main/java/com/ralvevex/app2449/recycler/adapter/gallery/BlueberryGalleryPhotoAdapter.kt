/*
 * Feeds a RecyclerView of gallery photos from two parallel lists: the album files, and one
 * layout-params entry per file for a staggered layout. addAll replaces both lists, and updateList
 * appends to both; each then calls a full notifyDataSetChanged. On binding, the holder gets the
 * whole file list, its own position and that position's layout params.
 */
package com.ralvevex.app2449.recycler.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.recycler.holder.gallery.BlueberryGalleryPhotoHolder
import com.ralvevex.app2449.util.Utils

class BlueberryGalleryPhotoAdapter(private val mMenuController: MenuController) : RecyclerView.Adapter<BlueberryGalleryPhotoHolder>() {

    private val items = ArrayList<AlbumFile>()
    /**
     * Indexed in step with items, so each call must supply at least as many sizes as files, or
     * binding reads past the end of this list.
     */
    private val staggeredItemSizes = ArrayList<ViewGroup.LayoutParams>()

    fun isEmpty() = Utils.isEmpty(items)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryGalleryPhotoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery_photo_blueberry, parent, false)
        return BlueberryGalleryPhotoHolder(view, mMenuController)
    }

    override fun onBindViewHolder(holder: BlueberryGalleryPhotoHolder, position: Int) {
        holder.bind(items, staggeredItemSizes[position], position)
    }

    fun addAll(items: List<AlbumFile>, staggeredItemSizes: List<ViewGroup.LayoutParams>) {
        this.items.clear()
        this.staggeredItemSizes.clear()
        this.items.addAll(items)
        this.staggeredItemSizes.addAll(staggeredItemSizes)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing first, so 10 rows already shown plus 5 new files gives 15 rows.
     */
    fun updateList(albums: List<AlbumFile>, staggeredItemSizes: List<ViewGroup.LayoutParams>) {
        items.addAll(albums)
        this.staggeredItemSizes.addAll(staggeredItemSizes)
        notifyDataSetChanged()
    }

}
