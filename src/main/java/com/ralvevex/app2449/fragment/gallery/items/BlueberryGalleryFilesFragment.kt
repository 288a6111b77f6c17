/*
 * Shows the files of one album, or of all albums when no album is given, in a three-column
 * vertical staggered grid whose items fade in through an alpha animation wrapper. The presenter
 * generates one layout size per file from the column width, and the fragment stores these sizes so
 * each file gets a size of its own. A scroll listener asks the presenter for the next page once
 * the last item is fully visible, using the id of that item as the cursor. The isLoading flag and
 * the refresh spinner are shared with the base class.
 */
package com.ralvevex.app2449.fragment.gallery.items

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.recycler.adapter.gallery.BlueberryGalleryPhotoAdapter
import com.ralvevex.app2449.util.MeasureUtils
import com.ralvevex.app2449.util.ToolbarInitializer
import java.util.Arrays
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class BlueberryGalleryFilesFragment : BaseGalleryFilesFragment() {
    /**
     * Column width in pixels, set in onViewCreated and passed to the presenter's size generator.
     */
    private var itemWidth: Int = 0
    private lateinit var adapter: BlueberryGalleryPhotoAdapter
    /**
     * Holds one layout-params entry per file in the latest response, and is regenerated whenever
     * that count changes.
     */
    private val staggeredItemSizes = ArrayList<ViewGroup.LayoutParams>()

    override fun isAdapterEmpty(): Boolean {
        return adapter.isEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Integer division drops any remainder, for example 1080 / 3 = 360 or 1000 / 3 = 333.
        itemWidth = MeasureUtils.getScreenWidth(activity as Activity) / SPAN_COUNT
    }

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun intiRecycler() {
        placeholder.setColor(menuController.getBrandColor())
        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)

        val layoutManager = StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        recycler.layoutManager = layoutManager
        adapter = BlueberryGalleryPhotoAdapter(menuController)
        val alphaAdapter = AlphaInAnimationAdapter(adapter)
        // Passing false replays the fade each time an item is bound, not only on its first
        // appearance.
        alphaAdapter.setFirstOnly(false)
        recycler.adapter = alphaAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A staggered grid reports one position per column, and passing null lets the
                // manager allocate the array. Sorting and then taking the last value gives the
                // furthest position, so [7, 9, 8] becomes [7, 8, 9] and yields 9.
                val lastVisibleItemIndexes = layoutManager.findLastCompletelyVisibleItemPositions(null)
                Arrays.sort(lastVisibleItemIndexes)
                val lastVisibleItemPosition = lastVisibleItemIndexes.last()
                val lastItemIndex = alphaAdapter.itemCount - 1
                // Request the next page once the last item is fully visible
                if (!isLoading && !paginationResponse!!.isLast && lastVisibleItemPosition == lastItemIndex
                        && lastItemIndex <= paginationResponse!!.data.size) {
                    // Setting the flag before the request means later scroll events send no
                    // duplicate request until isLoading is cleared again.
                    isLoading = true
                    refreshLayout.isRefreshing = true
                    if (album != null) {
                        // The cursor is the id of the file at the last adapter position.
                        presenter?.requestAlbumItems(album!!.id, paginationResponse!!.data[lastItemIndex].id, null, true)
                    } else {
                        presenter?.requestAlbumAllItems(paginationResponse!!.data[lastItemIndex].id, null, true)
                    }
                }
            }
        })
    }

    override fun displayGalleryFiles(response: PaginationResponse<AlbumFile>, isPagination: Boolean) {
        val responseFilesLength = response.data.size
        // Sizes are regenerated only when the count differs, so 20 stored sizes and 30 incoming
        // files give 30 new sizes. A response with the same count reuses the old sizes.
        if (responseFilesLength != staggeredItemSizes.size) {
            staggeredItemSizes.clear()
            // The !! throws if the presenter is null.
            staggeredItemSizes.addAll(presenter?.generateStaggeredItemSizes(resources, responseFilesLength, itemWidth)!!)
        }
        if (isPagination) {
            adapter.updateList(response.data, staggeredItemSizes)
        } else {
            adapter.addAll(response.data, staggeredItemSizes)
        }
    }

    override fun getLayoutRes() = R.layout.fragment_gallery_items_blueberry

    companion object {
        /**
         * Used both as the grid's column count and as the divisor for itemWidth.
         */
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(album: Album?) =
                BlueberryGalleryFilesFragment().apply { arguments = getArgumentsBundle(album) }
    }
}
