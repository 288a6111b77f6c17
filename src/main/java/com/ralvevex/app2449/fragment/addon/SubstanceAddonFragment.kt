package com.ralvevex.app2449.fragment.addon

import android.os.Bundle

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import kotlin.jvm.JvmStatic

/**
 * Substance layout, where the title goes to the custom substance toolbar rather than the plain
 * toolbar.
 */
class SubstanceAddonFragment : BaseAddonFragment() {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun getDefaultImage() = R.drawable.ic_substance_placeholder

    override fun getLayoutRes() = R.layout.fragment_addon_substance

    companion object {
        @JvmStatic
        fun newInstance(pageId: Int): SubstanceAddonFragment {
            val fragment = SubstanceAddonFragment()
            val args = Bundle()
            args.putInt(BaseAddonFragment.PAGE_ID_EXTRA, pageId)
            fragment.arguments = args
            return fragment
        }
    }
}
