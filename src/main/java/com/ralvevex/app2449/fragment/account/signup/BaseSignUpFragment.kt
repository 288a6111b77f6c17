/*
 * Base screen for account sign-up that subclasses finish by supplying a layout, a sign-up button
 * and a suffix style. The lifecycle callbacks must run in order: onAttach stores the activity and
 * MenuController, onCreate takes the navigation controller from the parent fragment, and
 * onViewCreated builds the presenter, validators, styling, terms text and listeners from both. A
 * click on the main button validates the three fields, then hands the email, password and device
 * id to the presenter. The presenter answers through onRegisterSuccess or onRegisterError, which
 * hand their follow-up work to a shared PendingUIExecutor.
 */
package com.ralvevex.app2449.fragment.account.signup

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.account.BaseLoginFragment
import com.ralvevex.app2449.fragment.account.LoginNavigationController
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.PendingUIExecutor
import com.ralvevex.app2449.util.PrivacyPolicyHelper
import com.ralvevex.app2449.util.SoftKeyboardUtils
import com.ralvevex.app2449.util.TextMandatoryUtils
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.validation.BaseValidator
import com.ralvevex.app2449.util.validation.ConfirmPasswordValidator
import com.ralvevex.app2449.util.validation.EmailValidator
import com.ralvevex.app2449.util.validation.PasswordValidator
import com.ralvevex.app2449.util.validation.ValidationHelper
import com.ralvevex.app2449.view.cpb.CircularProgressButton

import timber.log.Timber

abstract class BaseSignUpFragment: BaseLoginFragment(), SignUpContract.View {

    /**
     * Set in onAttach and used to hide the keyboard and to reach the support fragment manager for
     * the terms text.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Only valid after onCreate, because it is cast from parentFragment, so this fragment has to
     * be nested in a fragment implementing LoginNavigationController.
     */
    protected lateinit var loginNavigationController: LoginNavigationController
    protected lateinit var menuController: MenuController
    /**
     * Set only through setOnLoginCompletedListener, and a subclass has to call that before a
     * registration succeeds, or the deferred callback throws UninitializedPropertyAccessException.
     */
    private lateinit var onLoginCompletedListener: OnLoginCompletedListener

    private lateinit var  presenter: SignUpContract.Presenter
    private lateinit var validationHelper: BaseValidator
    
    protected val signUpEmailLayout by view<TextInputLayout>(R.id.sign_up_email_layout)
    protected val signUpEmailEdit by view<EditText>(R.id.sign_up_email_edit)
    protected val signUpPasswordLayout by view<TextInputLayout>(R.id.sign_up_password_layout)
    protected val signUpPasswordEdit by view<EditText>(R.id.sign_up_password_edit)
    protected val confirmPasswordLayout by view<TextInputLayout>(R.id.confirm_password_layout)
    protected val confirmPasswordEt by view<EditText>(R.id.confirm_password_edit)
    protected val termsTv by view<TextView>(R.id.terms_tv)
    protected val rootLayout by view<LinearLayout>(R.id.sign_up_root_layout)
    
    /**
     * Success and error both defer through this one executor.
     */
    private val afterMorphingExecutor = PendingUIExecutor(1100)

