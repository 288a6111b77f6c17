/*
 * Hosts a dialog that collects first name, last name and phone number and sends them through
 * UserNamePhonePresenter. The calls must run in order: onAttach obtains the MenuController and
 * stored account, onCreateDialog inflates the subclass's layoutId into an AlertDialog, and
 * onViewCreated creates the presenter and wires the buttons. A ViewFlipper tracks progress: a
 * valid submit moves forward one page, success jumps to the last page, and an error steps back
 * one. Subclasses supply the layout and how each validation error is shown.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment
import com.ralvevex.app2449.model.account.Account
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.validation.ValidationUtils
import com.ralvevex.app2449.view.AnimatedDialogFragment

abstract class BaseUserDataInputDialog : AnimatedDialogFragment(), UserNamePhoneContract.View {

    companion object {
        @JvmStatic
        val TAG: String = PersonalInfoSetterDialogFragment::class.java.simpleName
    }

    protected val updateUserDataButton by view<Button>(R.id.updateUserDataBtn)
    protected val userNameEt by view<EditText>(R.id.user_name_et)
    protected val userSecondNameEt by view<EditText>(R.id.user_second_name_et)
    protected val userPhoneEt by view<EditText>(R.id.user_phone_et)
    protected val doneButton by view<Button>(R.id.done_btn)
    protected val skipButton by view<TextView>(R.id.skipButton)
    protected val viewFlipper by view<ViewFlipper>(R.id.user_data_fields_view_flipper)

    /**
     * Set in onAttach, together with account; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var menuController: MenuController
    private lateinit var namePhonePresenter: UserNamePhonePresenter
    protected lateinit var root: View
    private lateinit var account: Account
    private lateinit var alertDialog: AlertDialog

    @get:LayoutRes
    abstract val layoutId: Int

    private var userName: String? = null
    private var userSecondName: String? = null
    private var userPhone: String? = null

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
        account = menuController.accountManager.restoreAccount()
    }

    // The content view is inflated in onCreateDialog
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the same root the AlertDialog holds, so the view-delegate lookups and
        // onViewCreated work on the dialog's content. Because root is lateinit, this depends on
        // onCreateDialog having run first.
        return root
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null parent is passed because the dialog, not a container, hosts the view, and the
        // lint warning is suppressed for that.
        root = requireActivity().layoutInflater.inflate(layoutId, null)
        alertDialog = AlertDialog.Builder(requireActivity()).apply { setView(root) }.create()
        // The title feature is requested right after create() and before the dialog is shown and
        // its content installed, which requestFeature needs.
        alertDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return alertDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, after onAttach has set menuController. getPresenter throws until this line
        // has run.
        namePhonePresenter = UserNamePhonePresenter(this, menuController)
        initViews()
    }

    private fun initViews() {
        userName = account.firstName()
        userPhone = account.phoneNumber()
        userSecondName = account.lastName()

        arrayOf(skipButton, doneButton).forEach { view -> view.setOnClickListener { dismiss() } }

        updateUserDataButton.setOnClickListener { onUpdateUserDataClicked() }
        setupViewFlipper()
    }

    private fun setupViewFlipper() {
        viewFlipper.inAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    }

    private fun onUpdateUserDataClicked() {
        // The names are trimmed, but the phone is passed to validation as typed, spaces included.
        userName = userNameEt.text.toString().trim()
        userSecondName = userSecondNameEt.text.toString().trim()
        userPhone = userPhoneEt.text.toString()

        // && short-circuits, so only the first failing check reports an error. For example, with
        // an empty first name, the last name and phone are never checked.
        if (areNameFieldsValid() && isPhoneValid()) {
            updateData()
        }
    }

    private fun updateData() {
        // Moves forward one page before the request starts. ViewFlipper wraps an index past the
        // last child back to 0.
        viewFlipper.displayedChild = viewFlipper.displayedChild + 1
        namePhonePresenter.attemptSetInfo(userName, userSecondName, userPhone)
    }

    private fun areNameFieldsValid(): Boolean {
        if (Utils.isEmpty(userName)) {
            showFirstNameInvalidError()
            return false
        } else if (Utils.isEmpty(userSecondName)) {
            showSecondNameInvalidError()
            return false
        } else {
            return true
        }
    }

    private fun isPhoneValid(): Boolean {
        if (ValidationUtils.isValidCellPhone(userPhone)) {
            return true
        } else {
            showPhoneInvalidError()
            return false
        }
    }

    override fun onChangeContactInfoSuccess() {
        // Jumps to the last page whatever the current one is; for example, with 3 children it
        // shows index 2.
        viewFlipper.displayedChild = viewFlipper.childCount - 1
    }

    override fun showErrorToast(@StringRes errorId: Int?, errorMsg: String) {
        // Undoes the step taken in updateData. From page 1 this returns to page 0, and from page 0
        // it would wrap to the last child.
        viewFlipper.displayedChild = viewFlipper.displayedChild - 1
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    protected abstract fun showFirstNameInvalidError()

    protected abstract fun showSecondNameInvalidError()

    protected abstract fun showPhoneInvalidError()

    override fun getPresenter(): BasePresenter {
        return namePhonePresenter
    }
}
