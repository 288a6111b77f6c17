/*
 * Sends a report through the request manager taken from the menu controller and forwards the
 * result to the view. A success body is discarded and only onReportFeedSuccess is called, while
 * errors pass through to onReportFeedError unchanged. Each request's subscription is registered
 * with the inherited addSubscription.
 */
package com.ralvevex.app2449.fragment.feed.report

import android.support.annotation.StringRes

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.feed.ReportModel

import okhttp3.ResponseBody

class ReportFeedPresenter(private val mView: ReportFeedContract.View, menuController: MenuController) : ReportFeedContract.Presenter() {

    /**
     * The request manager is fetched once, when the presenter is built.
     */
    private val requestManager: RequestManager = menuController.getRequestManager()

    override fun reportFeed(report: ReportModel) {
        // Each call creates its own subscriber, so every report reports back separately to the
        // same view.
        addSubscription(requestManager.reportFeed(report, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                mView.onReportFeedSuccess()
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                mView.onReportFeedError(exception, errorId, errorMsg)
            }
        }))
    }

    companion object {
        private val TAG = ReportFeedPresenter::class.java.simpleName
    }
}
