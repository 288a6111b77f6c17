/*
 * Saves an edited account through the request manager. On success it stores the returned account,
 * posts a ProfileEditEvent on the default EventBus and tells the view. On failure the view gets
 * the error id and message.
 */
package com.ralvevex.app2449.fragment.account.editprofile

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.AccountManager
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.account.Account
import com.ralvevex.app2449.model.eventbus.profile.ProfileEditEvent

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Sends the edited account, stores the server's copy and tells the app that the profile changed.
 */
class EditProfilePresenter(private val view: EditProfileContract.View,
                           menuController: MenuController) : EditProfileContract.Presenter() {

    private val requestManager: RequestManager = menuController.requestManager
    private val accountManager: AccountManager = menuController.accountManager

    override fun saveProfile(account: Account) {
        // The subscription goes to addSubscription so the base presenter holds it with its others.
        addSubscription(requestManager.saveAccount(account, object : ResponseSubscriber<Account>() {
            override fun onSuccess(response: Account) {
                Timber.d("saveProfile, onSuccess")
                // The server's response is stored, not the account passed in, so any changes the
                // server made are what the app keeps.
                accountManager.storeAccount(response)
                EventBus.getDefault().post(ProfileEditEvent())
                view.onProfileSaved()
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
                Timber.e("saveProfile, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }
}
