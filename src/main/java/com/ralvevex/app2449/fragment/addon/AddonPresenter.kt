/*
 * Loads one app page by pageId through the shared request manager, passes the result to the view
 * and keeps the loaded model for later clicks. The button opens the page's URL and the image opens
 * a fullscreen viewer. Both read from that stored model, so a click works only after a successful
 * load.
 */
package com.ralvevex.app2449.fragment.addon

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.ralvevex.app2449.activity.FullscreenImageActivity
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.addon.AppPagesModel
import com.ralvevex.app2449.util.IntentUtils
import timber.log.Timber

class AddonPresenter(
        private val view: AddonContract.View,
        private val menuController: MenuController,
        private val pageId: Int
) : AddonContract.Presenter() {

    private val requestManager: RequestManager = menuController.getRequestManager()
    /**
     * Assigned only in onSuccess; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appPage: AppPagesModel

    override fun requestAppPages() {
        Timber.d("requestAppPages")
        addSubscription(requestManager.getAppPages(pageId, object : ResponseSubscriber<AppPagesModel>() {

            override fun onSuccess(response: AppPagesModel) {
                Timber.d("requestAppPages, onSuccess")
                // Stored before the view is notified, so clicks wired up in that callback already
                // see the model.
                appPage = response
                view.onAddonRequestSuccess(response)
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestAppPages, onError")
                view.onAddonRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun onAddonButtonClicked(context: Context) {
        IntentUtils.openUrl(context, appPage.btnUrl)
    }

    override fun onImageClicked(addonImage: ImageView) {
        // The cast throws ClassCastException if the controller's activity is not an Activity.
        val activity = menuController.getActivity() as Activity
        FullscreenImageActivity.show(activity, addonImage, appPage.imageName)
    }
}
