/*
 * Lets the user pick one of three report reasons for a feed post and submits it. Once the view
 * exists, it builds a presenter and wires the report button. A click checks that a reason is
 * chosen and a token exists, or goes to sign-in, then starts the button spinner and sends the feed
 * id and chosen index. Results come back through onReportFeedSuccess or onReportFeedError, which
 * defer their UI work until the button morph ends. On success the fragment pops itself, or sets
 * popPending so onResume pops it later.
 */
package com.ralvevex.app2449.fragment.feed.report

import android.app.Activity
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.feed.ReportModel
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.PendingUIExecutor
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import com.ralvevex.app2449.view.cpb.CircularProgressButton

import timber.log.Timber

class ReportFeedFragment : BaseFragment(), ReportFeedContract.View {

    private var menuController: MenuController? = null
    private var presenter: ReportFeedContract.Presenter? = null
    /**
     * The array is rebuilt from the view on every access, so the view must exist. Its order sets
     * the indices 0 to 2 sent in the report.
     */
    private val radioButtons: Array<AppCompatRadioButton>
        get() = arrayOf(view!!.findViewById(R.id.reportOption1),
                view!!.findViewById(R.id.reportOption2),
                view!!.findViewById(R.id.reportOption3))
    // Delay so the button's morphing animation can finish first
    private val afterMorphingExecutor = PendingUIExecutor(1100)
    // Set when the pop after a successful report could not run because the fragment was not resumed
    private var popPending = false

    /**
     * The drawer is turned off while this screen is shown.
     */
    override fun isDrawerEnabled(): Boolean = false

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v(TAG, "onAttach")
        // Later code force-unwraps menuController, so the host activity must provide one.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v(TAG, "onViewCreated")
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController!!,
                this.view!!.findViewById<Toolbar>(R.id.toolbar),
                this.view!!.findViewById(R.id.statusBar))
        // A new presenter is created each time the view is created.
        presenter = ReportFeedPresenter(this, menuController!!)
        val postButton = this.view!!.findViewById<CircularProgressButton>(R.id.reportButton)
        postButton.setIndeterminateProgressMode(true)
        postButton.setBackgroundColor(menuController!!.getBrandColor())
        postButton.setOnClickListener { onReportClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        Timber.v(TAG, "onResume")
        activity!!.setTitle(R.string.REPORT_POST)
        if (popPending) {
            popPending = false
            fragmentManager?.popBackStack()
        }
    }

    override fun getPresenter(): BasePresenter? = presenter

    fun onReportClicked(view: View) {
        Timber.v(TAG, "onReportClicked")

        if (!isSomethingChosen()) {
            ShowToastHelper.show(context, R.string.REPORT_PLEASE_CHOOSE, ToastType.INFO)
            return
        }

        // Without a token the report is not sent and the user is sent to sign in.
        if (menuController!!.getAccountManager().isTokenExist()) {
            requestReportFeed()
        } else {
            menuController!!.getNavigationController().goLoginSignIn()
        }
    }

    private fun isSomethingChosen(): Boolean {
        var isSomethingChosen = false

        // return@forEach ends only the current lambda call, so the remaining buttons are still
        // checked; the result is the same because the flag is only ever set to true.
        radioButtons.forEach {
            if (it.isChecked) {
                isSomethingChosen = true
                return@forEach
            }
        }

        return isSomethingChosen
    }

    private fun requestReportFeed() {
        Timber.v(TAG, "requestReportFeed")

        // The id comes from the arguments set in newInstance; a missing key reads as 0.
        val feedId = arguments!!.getInt(FEED_ID_EXTRA)
        // This runs only after isSomethingChosen passed, so the -1 case is not reached from here.
        // For example, the second button checked gives index 1.
        val chosenIndex = chosenIndex()
        val report = ReportModel(feedId, chosenIndex)

        val postButton = view!!.findViewById<CircularProgressButton>(R.id.reportButton)
        postButton.setProgressStart()
        presenter!!.reportFeed(report)
    }

    private fun chosenIndex(): Int {
        val chosenRadioButton = radioButtons.firstOrNull { rb -> rb.isChecked }
        // If more than one button is checked, the first in array order wins.
        return if (chosenRadioButton != null) radioButtons.indexOf(chosenRadioButton) else -1
    }

    override fun onReportFeedSuccess() {
        Timber.v(TAG, "onReportFeedSuccess")
        val postButton = view!!.findViewById<CircularProgressButton>(R.id.reportButton)
        postButton.setProgressSuccess()
        // The toast and the pop are delayed until the success morph has played. The delayed code
        // uses context and fragmentManager; the pop waits for onResume if the fragment is not resumed.
        afterMorphingExecutor.runPending(Runnable {
            ShowToastHelper.show(context, R.string.FEED_WAS_REPORTED, ToastType.SUCCESS)
            // If the fragment has been detached by the time the delay ends, the pop is skipped.
            val fm = fragmentManager ?: return@Runnable
            if (isResumed) fm.popBackStack() else popPending = true
        })
    }

    override fun onReportFeedError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
        Timber.v(TAG, "onReportFeedError")
        afterMorphingExecutor.runPending(Runnable {
            // The view may be gone once the delay ends; in that case both the error morph and the
            // error toast are skipped.
            val postButton = view?.findViewById<CircularProgressButton>(R.id.reportButton) ?: return@Runnable
            postButton.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        })
    }

    companion object {
        val TAG: String = ReportFeedFragment::class.java.simpleName!!

        private const val FEED_ID_EXTRA = "FEED_ID_EXTRA"

        /**
         * The feed id is stored in the fragment arguments, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(feedId: Int): ReportFeedFragment {
            val fragment = ReportFeedFragment()
            val args = Bundle()
            args.putInt(FEED_ID_EXTRA, feedId)
            fragment.arguments = args
            return fragment
        }
    }
}
