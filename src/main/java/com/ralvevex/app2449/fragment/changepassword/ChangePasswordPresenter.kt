/*
 * Sends a change-password request through the host's RequestManager and reports the result back to
 * the view. Success calls onPasswordChanged, and failure forwards the error id and message to
 * onRequestError. The subscription is registered through addSubscription on the base presenter.
 */
package com.ralvevex.app2449.fragment.changepassword

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException

import okhttp3.ResponseBody

import timber.log.Timber

class ChangePasswordPresenter(private val view: ChangePasswordContract.View,
                              menuController: MenuController) : ChangePasswordContract.Presenter() {

    /**
     * The request manager is taken once, at construction, from the menu controller passed in.
     */
    private val requestManager: RequestManager = menuController.requestManager

    override fun requestChangePassword(currentPassword: String, newPassword: String) {
        // The response body is ignored, because only whether the call succeeded matters to the
        // view.
        addSubscription(requestManager.changePassword(currentPassword, newPassword, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.d("changePassword, onSuccess")
                view.onPasswordChanged()
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
                Timber.e("changePassword, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    companion object {
        private const val TAG = "ChangePasswordPresenter"
    }
}