    companion object {
        @JvmStatic
        val TAG: String = BaseSignUpFragment::class.java.simpleName!!
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        this.activity = activity as AppCompatActivity
        this.menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        this.loginNavigationController = CastHelper.castFragment(parentFragment, LoginNavigationController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(layoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Created anew each time the view is created, so it always refers to the current field
        // views.
        presenter = SignUpPresenter(this, menuController)
        // The confirm validator also gets the password layout and edit so it can compare the two
        // entries.
        validationHelper = ValidationHelper()
                .add(EmailValidator(signUpEmailLayout, signUpEmailEdit))
                .add(PasswordValidator(signUpPasswordLayout, signUpPasswordEdit))
                .add(ConfirmPasswordValidator(signUpPasswordLayout, signUpPasswordEdit, confirmPasswordEt))

        // Must be set before initSignInLoginButtons and the button styling below, which both read
        // brandColor.
        brandColor = menuController.brandColor

        initSignInLoginButtons()

        // When a subclass returns null here, the styling is skipped, and so are the click listener
        // and all progress states.
        signUpButton?.let {
            it.setIndeterminateProgressMode(true)
            it.setFilledStyle(Color.WHITE)
            it.setTextColor(brandColor)
        }

        TextMandatoryUtils.showInputsLayoutAsMandatory(signUpEmailLayout,
                confirmPasswordLayout, signUpPasswordLayout)

        // With no terms configured, the spannable gets a null file name and an empty text.
        val termsOfUse = menuController.appConfigStorage().termsOfUse()
        PrivacyPolicyHelper.setPrivacySpannable(termsTv, activity.supportFragmentManager,
                ContextCompat.getColor(context!!, R.color.text_business_terms),
                termsOfUse?.fileName, if (termsOfUse != null) termsOfUse.text else "", menuController.navigationController)

        initClickListeners()

        // One InputFilter instance is shared by both password fields, and it keeps no state
        // between calls.
        signUpPasswordEdit.setFilters(arrayOf(filter))
        confirmPasswordEt.setFilters(arrayOf(filter))
    }

    private fun initClickListeners() {
        signUpButton?.setOnClickListener { onMainButtonClicked() }
        // The sign-in link is found by id in the inflated layout, so every subclass layout needs a
        // goToSignInBtn view.
        view.findViewById<LinearLayout>(R.id.goToSignInBtn)
                .setOnClickListener { onAdditionalButtonClicked() }
    }

    abstract val signUpButton: CircularProgressButton?

    @LayoutRes
    internal abstract fun layoutRes(): Int

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        SoftKeyboardUtils.hideKeyboard(activity)
    }
    
    override fun getPresenter(): BasePresenter? = presenter

    private fun initSignInLoginButtons() {
        view.findViewById<TextView>(R.id.goToSignInBtnPrefix)
                .text = getString(R.string.HAVE_ACCOUNT_SIMPLE_PREFIX)
        view.findViewById<TextView>(R.id.goToSignInBtnSuffix)
                .text = getString(R.string.HAVE_ACCOUNT_SIMPLE_SUFFIX)
        // The subclass hook runs before suffixPaintFlag and suffixColor are applied on the next
        // lines, so it is where those values get prepared.
        initSuffixStyle()
        view.findViewById<TextView>(R.id.goToSignInBtnSuffix).setPaintFlags(suffixPaintFlag)
        view.findViewById<TextView>(R.id.goToSignInBtnSuffix).setTextColor(suffixColor)
    }

    abstract fun initSuffixStyle()
    
    protected fun onMainButtonClicked() {
        Timber.d("onMainButtonClicked")
        // When any validator fails, nothing is sent, and the button stays in its idle state.
        if (validationHelper.isValid()) {
            registerUser()
        }
    }
    
    private fun onAdditionalButtonClicked() {
        Timber.d("onAdditionalButtonClicked")
        loginNavigationController.goLogin()
    }
    
    /**
     * Hides the keyboard and reads the fields before the button starts spinning and the presenter
     * is called, so the request carries the values shown at click time.
     */
    private fun registerUser() {
        SoftKeyboardUtils.hideKeyboard(activity)
        val login = signUpEmailEdit.getText().toString()
        val password = signUpPasswordEdit.getText().toString()
        val deviceId = UniqueDeviceIdentifierProvider.get(context!!)
        signUpButton?.setProgressStart()
        presenter.registerUser(login, password, deviceId)
    }
    
    /**
     * The button shows success at once, but the listener is only called through the executor.
     */
    override fun onRegisterSuccess() {
        Timber.d("onRegisterSuccess")
        signUpButton?.setProgressSuccess()
        afterMorphingExecutor.runPending(Runnable { onLoginCompletedListener.onLoginCompleted() })
    }
    
    /**
     * Unlike success, both the button's error state and the toast are deferred.
     */
    override fun onRegisterError(errorId: Int?, errorMsg: String) {
        Timber.e("onRegisterError")
        afterMorphingExecutor.runPending(Runnable {
            signUpButton?.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        })
    }
    
    protected fun setOnLoginCompletedListener(listener: OnLoginCompletedListener) {
        onLoginCompletedListener = listener
    }

    // Drops the whole inserted text if it contains any whitespace
    var filter = InputFilter { source, start, end, spanned, dstart, dend ->
        for (index in start until end) {
            if (Character.isWhitespace(source[index])) {
                return@InputFilter ""
            }
        }
        null
    }
}
