/*
 * Shows the news feed with its own layout, toolbar, divider drawable and options menu, on top of
 * the inherited news feed fragment. onCreateView inflates the layout; onViewCreated then wires the
 * toolbar view from that layout into the inherited toolbar and makes the list background white.
 * When the menu is prepared, the add-post item is hidden if the app settings deny posting. Picking
 * that item opens the new-post screen before the inherited handler runs.
 */
package com.ralvevex.app2449.fragment.feed.newsfeed

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceNewsFeedFragment : BaseNewsFeedFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.v(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_news_feed_substance, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The non-null assertion holds here because onViewCreated runs only once the inflated view
        // exists.
        ToolbarInitializer.initSubstanceToolbar(menuController, view!!.findViewById(R.id.substanceToolbar), toolbar)
        recycler.setBackgroundColor(Color.WHITE)
    }

    override fun setToolbarTitle(title: String?) {
        // The title goes to the toolbar view in the layout, so calling this before the view is
        // created or after it is destroyed throws on the non-null assertion.
        view!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar).setTitle(title)
    }

    override fun itemDecoration(): DividerItemDecoration {
        val divider = DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL)
        // The custom drawable replaces the default divider for the vertical list.
        divider.setDrawable(context!!.resources.getDrawable(R.drawable.recycler_substance_feed_line_divider))
        return divider
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        // findItem may return null, and hidePostFeedIfNeed tolerates that; a null menu throws
        // here.
        hidePostFeedIfNeed(menu!!.findItem(R.id.menu_item_add_feed))
    }

    private fun hidePostFeedIfNeed(item: MenuItem?) {
        val canUserPostFeed = menuController.appConfigStorage().appSettings().canUserPostFeed()
        // The item is only ever hidden here, never shown again, so when posting is allowed its
        // visibility stays as the menu resource and base class left it.
        if (!canUserPostFeed && item != null) {
            item.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.menu_item_add_feed -> {
                Timber.v(TAG, "onNewPostClicked")
                menuController.navigationController.goNewPost()
            }
        }
        // The add-post click also reaches the inherited handler, and that handler's result is
        // returned for every item.
        return super.onOptionsItemSelected(item)
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_feed_substance
    }

    companion object {
        val TAG: String = SubstanceNewsFeedFragment::class.java.simpleName!!

        @JvmStatic
        fun newInstance() = SubstanceNewsFeedFragment()
    }
}
