/*
 * Lists gallery photos for the substance layout from a single list of album files, which
 * updateItems either replaces or extends. Each holder receives the full list and its own position.
 */
package com.ralvevex.app2449.recycler.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.recycler.holder.gallery.SubstanceGalleryPhotoHolder

class SubstanceGalleryPhotoAdapter(private val mMenuController: MenuController) : RecyclerView.Adapter<SubstanceGalleryPhotoHolder>() {

    private val items = ArrayList<AlbumFile>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceGalleryPhotoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery_photo_substance, parent, false)
        return SubstanceGalleryPhotoHolder(view, mMenuController)
    }

    override fun getItemCount() = items.size

    /**
     * When isPagination is false the list is replaced; when true the new page is appended, so 20
     * shown plus 20 fetched gives 40 rows. Both paths redraw everything.
     */
    fun updateItems(items: List<AlbumFile>, isPagination: Boolean) {
        if (!isPagination) {
            this.items.clear()
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubstanceGalleryPhotoHolder, pos: Int) {
        holder.bind(items, pos)
    }

}
