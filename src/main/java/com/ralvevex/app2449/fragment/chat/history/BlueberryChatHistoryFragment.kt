/*
 * Provides the blueberry-styled chat history screen on top of BaseChatHistoryFragment, supplying
 * its own layout resource and a toolbar-backed title. Once the base view setup finishes, the
 * inherited mMenuController drives toolbar and status bar styling through ToolbarInitializer, and
 * its brand color tints the inherited placeholder.
 */
package com.ralvevex.app2449.fragment.chat.history

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

class BlueberryChatHistoryFragment : BaseChatHistoryFragment() {

    companion object {
        private val TAG = BlueberryChatHistoryFragment::class.java.name
        @JvmStatic
        fun newInstance(): BlueberryChatHistoryFragment = BlueberryChatHistoryFragment()
    }

    private val statusBar: View by view(R.id.statusBarView)
    private val toolbar: Toolbar by view(R.id.toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, toolbar, statusBar)
        // The placeholder here takes a single brand color, whereas the substance variant uses the
        // brand gradient.
        mPlaceholder.setColor(mMenuController.brandColor)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_blueberry_chat_history
    }

    override fun setTitle(title: String?) {
        toolbar.title = title
    }
}
