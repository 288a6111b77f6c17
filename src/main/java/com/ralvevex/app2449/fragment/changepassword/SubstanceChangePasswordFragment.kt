/*
 * A change-password screen. It styles its toolbar, button and fields, and validates the three
 * password fields when the update button is tapped. If they are valid, it hands the current and
 * new passwords to a ChangePasswordPresenter. Success shows a toast and navigates back, and an
 * error is shown as a toast through ErrorHelper. menuController is set in onAttach and must be
 * ready before onViewCreated, which uses it for the toolbar, the presenter and the button
 * gradient.
 */
package com.ralvevex.app2449.fragment.changepassword

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.listener.OnBackPressListener
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import com.ralvevex.app2449.util.validation.BaseValidator
import com.ralvevex.app2449.util.validation.ConfirmPasswordValidator
import com.ralvevex.app2449.util.validation.PasswordValidator
import com.ralvevex.app2449.util.validation.ValidationHelper
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceChangePasswordFragment : BaseFragment(), ChangePasswordContract.View, OnBackPressListener {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val toolbar: Toolbar by view(R.id.toolbar)
    private val currentPasswordView: EditText by view(R.id.current_password)
    private val newPasswordView: EditText by view(R.id.new_password)
    private val newPasswordConfirmView: EditText by view(R.id.confirm_new_password)
    private val updateButton: Button by view(R.id.update_account)

    private lateinit var menuController: MenuController
    private lateinit var changePasswordValidator: BaseValidator
    private lateinit var presenter: ChangePasswordContract.Presenter

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // The host activity is cast to MenuController here, and everything built in onViewCreated
        // relies on this field.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_change_password_substance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        // The presenter is built before the listeners are set, so a tap on update always finds it
        // initialised.
        presenter = ChangePasswordPresenter(this, menuController)
        updateButton.background = substanceButtonBg(resources, menuController.brandGradient)
        // Four checks run together through isValid: each of the three fields must pass
        // PasswordValidator, and the confirm field must match the new password.
        changePasswordValidator = ValidationHelper()
                .add(PasswordValidator(null, currentPasswordView))
                .add(PasswordValidator(null, newPasswordView))
                .add(PasswordValidator(null, newPasswordConfirmView))
                .add(ConfirmPasswordValidator(null, newPasswordView, newPasswordConfirmView))
        initPasswordsFields()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // The title is set in onResume, so it is reapplied each time the screen comes back to the
        // foreground.
        substanceToolbar.setTitle(getString(R.string.CHANGE_PASSWORD))
    }

    override fun isDrawerEnabled() = false

    private fun initPasswordsFields() {
        // context!! throws if the fragment is not attached, and the font is loaded from assets
        // again on every view creation.
        val typeface = Typeface.createFromAsset(context!!.assets, "fonts/substance/Avenir-Roman.ttf")
        currentPasswordView.typeface = typeface
        newPasswordView.typeface = typeface
        newPasswordConfirmView.typeface = typeface
    }

    private fun initListeners() {
        updateButton.setOnClickListener({
            Timber.d("onUpdateButtonClicked")
            // If validation fails, no request is sent.
            if (changePasswordValidator.isValid()) requestChangePassword()
        })
    }

    private fun requestChangePassword() {
        Timber.d("requestChangePassword")
        val currentPassword = currentPasswordView.text.toString()
        // The confirm field is not sent, because it only serves the local match check.
        val newPassword = newPasswordView.text.toString()
        presenter.requestChangePassword(currentPassword, newPassword)
    }

    override fun getPresenter(): BasePresenter = presenter

    override fun onPasswordChanged() {
        Timber.d("onPasswordChanged")
        ShowToastHelper.show(context, R.string.YOUR_PASSWORD_WAS_CHANGED, ToastType.SUCCESS)
        // After a successful change the screen closes itself by navigating back.
        menuController.navigationController.goBack()
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        Timber.e("onRequestError")
        // Either errorId or errorMsg may be null, and both are passed unchanged to ErrorHelper.
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    companion object {
        @JvmStatic
        val TAG = "SubstanceChangePasswordFragment"

        @JvmStatic
        fun newInstance(): SubstanceChangePasswordFragment {
            return SubstanceChangePasswordFragment()
        }
    }
}
