/*
 * Shows a paginated news feed in a swipe-to-refresh list, while subclasses supply the menu, item
 * decoration and toolbar title. menuController is taken from the host activity in onAttach, and
 * onViewCreated then registers for EventBus events, builds the presenter, sets up the list and
 * refresh layout, and starts loading. The presenter reports back through the View callbacks, and
 * the isLoading and isLast flags decide whether scrolling to the bottom asks for another page.
 * Item events from the bus go to the presenter or to navigation. Scroll focus, pausing, resuming
 * and opening the drawer send focus payloads to the adapter through notifyItemChanged.
 */
package com.ralvevex.app2449.fragment.feed.newsfeed

import android.app.Activity
import android.os.Bundle
import android.support.annotation.MenuRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.db.model.feed.RCommentCounterModel
import com.ralvevex.app2449.db.model.feed.REditOwnerModel
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.eventbus.DrawerOpenedEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedDeleteEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedEditEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedFocusLostEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedFocusReachedEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedLikeEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedShareEvent
import com.ralvevex.app2449.model.eventbus.profile.UserLoggedOutEvent
import com.ralvevex.app2449.model.feed.EditFeedModel
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener
import com.ralvevex.app2449.recycler.adapter.feed.FeedAdapter
import com.ralvevex.app2449.recycler.util.RecyclerScrollFocusAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.PendingUIExecutor
import com.ralvevex.app2449.util.SoftKeyboardUtils
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.builder.ConfirmationDialogBuilder
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.PlaceholderView
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

abstract class BaseNewsFeedFragment : BaseFragment(), NewsFeedContract.View {

    companion object {
        val TAG: String = BaseNewsFeedFragment::class.java.simpleName!!
        /**
         * Delay given to pendingFocusExecutor, which wraps every focus-reached notification in
         * onFocusReached.
         */
        const val PENDING_EXECUTOR_DELAY: Long = 200
    }

    protected lateinit var presenter: NewsFeedContract.Presenter

    protected lateinit var recyclerScrollFocusAdapter: RecyclerScrollFocusAdapter

    /**
     * Set in onAttach, so it must be set before onViewCreated, which passes it to the presenter
     * and reads its brandColor.
     */
    protected lateinit var menuController: MenuController

    protected var pendingFocusExecutor: PendingUIExecutor = PendingUIExecutor(PENDING_EXECUTOR_DELAY)

    protected lateinit var adapter: FeedAdapter

    /**
     * isLast comes from each successful response. isLoading is true from a request until its
     * success or error callback. Together they keep recyclerBottomReached from sending overlapping
     * requests or asking past the last page.
     */
    private var isLast: Boolean = false
    private var isLoading: Boolean = false

