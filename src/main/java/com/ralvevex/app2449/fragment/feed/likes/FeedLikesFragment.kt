/*
 * Shows the likes of one feed item in a pull-to-refresh list. newInstance stores the feed id in
 * the arguments, and onViewCreated reads it back. onViewCreated also builds a FeedLikesPresenter
 * from the MenuController obtained in onAttach, wires the list, placeholder and refresh layout,
 * then asks for the first load. Each pull-to-refresh repeats that request, and the presenter
 * answers through one of the two callbacks.
 */
package com.ralvevex.app2449.fragment.feed.likes

import android.app.Activity
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.feed.LikeModel
import com.ralvevex.app2449.recycler.adapter.feed.LikerAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.PlaceholderView
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder
import com.google.android.gms.R
import timber.log.Timber

class FeedLikesFragment : BaseFragment(), FeedLikesContract.View {

    companion object {
        val TAG: String = FeedLikesFragment::class.java.simpleName!!
        private const val FEED_ID_EXTRA = "FEED_ID_EXTRA"

        /**
         * Use this factory rather than the constructor, because onViewCreated reads the arguments
         * with !! and crashes when this bundle is missing.
         */
        fun newInstance(feedId: Int): FeedLikesFragment {
            return FeedLikesFragment().apply {
                arguments = Bundle().apply {
                    putInt(FEED_ID_EXTRA, feedId)
                }
            }
        }
    }

    // region ========================================= Injections =======================================================
    val statusBar: View by view(R.id.status_bar_view)
    val toolbar: Toolbar by view(R.id.toolbar)
    val refreshLayout: SwipeRefreshLayout by view(com.ralvevex.app2449.R.id.swipe_refresh)
    val recycler: RecyclerViewWithEmptyPlaceholder by view(com.ralvevex.app2449.R.id.recycler)
    val placeholder: PlaceholderView by view(com.ralvevex.app2449.R.id.empty_placeholder)
    // endregion ==================================== Injections ========================================================

    private lateinit var presenter: FeedLikesContract.Presenter
    private lateinit var menuController: MenuController
    private lateinit var adapter: LikerAdapter
    /**
     * Stays 0 until onViewCreated copies it from the arguments; the refresh listener is registered
     * only after that, so pull-to-refresh never sends the default.
     */
    private var feedId: Int = 0

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v(TAG, "onAttach")
        // Must be set before onViewCreated, because the presenter, toolbar, placeholder, adapter
        // and refresh colors all read menuController there.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.v(TAG, "onCreateView")
        return inflater.inflate(com.ralvevex.app2449.R.layout.fragment_feed_likes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v(TAG, "onViewCreated")
        // Created on every onViewCreated, so a recreated view gets a new presenter bound to this
        // fragment.
        presenter = FeedLikesPresenter(this, menuController)
        feedId = arguments!!.getInt(FEED_ID_EXTRA)
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)

        placeholder.setColor(menuController.brandColor)
        adapter = LikerAdapter(menuController)
        recycler.setHasFixedSize(true)
        recycler.addItemDecoration(DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL))
        recycler.emptyView = placeholder
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        // The fragment itself is the listener, through the OnRefreshListener that the contract's
        // View extends.
        refreshLayout.setOnRefreshListener(this)

        // Starts the first load once the view is set up; in this class, later loads come only from
        // onRefresh.
        presenter.requestLikesList(feedId)
    }

    override fun onResume() {
        super.onResume()
        Timber.v(TAG, "onResume")
        activity?.setTitle(com.ralvevex.app2449.R.string.NEWS_FEED)
    }

    override fun onPause() {
        super.onPause()
        Timber.v(TAG, "onPause")
        // Stops the spinner when the screen leaves the foreground; a callback that arrives later
        // sets it to false again anyway.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    override fun getPresenter(): BasePresenter? = presenter

    /**
     * Reports through OnDrawerOptionEnabled that the drawer option is disabled for this screen.
     */
    override fun isDrawerEnabled(): Boolean = false

    override fun onRefresh() {
        Timber.v(TAG, "onRefresh")
        presenter.requestLikesList(feedId)
    }

    override fun onLikesListRequestSuccess(likes: List<LikeModel>) {
        Timber.v(TAG, "onLikesListRequestSuccess")
        // Both callbacks end the refresh indicator and call showText on the placeholder, so
        // neither an empty load nor a failed load leaves the spinner running.
        refreshLayout.isRefreshing = false
        placeholder.showText()
        this.adapter.add(likes)
    }

    override fun onLikesListRequestError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
        Timber.v(TAG, "onLikesListRequestError")
        refreshLayout.isRefreshing = false
        placeholder.showText()
        // On failure the adapter is left unchanged, and ErrorHelper shows a toast built from
        // errorId and errorMsg.
        ErrorHelper.showToast(context, errorId, errorMsg)
    }
}
