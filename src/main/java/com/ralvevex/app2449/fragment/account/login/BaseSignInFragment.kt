package com.ralvevex.app2449.fragment.account.login

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.TextInputLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.account.BaseLoginFragment
import com.ralvevex.app2449.fragment.account.LoginNavigationController
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ConfigurationHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.MeasureUtils
import com.ralvevex.app2449.util.PendingUIExecutor
import com.ralvevex.app2449.util.PrivacyPolicyHelper
import com.ralvevex.app2449.util.SoftKeyboardUtils
import com.ralvevex.app2449.util.TextMandatoryUtils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.validation.BaseValidator
import com.ralvevex.app2449.util.validation.EmailValidator
import com.ralvevex.app2449.util.validation.PasswordValidator
import com.ralvevex.app2449.util.validation.ValidationHelper
import com.ralvevex.app2449.view.cpb.CircularProgressButton

import timber.log.Timber

/**
 * Abstract sign-in screen: subclasses supply the layout, the login button, the social icon
 * backgrounds and the sign-up suffix styling, and this class handles validation, the login request
 * and social login with a terms dialog.
 */
abstract class BaseSignInFragment : BaseLoginFragment(), LoginContract.View {

    /**
     * Set in onAttach from the host activity; onViewCreated reads it for the presenter, the brand
     * color and, later, the terms of use and navigation controller.
     */
    protected lateinit var menuController: MenuController
    /**
     * Taken from the parent fragment in onCreate; every navigation click (forgot password, sign
     * up, social login) is routed through it.
     */
    protected lateinit var loginNavigationController: LoginNavigationController

    /**
     * Never assigned here, so a subclass must set it before onLoginSuccess reaches its deferred
     * callback, or the lateinit access throws.
     */
    protected lateinit var onLoginCompletedListener: OnLoginCompletedListener

    /**
     * Built in onViewCreated, so login requests and getPresenter depend on the view having been
     * created first.
     */
    private lateinit var presenter: LoginContract.Presenter

    private val emailLayout by view<TextInputLayout>(R.id.email_layout)
    private val emailEdit by view<EditText>(R.id.email_edit)

    private val passwordLayout by view<TextInputLayout>(R.id.password_layout)
    private val passwordEdit by view<EditText>(R.id.password_edit)

    private val loginFacebookIv by view<ImageView>(R.id.facebook_login_iv)
    private val loginInstagramIv by view<ImageView>(R.id.instagram_login_iv)
    private val loginGooglePlusIv by view<ImageView>(R.id.google_plus_login_iv)
    private val loginOrText by view<TextView>(R.id.login_or_text)
    protected val forgotPasswordTv by view<TextView>(R.id.forgot_password_tv)
    val rootView by view<LinearLayout>(R.id.sign_in_root_layout)

    /**
     * Holds the last social-login dialog so onPause can dismiss it; each social click replaces it
     * with a new dialog.
     */
    private var privacyDialog: AlertDialog? = null
    /**
     * Built in onViewCreated from the email and password validators; onMainButtonClicked only
     * calls login when it reports valid.
     */
    private lateinit var validationHelper: BaseValidator

