/*
 * Pairs the report-post screen with its presenter: the presenter takes a ReportModel and reports
 * the result back through the view's success or error callback. The view also says whether the
 * drawer is enabled.
 */
package com.ralvevex.app2449.fragment.feed.report

import android.support.annotation.StringRes

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.feed.ReportModel

interface ReportFeedContract {
    interface View : OnDrawerOptionEnabled {
        fun onReportFeedSuccess()
        fun onReportFeedError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun reportFeed(report: ReportModel)
    }
}
