/*
 * Abstract base for forgot-password screens: it checks a single email field, sends the address to
 * a ForgotPasswordPresenter and moves a CircularProgressButton through its progress, success and
 * error states. Subclasses supply the layout, the button and the paint flags for the
 * back-to-sign-in suffix. The setup follows the fragment lifecycle. onAttach gets the
 * MenuController from the activity, onCreate gets the LoginNavigationController from the parent
 * fragment, and onViewCreated builds the presenter and validator and wires the clicks. The
 * presenter answers through onForgotRequestSuccess or onForgotRequestError, and both hand their
 * visible work to runPending on the shared executor.
 */
package com.ralvevex.app2449.fragment.account.forgotpassword

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.account.BaseLoginFragment
import com.ralvevex.app2449.fragment.account.LoginNavigationController
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.PendingUIExecutor
import com.ralvevex.app2449.util.SoftKeyboardUtils
import com.ralvevex.app2449.util.TextMandatoryUtils
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import com.ralvevex.app2449.util.validation.BaseValidator
import com.ralvevex.app2449.util.validation.EmailValidator
import com.ralvevex.app2449.util.validation.ValidationHelper
import com.ralvevex.app2449.view.cpb.CircularProgressButton

import kotlinx.android.synthetic.main.fragment_blueberry_forgot_password.*

import timber.log.Timber

abstract class BaseForgotPasswordFragment : BaseLoginFragment(), ForgotPasswordContract.View {

    /**
     * Exposed so that subclasses can style the whole screen, for example its background color.
     */
    protected val rootView: View by view(R.id.rootView)

    protected lateinit var mLoginNavigationController: LoginNavigationController
    protected lateinit var mMenuController: MenuController

    /**
     * Built in onViewCreated, so a request cannot be sent before the view exists; getPresenter
     * casts it to BasePresenter, so it must implement both types.
     */
    private lateinit var mPresenter: ForgotPasswordContract.Presenter

    private lateinit var mValidationHelper: BaseValidator

    /**
     * May be null. In that case no click listener is attached here, and every progress call on it
     * is skipped through the safe calls.
     */
    protected abstract val forgotPasswordButton: CircularProgressButton?

    private val emailLayout by view<TextInputLayout>(R.id.emailLayout)
    private val emailEdit by view<EditText>(R.id.emailEdit)

    /**
     * Used by both response callbacks, which pass their toast, navigation or error display to
     * runPending instead of running it inline.
     */
    private val mAfterMorphingExecutor = PendingUIExecutor(1100)

    override fun getPresenter(): BasePresenter = mPresenter as BasePresenter

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        mMenuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")

        // The parent fragment has to implement LoginNavigationController; the sign-in link, the
        // success path and subclasses navigate through it.
        mLoginNavigationController = CastHelper.castFragment(parentFragment, LoginNavigationController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        // The layout comes from the subclass through layoutRes.
        return inflater.inflate(layoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        mPresenter = ForgotPasswordPresenter(this, mMenuController)

        // brandColor is set before the button is styled, because setTextColor below reads it.
        brandColor = mMenuController.brandColor

        // The email validator is the only rule, and onForgotPasswordClicked checks it before
        // anything is sent.
        mValidationHelper = ValidationHelper()
                .add(EmailValidator(emailLayout, emailEdit))

        forgotPasswordButton?.apply {
            setIndeterminateProgressMode(true)
            setFilledStyle(Color.WHITE)
            setTextColor(brandColor)
        }

        // The subclass hook runs first inside initBackToSignInLabel, so suffixPaintFlag already
        // holds its final value when it is applied.
        initBackToSignInLabel()

        goToSignInBtn.setOnClickListener {
            mLoginNavigationController.goLogin()
        }

        TextMandatoryUtils.showInputsLayoutAsMandatory(emailLayout)
        forgotPasswordButton?.setOnClickListener { onForgotPasswordClicked() }

        Utils.setInputTextLayoutGrey(emailEdit)
    }

    private fun initBackToSignInLabel() {
        initBackToSignInSuffix()
        // suffixPaintFlag and suffixColor are inherited properties; the paint flag is filled in by
        // initBackToSignInSuffix.
        goToSignInBtnSuffix.paintFlags = suffixPaintFlag
        goToSignInBtnSuffix.setTextColor(suffixColor)
    }

    @LayoutRes
    abstract fun layoutRes(): Int

    abstract fun initBackToSignInSuffix()

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Hides the keyboard whenever the screen stops being in the foreground, for example when
        // it navigates away.
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    protected fun onForgotPasswordClicked() {
        Timber.d("onForgotPasswordClicked")
        // If validation fails, no request is sent and the button stays in its current state.
        if (mValidationHelper.isValid) {
            forgotPasswordButton?.setProgressStart()
            val email = emailEdit.text.toString()
            mPresenter.requestForgotPassword(email)
        }
    }

    override fun onForgotRequestSuccess() {
        Timber.d("onForgotRequestSuccess")

        // The success state shows at once, while the toast and the return to login wait for
        // runPending.
        forgotPasswordButton?.setProgressSuccess()

        mAfterMorphingExecutor.runPending {
            ShowToastHelper.show(context, R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS)
            mLoginNavigationController.goLogin()
        }
    }

    override fun onForgotRequestError(errorId: Int?, errorMsg: String) {
        Timber.e("onForgotRequestError")

        // Unlike the success path, the error state of the button is also deferred, together with
        // the error toast.
        mAfterMorphingExecutor.runPending {
            forgotPasswordButton?.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        }
    }

    companion object {

        @JvmStatic
        val TAG = BaseForgotPasswordFragment::class.java.simpleName!!
    }
}