    /**
     * Shared by the success and error paths, so both outcomes are handed to the same executor
     * instead of running straight away.
     */
    private val mAfterMorphingExecutor = PendingUIExecutor(1100)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        loginNavigationController =
                CastHelper.castFragment(parentFragment, LoginNavigationController::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")
        return inflater.inflate(layoutRes(), container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        // Needs menuController, which onAttach has already set by the time the view is created.
        presenter = LoginPresenter(this, menuController)
        validationHelper = ValidationHelper().add(EmailValidator(emailLayout, emailEdit))
                .add(PasswordValidator(passwordLayout, passwordEdit))
        // Set before the login button is styled below, because setTextColor reads brandColor.
        brandColor = menuController.brandColor

        // Runs first because it sets the button's idle text and the sign-up prefix and suffix
        // texts before the listeners are attached.
        initSignInLoginButtons()

        loginButton?.apply {
            setIndeterminateProgressMode(true)
            setFilledStyle(Color.WHITE)
            setTextColor(brandColor)
        }

        drawBackground(loginFacebookIv)
        drawBackground(loginGooglePlusIv)
        drawBackground(loginInstagramIv)

        TextMandatoryUtils.showInputsLayoutAsMandatory(emailLayout, passwordLayout)
        // The configuration performers may overwrite the email and password fields or hide the
        // social row, so they run after the views are set up.
        initConfigurationData()
        initClickListeners()
    }

    private fun initClickListeners() {
        loginButton?.setOnClickListener { onMainButtonClicked() }
        // The sign-up button is looked up directly on the view, not through a view delegate like
        // the other widgets.
        view.findViewById<LinearLayout>(R.id.goToSignUpBtn).setOnClickListener { onAdditionalButtonClicked() }
        forgotPasswordTv.setOnClickListener { onForgetPasswordClicked() }
        loginFacebookIv.setOnClickListener(onSocialClickListener)
        loginGooglePlusIv.setOnClickListener(onSocialClickListener)
        loginInstagramIv.setOnClickListener(onSocialClickListener)
    }

    private fun initConfigurationData() {
        // Each performer is passed to ConfigurationHelper, which decides whether perform() runs;
        // both calls pass false as the first argument.
        ConfigurationHelper.checkConfiguration(false, onUseMockedDataPerformer)
        ConfigurationHelper.checkConfiguration(false, isChineseAppDataPerformer)
    }

    private val onUseMockedDataPerformer = object : ConfigurationHelper.OnCheckConfigurationPerformer {
        // Pre-fills both fields with fixed values, so the user can submit without typing.
        override fun perform() {
            emailEdit.setText("demo.user@mail.example")
            passwordEdit.setText("PASSWORD_PLACEHOLDER")
        }
    }

    private val isChineseAppDataPerformer = object : ConfigurationHelper.OnCheckConfigurationPerformer {
        // Hides the "or" label and all three social icons together, leaving only email and
        // password sign-in.
        override fun perform() {
            loginOrText.visibility = View.GONE
            loginFacebookIv.visibility = View.GONE
            loginInstagramIv.visibility = View.GONE
            loginGooglePlusIv.visibility = View.GONE
        }
    }

    /**
     * Called from initSignInLoginButtons just before suffixPaintFlag and suffixColor are read, so
     * a subclass can set those values here.
     */
    abstract fun initSuffixStyle()

    abstract fun drawBackground(imageView: ImageView)

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        SoftKeyboardUtils.hideKeyboard(activity)
        // The Elvis operator treats a missing dialog as not showing, so dismiss is only called on
        // a dialog that is open.
        if (privacyDialog != null && privacyDialog?.isShowing ?: false) {
            privacyDialog?.dismiss()
        }
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    @LayoutRes
    internal abstract fun layoutRes(): Int

    /**
     * Nullable, and every use goes through ?., so a subclass without a progress button simply
     * skips the styling, progress and click wiring.
     */
    abstract val loginButton: CircularProgressButton?

    private fun initSignInLoginButtons() {
        loginButton?.idleText = resources.getString(R.string.SIGN_IN)
        view.findViewById<TextView>(R.id.goToSignUpBtnPrefix).text =
                view.findViewById<TextView>(R.id.goToSignUpBtnPrefix).context.getString(R.string.DONT_HAVE_ACCOUNT_PREFIX)
        view.findViewById<TextView>(R.id.goToSignUpBtnSuffix).text =
                view.findViewById<TextView>(R.id.goToSignUpBtnSuffix).context.getString(R.string.DONT_HAVE_ACCOUNT_SUFFIX)
        initSuffixStyle()
        // Applies the values that initSuffixStyle has just prepared; if they were read before that
        // call, the subclass's styling would be ignored.
        view.findViewById<TextView>(R.id.goToSignUpBtnSuffix).paintFlags = suffixPaintFlag
        view.findViewById<TextView>(R.id.goToSignUpBtnSuffix).setTextColor(suffixColor)
    }

    private fun login() {
        Timber.d("login")
        // The keyboard is hidden before the field text is read and before the button switches to
        // its progress state.
        SoftKeyboardUtils.hideKeyboard(activity)
        val email = emailEdit.text.toString()
        val password = passwordEdit.text.toString()
        // The button is put in progress mode before the request, so onLoginSuccess or onLoginError
        // can then move it to success or error.
        loginButton?.setProgressStart()
        presenter.requestLogin(email, password)
    }

    private fun onForgetPasswordClicked() {
        Timber.d("onForgetPasswordClicked")
        loginNavigationController.goForgetPassword()
    }

    protected fun onMainButtonClicked() {
        Timber.d("onMainButtonClicked")
        // When validation fails nothing else happens here, and no request is sent.
        if (validationHelper.isValid()) {
            login()
        }
    }

    private fun onAdditionalButtonClicked() {
        Timber.d("onAdditionalButtonClicked")
        // The "don't have an account" button is wired to goSignUp on the navigation controller.
        loginNavigationController.goSignUp()
    }

    private fun onSocialLoginClicked(view: View) {
        // activity!! and context!! below throw if the fragment is detached when the icon is
        // clicked.
        val builder = AlertDialog.Builder(activity!!)
        val privacyView = TextView(context)
        val padding = MeasureUtils.dp2px(resources, 20.0f)
        privacyView.setPadding(padding, padding, padding, padding)
        builder.setView(privacyView)
        builder.setPositiveButton(
                "Agree",
                { _, _ ->
                    // social network ids: 0 - Facebook, 1 - Instagram, 2 - Google+
                    when (view.id) {
                        R.id.facebook_login_iv ->
                            loginNavigationController.goSocialLogin(0)
                        R.id.google_plus_login_iv ->
                            loginNavigationController.goSocialLogin(2)
                        R.id.instagram_login_iv ->
                            loginNavigationController.goSocialLogin(1)
                    }
                }
        )
        // The dialog is created before the spannable is applied, but it is only shown after the
        // terms text is in place.
        privacyDialog = builder.create()
        val termsOfUse = menuController.appConfigStorage().termsOfUse()
        PrivacyPolicyHelper.setPrivacySpannable(
                privacyView,
                (activity as FragmentActivity).supportFragmentManager,
                ContextCompat.getColor(context!!, R.color.text_business_terms),
                termsOfUse.fileName,
                termsOfUse.text,
                menuController.getNavigationController()
        )
        privacyDialog!!.show()
    }

    override fun onLoginSuccess() {
        Timber.d("onLoginSuccess")
        // The button shows success straight away, while the completion callback waits for the
        // executor.
        loginButton?.setProgressSuccess()

        mAfterMorphingExecutor.runPending(Runnable {
            onLoginCompletedListener.onLoginCompleted()
        })
    }

    override fun onLoginError(@StringRes errorId: Int?, errorMsg: String) {
        Timber.e("onLoginError")
        // Unlike success, the error state of the button and the toast are both deferred together;
        // errorId may be null, and errorMsg is passed alongside it to ErrorHelper.
        mAfterMorphingExecutor.runPending(Runnable {
            loginButton?.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        })
    }

    /**
     * One listener is shared by all three social icons; onSocialLoginClicked tells them apart by
     * view id.
     */
    private val onSocialClickListener = View.OnClickListener { view -> onSocialLoginClicked(view) }

    companion object {
        /**
         * The simple class name of BaseSignInFragment, exposed as a static field for Java callers.
         */
        @JvmStatic
        val TAG: String = BaseSignInFragment::class.java.simpleName!!
    }
}
