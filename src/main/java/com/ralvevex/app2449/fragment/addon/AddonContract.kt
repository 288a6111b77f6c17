/*
 * Pairs the addon screen's view and presenter. The presenter loads the app page and handles button
 * and image clicks, and it reports the load result back through the two view callbacks.
 */
package com.ralvevex.app2449.fragment.addon

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.ImageView
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.addon.AppPagesModel

interface AddonContract {

    interface View : SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {

        fun onAddonRequestSuccess(model: AppPagesModel)

        /**
         * Both arguments may be null, so implementations need their own fallback message.
         */
        fun onAddonRequestError(errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {

        abstract fun requestAppPages()

        abstract fun onAddonButtonClicked(context: Context)

        abstract fun onImageClicked(addonImage: ImageView)
    }
}