    val toolbar: Toolbar by view(R.id.toolbar)
    val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)
    val placeholder: PlaceholderView by view(R.id.empty_placeholder)
    val title: String by lazy { getString(R.string.NEWS_FEED) }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v(TAG, "onAttach")
        // The host activity must act as a MenuController, because every later step uses this
        // field.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.v(TAG, "onViewCreated")
        // Registered here and unregistered in onDestroyView, so bus events are delivered only
        // while the views exist.
        EventBus.getDefault().register(this)
        presenter = NewsFeedPresenter(this, menuController)
        placeholder.setColor(menuController.brandColor)

        initFeedRecycler()
        initRefreshLayout()
        // Runs last because it reads the adapter that initFeedRecycler has just created.
        loadFeedList()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(getMenuResource(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        // A click on the cart counter sends a focus-lost payload to the focused item before the
        // cart opens.
        menuController.productCartManager.updateCounter(menu!!, menuController, View.OnClickListener {
            notifyVideoFeedViewOnPause()
        })
        super.onPrepareOptionsMenu(menu)
    }

    override fun getPresenter(): BasePresenter = presenter

    @MenuRes
    protected abstract fun getMenuResource(): Int

    internal abstract fun itemDecoration(): RecyclerView.ItemDecoration

    /**
     * The focus adapter reports item focus back to this fragment through onFocusReached and
     * onFocusLost, and the bottom listener drives pagination.
     */
    private fun initFeedRecycler() = recycler.apply {
        setHasFixedSize(true)
        addItemDecoration(itemDecoration())
        setEmptyView(placeholder)
        layoutManager = LinearLayoutManager(activity)

        recyclerScrollFocusAdapter = RecyclerScrollFocusAdapter()
        recyclerScrollFocusAdapter.setOnFocusScrollListener(this@BaseNewsFeedFragment)
        addOnScrollListener(recyclerScrollFocusAdapter)

        // Inside apply the receiver is the RecyclerView, so this sets the list's own adapter. The
        // next line copies it into the fragment field, with a cast because the RecyclerView
        // property is not typed as FeedAdapter.
        adapter = FeedAdapter(context!!, menuController)
        this@BaseNewsFeedFragment.adapter = adapter as FeedAdapter
        val manager = this.layoutManager as LinearLayoutManager
        addOnScrollListener(RecyclerBottomScrolledListener(
                manager,
                RecyclerBottomScrolledListener.BottomScrolledListener {
                    recyclerBottomReached()
                }))
    }

    private fun recyclerBottomReached() {
        // Example: a second bottom scroll while a page is still loading is ignored. Once a
        // response has isLast true, paging stops until a refresh, which skips this check, gets a
        // response with isLast false.
        if (!isLast && !isLoading) {
            getFeedPaginationInfo(true)
        }
    }

    private fun initRefreshLayout() = refreshLayout.apply {
        setColorSchemeColors(menuController.brandColor)
        setOnRefreshListener(this@BaseNewsFeedFragment)
    }

    private fun loadFeedList() {
        // An empty list fetches the first page. Otherwise the presenter is asked for each kind of
        // update, such as an edited owner, comment counters, an incoming post or an edited feed,
        // and the loaded list is kept.
        if (adapter.isFeedListEmpty) {
            getFeedPaginationInfo(false)
        } else {
            presenter.apply {
                tryGetEditedOwnerModel()
                tryGetCommentsCounter()
                tryGetIncomingPost()
                tryGetEditFeed()
            }
        }
    }

    /**
     * isPagination goes to the presenter unchanged and comes back in the success callback, where
     * it is handed to adapter.updateFeeds. The spinner shows for both first loads and further
     * pages.
     */
    private fun getFeedPaginationInfo(isPagination: Boolean) {
        Timber.v(TAG, "getFeedPaginationInfo")
        presenter.requestFeedPaginationInfo(isPagination)
        refreshLayout.isRefreshing = true
        isLoading = true
    }

    override fun onRefresh() {
        Timber.v(TAG, "onRefresh")
        getFeedPaginationInfo(false)
    }

    override fun onFeedPaginationInfoResponseSuccess(response: PaginationResponse<FeedModel>, isPagination: Boolean) {
        Timber.v(TAG, "onFeedPaginationInfoResponseSuccess" + response)
        refreshLayout.isRefreshing = false
        isLoading = false
        isLast = response.isLast
        // Null or empty data leaves the adapter as it is and shows the placeholder text. isLast is
        // still updated from the response.
        if (!response.data.isNullOrEmpty()) {
            adapter.updateFeeds(response.data as List<FeedModel>, isPagination)
        } else {
            placeholder.showText()
        }
    }

    override fun onFeedListRequestError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
        Timber.v(TAG, "onFeedListRequestError")
        // Clearing isLoading lets the next bottom scroll try again. isLast keeps its previous
        // value.
        isLoading = false
        ErrorHelper.showToast(context, errorId, errorMsg)
        refreshLayout.isRefreshing = false
        placeholder.showText()
        this.adapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(exception: RetrofitException, errorId: Int?, errorMsg: String) {
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun addNewFeed(newFeed: FeedModel) {
        adapter.addNewFeed(newFeed)
    }

    override fun editFeed(editFeedModel: EditFeedModel) {
        adapter.editFeed(editFeedModel)
    }

    override fun onFeedDeleted(feed: FeedModel) {
        adapter.onFeedDeleted(feed)
    }

    override fun updateOwnerData(rEditOwnerModel: REditOwnerModel) {
        adapter.updateFieldsIfNeed(rEditOwnerModel)
    }

    override fun updateCommentCounter(rCommentCounterModel: RCommentCounterModel) {
        adapter.updateCommentCounter(rCommentCounterModel)
    }

    internal abstract fun setToolbarTitle(title: String?)

    override fun onResume() {
        super.onResume()
        Timber.v(TAG, "onResume")
        // Falls back to the NEWS_FEED string when the presenter gives an empty title.
        val screenTitle = presenter.serverScreenTitle()
        setToolbarTitle(if (Utils.isEmpty(screenTitle)) title else screenTitle)
        notifyVideoFeedViewOnResume()
    }

    override fun onPause() {
        super.onPause()
        Timber.v(TAG, "onPause")
        // Stops the spinner so that a request still pending does not leave it running while the
        // fragment is paused.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
        presenter.onPause()

        notifyVideoFeedViewOnPause()
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerOpenedReceived(event: DrawerOpenedEvent) {
        Timber.v(TAG, "onDrawerOpenedReceived")
        notifyVideoFeedViewOnPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedLikeReceived(event: FeedLikeEvent) {
        Timber.v(TAG, "onFeedLikeReceived")
        presenter.requestToggleLike(event.feed(), adapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedShareReceived(event: FeedShareEvent) {
        Timber.v(TAG, "onFeedShareReceived")
        presenter.shareFeed(this, event.feed())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedEditReceived(event: FeedEditEvent) {
        Timber.v(TAG, "onFeedEditReceived")
        menuController.navigationController.goEditPost(event.feed())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteReceived(event: FeedDeleteEvent) {
        Timber.v(TAG, "onFeedDeleteReceived")
        // The delete request is sent only from the positive button. The adapter changes only
        // later, through onFeedDeleted.
        ConfirmationDialogBuilder(context, menuController)
                .setTitle(R.string.CONFIRMATION)
                .setDescription(R.string.WOULD_LIKE_TO_DELETE_FEED)
                .setNegativeButton(R.string.CANCEL,  ConfirmationDialogBuilder.OnButtonClickListener {
                   it.dismiss()
                })
                .setPositiveButton(R.string.DELETE, ConfirmationDialogBuilder.OnButtonClickListener {
                    it.dismiss()
                    presenter.requestFeedDelete(event.feed())
                })
                .show()
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutReceived(event: UserLoggedOutEvent) {
        // Goes through loadFeedList, so an empty list is fetched again, while a loaded list only
        // asks the presenter for updates.
        loadFeedList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v(TAG, "onDestroyView")
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.v(TAG, "onRequestPermissionsResult")
        presenter.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onFocusReached(position: Int) {
        Timber.v(TAG, "Focus reached at position: ${position}")
        // Focus-reached notifications go through pendingFocusExecutor on the UI dispatcher.
        // Focus-lost notifications below are sent at once, so the item leaving focus is told
        // without that delay.
        launch(UI) { pendingFocusExecutor.runPending {
            adapter.notifyItemChanged(position, FeedFocusReachedEvent())
        } }
    }

    override fun onFocusLost(position: Int) {
        Timber.v(TAG, "Focus lost at position: ${position}")
        launch(UI) { adapter.notifyItemChanged(position, FeedFocusLostEvent()) }
    }

    /**
     * Sends the reached payload again to the position the focus adapter last tracked, to match the
     * lost payload sent on pause.
     */
    private fun notifyVideoFeedViewOnResume() {
        adapter.notifyItemChanged(
                recyclerScrollFocusAdapter.focusedPosition,
                FeedFocusReachedEvent())
    }

    /**
     * Called on pause, when the drawer opens and from the cart counter click, always for the
     * currently focused position.
     */
    private fun notifyVideoFeedViewOnPause() {
        adapter.notifyItemChanged(
                recyclerScrollFocusAdapter.focusedPosition,
                FeedFocusLostEvent())
    }
}
