/*
 * Shows the files of one album, or of all albums, in a fixed three-column grid whose items fade in
 * through an alpha animation wrapper. The shared RecyclerBottomScrolledListener calls onScrolled,
 * which asks the presenter for the next page using the id of the last loaded file as the cursor.
 * It sets isLoading and the refresh spinner, which it shares with the base class. Each page is
 * handed whole to the adapter together with the pagination flag.
 */
package com.ralvevex.app2449.fragment.gallery.items

import android.support.v7.widget.GridLayoutManager
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener
import com.ralvevex.app2449.recycler.adapter.gallery.SubstanceGalleryPhotoAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class SubstanceGalleryFilesFragment : BaseGalleryFilesFragment() {
    private val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)
    private lateinit var adapter: SubstanceGalleryPhotoAdapter

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun isAdapterEmpty(): Boolean {
        // Counts the inner adapter's items, not those of the alpha wrapper.
        return adapter.itemCount == 0
    }

    override fun intiRecycler() {
        placeholder.setColor(menuController.getBrandColor())
        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)

        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        recycler.layoutManager = layoutManager
        adapter = SubstanceGalleryPhotoAdapter(menuController)
        val alphaAdapter = AlphaInAnimationAdapter(adapter)
        alphaAdapter.setFirstOnly(false)
        recycler.adapter = alphaAdapter
        // Every pagination guard is kept in onScrolled, so this listener only triggers it.
        recycler.addOnScrollListener(RecyclerBottomScrolledListener(layoutManager, RecyclerBottomScrolledListener.BottomScrolledListener { onScrolled() }))
    }

    fun onScrolled() {
        // Requests stop once a page is marked last or while a request is in flight.
        // paginationResponse must already be set, or the !! throws.
        if (!isLoading && !paginationResponse!!.isLast) {
            isLoading = true
            refreshLayout.isRefreshing = true
            if (album != null) {
                // data.last() throws if the current page holds no files.
                presenter?.requestAlbumItems(album!!.id, paginationResponse!!.data.last().id, null, true)
            } else {
                presenter?.requestAlbumAllItems(paginationResponse!!.data.last().id, null, true)
            }
        }
    }

    override fun displayGalleryFiles(response: PaginationResponse<AlbumFile>, isPagination: Boolean) {
        // The adapter receives the page and the flag, and decides whether to append or replace.
        adapter.updateItems(response.data, isPagination)
    }

    override fun getLayoutRes() = R.layout.fragment_gallery_items_substance

    companion object {
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(album: Album?) =
                SubstanceGalleryFilesFragment().apply { arguments = getArgumentsBundle(album) }
    }
}
