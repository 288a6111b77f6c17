/*
 * Variant of the news feed screen that supplies its own layout, menu, toolbar styling and list
 * spacing. It adds a new-post button on top of the shared feed behaviour. After the base view
 * setup, onViewCreated decides whether the button shows, using both the presenter and the app
 * settings, tints it with the brand colour when it is shown, and sends clicks to the navigation
 * controller.
 */
package com.ralvevex.app2449.fragment.feed.newsfeed

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.decoration.VerticalSpaceItemDecoration
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.ToolbarInitializer

import kotlinx.android.synthetic.main.fragment_news_feed_blueberry.*

import timber.log.Timber

class BlueberryNewsFeedFragment : BaseNewsFeedFragment() {

    override fun getMenuResource(): Int = R.menu.menu_blueberry_cart

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_news_feed_blueberry, container, false)!!

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)

        newPostButton.visibility = if (presenter.canUserPostFeed()) View.VISIBLE else View.GONE

        if (presenter.canUserPostFeed()) {
            // The tint is applied only when the presenter allows posting, which is the only case
            // where the button was just made visible.
            ColorFilterHelper.colorifyBackgroundShape(newPostButton!!, menuController.brandColor)
        }

        // This check can only hide the button, never show it, so it must run after the
        // presenter-based visibility line; the button stays visible only when both checks allow
        // posting.
        hideNewPostButtonIfNeed()
        newPostButton.setOnClickListener { onNewPostClicked(it) }
    }

    private fun hideNewPostButtonIfNeed() {
        if (!menuController.appConfigStorage().appSettings().canUserPostFeed()) {
            newPostButton!!.visibility = View.GONE
        }
    }

    override fun setToolbarTitle(title: String?) = toolbar.setTitle(title)

    /**
     * Spacing between feed rows comes from VerticalSpaceItemDecoration built with the fragment's
     * context.
     */
    override fun itemDecoration(): RecyclerView.ItemDecoration = VerticalSpaceItemDecoration(context)

    private fun onNewPostClicked(view: View) {
        Timber.v(TAG, "onNewPostClicked")
        menuController.navigationController.goNewPost()
    }

    companion object {

        val TAG: String = BlueberryNewsFeedFragment::class.java.simpleName!!

        @JvmStatic fun newInstance() = BlueberryNewsFeedFragment()

    }

}
