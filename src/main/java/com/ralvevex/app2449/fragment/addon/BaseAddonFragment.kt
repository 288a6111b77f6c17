package com.ralvevex.app2449.fragment.addon

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.addon.AppPagesModel
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

import timber.log.Timber

/**
 * Shared screen for an add-on page: loads the page by id through the presenter and flips between
 * error and content children; subclasses supply layout, toolbar and placeholder image.
 */
abstract class BaseAddonFragment : BaseFragment(), AddonContract.View {
    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val viewFlipper: ViewFlipper by view(R.id.addon_view_flipper)
    protected val refreshLayout: SwipeRefreshLayout by view(R.id.addon_refresh)
    protected val addonImage: ImageView by view(R.id.addon_image)
    protected val addonTextTitle: TextView by view(R.id.addon_text_title)
    protected val addonText: TextView by view(R.id.addon_text)
    protected val addonButton: Button by view(R.id.addon_button)

    private var toolbarTitle = ""
    protected lateinit var menuController: MenuController
    protected lateinit var presenter : AddonContract.Presenter

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // Must run before onViewCreated, which hands menuController to the presenter and reads
        // brand colour and template from it.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Arguments are required; building the fragment without newInstance leaves them null and
        // this throws.
        val pageId = arguments!!.getInt(PAGE_ID_EXTRA)
        presenter = AddonPresenter(this, menuController, pageId)

        initToolbar()
        initSwipeRefresh()
        initAddonButton()
        initListeners()
        // The first load runs only after every view and listener is wired, since the callbacks
        // touch the refresh layout and flipper.
        presenter.requestAppPages()
    }

    override fun getPresenter(): BasePresenter = presenter

    abstract fun initToolbar()

    private fun initSwipeRefresh() {
        refreshLayout.setColorSchemeColors(menuController.getBrandColor())
        refreshLayout.setOnRefreshListener(this)
    }

    private fun initAddonButton() {
        val mainTemplate = menuController.getMainTemplate()
        mainTemplate.initButton(addonButton, menuController)
    }

    private fun initListeners() {
        addonButton.setOnClickListener { presenter.onAddonButtonClicked(context!!) }
        addonImage.setOnClickListener { presenter.onImageClicked(addonImage) }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // Falls back to the generic label until a loaded page has given a non-empty title, so a
        // resume after loading keeps that page's title.
        val title = if (Utils.isEmpty(toolbarTitle)) getString(R.string.LABEL_ADDONS) else toolbarTitle
        setToolbarTitle(title)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops a spinner left running when the fragment leaves the screen mid-refresh.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        presenter.requestAppPages()
    }

    /**
     * On failure refresh stays enabled so the user can pull again from the empty child.
     */
    override fun onAddonRequestError(errorId: Int?, errorMsg: String?) {
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = NO_ITEMS_CHILD
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun onAddonRequestSuccess(model: AppPagesModel) {
        // Once content loads, pull-to-refresh is switched off for the rest of this view's life.
        refreshLayout.isEnabled = false
        viewFlipper.displayedChild = CONTENT_AVAILABLE_CHILD
        initContent(model)
    }

    private fun initContent(model: AppPagesModel) {
        // Stored even when empty, so onResume falls back to the generic label in that case.
        toolbarTitle = model.title
        if (!Utils.isEmpty(model.title)) {
            setToolbarTitle(model.title)
        }
        initPic(model)
        addonTextTitle.text = model.title
        addonText.text = model.description
        // The button is only ever shown here, never hidden again; a page without a button name
        // leaves its visibility as the layout set it.
        if (null != model.btnName) {
            addonButton.setVisible(true)
            addonButton.text = model.btnName
        }
    }

    private fun initPic(model: AppPagesModel) {
        menuController.getImageDownloader()
                .downloadArtyGeekImage(model.imageName, getDefaultImage(), addonImage)
    }

    abstract fun setToolbarTitle(title: String)

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun getDefaultImage(): Int

    companion object {
        @JvmStatic
        val PAGE_ID_EXTRA = "PAGE_ID_EXTRA"
        @JvmStatic
        val TAG = "BaseAddonFragment"
        /**
         * Flipper child indices; they must match the child order in every subclass layout.
         */
        private const val NO_ITEMS_CHILD = 1
        private const val CONTENT_AVAILABLE_CHILD = 2
    }

}
