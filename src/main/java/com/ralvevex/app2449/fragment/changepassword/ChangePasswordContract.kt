/*
 * Declares the change-password contract. The view gets a success callback or an error with an
 * optional id and message, and the presenter takes the current and new passwords.
 */
package com.ralvevex.app2449.fragment.changepassword

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled

interface ChangePasswordContract {
    interface View : OnDrawerOptionEnabled {
        fun onPasswordChanged()
        fun onRequestError(errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun requestChangePassword(currentPassword: String, newPassword: String)
    }
}
