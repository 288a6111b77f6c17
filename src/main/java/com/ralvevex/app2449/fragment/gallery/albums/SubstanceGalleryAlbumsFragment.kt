/*
 * Substance-styled album list that gives the base album fragment its layout. It passes the menu
 * controller, the SubstanceToolbarLayout from that layout and the base toolbar to the shared
 * initializer.
 */
package com.ralvevex.app2449.fragment.gallery.albums

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

class SubstanceGalleryAlbumsFragment : BaseGalleryAlbumsFragment() {

    val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)

    override fun getLayoutId() = R.layout.fragment_gallery_albums_substance

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(mMenuController, substanceToolbar, mToolbar)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SubstanceGalleryAlbumsFragment()
    }
}
