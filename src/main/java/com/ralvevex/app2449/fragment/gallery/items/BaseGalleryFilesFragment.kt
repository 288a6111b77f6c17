/*
 * Base screen listing the files of one gallery album, or of all albums when no album argument is
 * given. onAttach keeps the host activity as the MenuController, and onViewCreated reads the
 * album, creates the presenter, runs the subclass setup hooks and starts the first request.
 * Pull-to-refresh repeats that request. Results come back through
 * onAlbumFilesPaginationInfoRequestSuccess or onRequestError, which both stop the spinner, clear
 * isLoading and either hand data to the subclass or show the placeholder.
 */
package com.ralvevex.app2449.fragment.gallery.items

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindString

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.PlaceholderView
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder

import timber.log.Timber

abstract class BaseGalleryFilesFragment : BaseFragment(), GalleryFilesContract.View {

    companion object {
        @JvmStatic val TAG = BaseGalleryFilesFragment::class.java.simpleName!!

        private const val ALBUM_EXTRA = "ALBUM_EXTRA"
    }

    protected val statusBar by view<View>(R.id.status_bar)
    protected val toolbar by view<Toolbar>(R.id.toolbar)
    protected val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    protected val recycler by view<RecyclerViewWithEmptyPlaceholder>(R.id.recycler)
    protected val placeholder by view<PlaceholderView>(R.id.empty_placeholder)

    protected var album: Album? = null
    protected var isLoading = false
    protected lateinit var menuController: MenuController
    protected var paginationResponse: PaginationResponse<AlbumFile>? = null
    internal var presenter: GalleryFilesContract.Presenter? = null

    @BindString(R.string.PHOTO_GALLERY)
    lateinit var title: String

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun initToolbar()

    protected abstract fun intiRecycler()

    abstract fun isAdapterEmpty(): Boolean

    abstract fun displayGalleryFiles(paginationResponse: PaginationResponse<AlbumFile>,
            isPagination: Boolean)

    override fun isDrawerEnabled() = false

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")

        // This must run before onViewCreated, which passes menuController to the presenter and
        // reads its brand colour in initRefreshLayout.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")

        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // A missing argument leaves album null, which selects the all-albums request below and the
        // server title in onResume.
        album = arguments?.getSerializable(ALBUM_EXTRA) as Album?

        presenter = GalleryFilesPresenter(this, menuController)

        // The presenter is created before these hooks so that subclass setup and the request below
        // can reach it.
        initToolbar()
        intiRecycler()
        initRefreshLayout()

        // Both requests pass null for the two paging values and false for isPagination, and
        // onRefresh repeats the same call.
        album?.let {
            presenter?.requestAlbumItems(it.id, null, null, false)
        } ?: presenter?.requestAlbumAllItems(null, null, false)
    }

    /**
     * This throws if it is called before onViewCreated has created the presenter.
     */
    override fun getPresenter(): BasePresenter = presenter!!

    private fun initRefreshLayout() {
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        refreshLayout.setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")

        if (album != null) {
            toolbar.title = album!!.name
        } else {
            val serverTitle = presenter?.serverTitle()
            // The title falls back to the PHOTO_GALLERY string when the presenter is missing or
            // reports an empty server title.
            toolbar.title = if (Utils.isEmpty(serverTitle)) title else serverTitle
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")

        // Any running refresh indicator is stopped here so it does not keep spinning or animating
        // while paused.
        refreshLayout.let {
            it.isRefreshing = false
            it.destroyDrawingCache()
            it.clearAnimation()
        }
    }

    override fun onRefresh() {
        Timber.d("onRefresh")

        refreshLayout.isRefreshing = true

        album?.let {
            presenter?.requestAlbumItems(it.id, null, null, false)
        } ?: presenter?.requestAlbumAllItems(null, null, false)
    }

    override fun onRequestError(@StringRes errorId: Int?, errorMsg: String) {
        Timber.e("onRequestError")

        refreshLayout.isRefreshing = false
        isLoading = false

        // The placeholder text shows only when nothing is listed yet; once items are shown, the
        // error appears only as a toast.
        if (isAdapterEmpty()) {
            placeholder.showText()
        }

        ErrorHelper.showToast(context, errorId, errorMsg)
        // The stored page info is dropped after any failed request.
        paginationResponse = null
    }

    /**
     * Subclasses build their arguments here; a null album leaves the bundle empty, so the fragment
     * lists all files.
     */
    protected fun getArgumentsBundle(album: Album?) = Bundle().also {
        album?.let { album ->
            it.putSerializable(ALBUM_EXTRA, album)
        }
    }

    override fun onAlbumFilesPaginationInfoRequestSuccess(
            paginationResponse: PaginationResponse<AlbumFile>, isPagination: Boolean) {
        Timber.d("onAlbumFilesPaginationInfoRequestSuccess")

        refreshLayout.isRefreshing = false
        isLoading = false
        this.paginationResponse = paginationResponse

        // An empty data list shows the placeholder and skips displayGalleryFiles, so any rows
        // already shown stay in place.
        if (!Utils.isEmpty(paginationResponse.data)) {
            displayGalleryFiles(paginationResponse, isPagination)
        } else {
            placeholder.showText()
        }
    }
}
