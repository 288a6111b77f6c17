package com.ralvevex.app2449.fragment.addon

import android.os.Bundle
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

import kotlin.jvm.JvmStatic

/**
 * Blueberry layout, where the toolbar owns the title and a separate status bar view is styled
 * alongside it.
 */
class BlueberryAddonFragment : BaseAddonFragment() {

    private val statusBar: View by view(R.id.status_bar_layout)

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun getDefaultImage() = R.drawable.ic_blueberry_placeholder

    override fun getLayoutRes() = R.layout.fragment_addon_blueberry

    companion object {
        @JvmStatic
        fun newInstance(pageId: Int): BlueberryAddonFragment {
            val fragment = BlueberryAddonFragment()
            val args = Bundle()
            args.putInt(BaseAddonFragment.PAGE_ID_EXTRA, pageId)
            fragment.arguments = args
            return fragment
        }
    }
}
