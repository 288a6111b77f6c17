/*
 * Blueberry-styled album list that gives the base album fragment its own layout. It sets up the
 * toolbar together with the status bar view, which is bound lazily from that layout.
 */
package com.ralvevex.app2449.fragment.gallery.albums

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

class BlueberryGalleryAlbumsFragment : BaseGalleryAlbumsFragment() {

    val statusBar by view<View>(R.id.status_bar)

    companion object {
        @JvmStatic
        fun newInstance() = BlueberryGalleryAlbumsFragment()
    }

    override fun getLayoutId() = R.layout.fragment_gallery_albums_blueberry

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, statusBar)
    }
}
