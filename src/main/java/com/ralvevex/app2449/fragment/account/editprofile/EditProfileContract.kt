/*
 * Declares both sides of the edit-profile screen: the presenter takes an account to save, and the
 * view learns of a finished save or a request error.
 */
package com.ralvevex.app2449.fragment.account.editprofile

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.account.Account

/**
 * Contract between the edit-profile screen and its presenter.
 */
interface EditProfileContract {
    interface View : OnDrawerOptionEnabled {
        fun onProfileSaved()
        fun onRequestError(errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun saveProfile(account: Account)
    }
}
