/*
 * Provides the substance-styled chat history screen on top of BaseChatHistoryFragment, with its
 * own layout and a title shown on the toolbar. After the base view setup, ToolbarInitializer
 * styles the substance toolbar layout together with the inner Toolbar from the inherited
 * mMenuController, and the placeholder button takes the brand gradient.
 */
package com.ralvevex.app2449.fragment.chat.history

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

class SubstanceChatHistoryFragment : BaseChatHistoryFragment() {
    companion object {
        private val TAG = SubstanceChatHistoryFragment::class.java.name
        @JvmStatic
        fun newInstance(): SubstanceChatHistoryFragment = SubstanceChatHistoryFragment()
    }

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val toolbar: Toolbar by view(R.id.toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the SubstanceToolbarLayout wrapper and the inner Toolbar are passed, since this
        // variant styles the container as well as the bar that setTitle writes to.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, substanceToolbar, toolbar)
        mPlaceholder.setButtonColor(mMenuController.brandGradient)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_substance_chat_history
    }

    override fun setTitle(title: String?) {
        toolbar.title = title
    }
}
