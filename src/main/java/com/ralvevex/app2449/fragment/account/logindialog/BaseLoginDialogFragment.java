/*
 * Shows one dialog that flips between sign-up, login and forgot-password panels, plus social login
 * icons. onAttach takes the host's BaseContract. onCreateDialog then inflates the subclass layout,
 * binds the views, builds the LoginDialogFragmentPresenter and one validator group per panel, and
 * wires texts and buttons. A click validates its panel, starts its progress button and hands the
 * input to the presenter. Results arrive through the LoginDialogContact.View callbacks, which
 * morph the buttons and route toasts, panel switches or the dialog cancel through a shared
 * PendingUIExecutor. Subclasses supply the layout, the three progress buttons and the setup of
 * sign-in and social buttons.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app2449.model.about.TermsOfUse;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ConfigurationHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.PendingUIExecutor;
import com.ralvevex.app2449.util.PrivacyPolicyHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.TextMandatoryUtils;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.util.validation.BaseValidator;
import com.ralvevex.app2449.util.validation.ConfirmPasswordValidator;
import com.ralvevex.app2449.util.validation.EmailValidator;
import com.ralvevex.app2449.util.validation.PasswordValidator;
import com.ralvevex.app2449.util.validation.ValidationHelper;
import com.ralvevex.app2449.view.AnimatedDialogFragment;
import com.ralvevex.app2449.view.cpb.CircularProgressButton;

import timber.log.Timber;

public abstract class BaseLoginDialogFragment extends AnimatedDialogFragment implements LoginDialogContact.View {

    public static final String TAG = "BaseLoginDialogFragment";
    /**
     * Child indexes for setDisplayedChild on the ViewFlipper; they must match the order of the
     * flipper's children in the layout from getLayoutResId.
     */
    public static final int SIGN_UP_CHILD = 0;
    public static final int LOGIN_CHILD = 1;
    public static final int FORGOT_PASSWORD_CHILD = 2;

    /**
     * Whatever fragment sat in fragment_container when the dialog was built;
     * backToPreviousFragment restores it, or creates a feed fragment when it was null.
     */
    private Fragment mCurrentFragment;
    /**
     * Cast from the host activity in onAttach, which the lifecycle runs before onCreateDialog; the
     * presenter, the brand colour, the terms text and the feed fallback all read it.
     */
    protected BaseContract mBaseContract;

    private AlertDialog mAlertDialog;
    private FragmentManager mFragmentManager;
    private LoginDialogContact.Presenter mPresenter;
    /**
     * One validator group per panel, built in onCreateDialog; each click handler checks only its
     * own panel's fields.
     */
    private BaseValidator mSignUpValidationHelper;
    private BaseValidator mLoginValidationHelper;
    private BaseValidator mEmailValidationHelper;

    /**
     * Shared by all result callbacks, which pass their UI work to runPending instead of running it
     * directly; created with 1100 for each fragment instance.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100);

    @BindView(R.id.dialog_login_view_flipper) ViewFlipper mViewFlipper;

    @BindView(R.id.password_edit) EditText mPasswordEdit;
    @BindView(R.id.password_layout) TextInputLayout mPasswordLayout;

    @BindView(R.id.sign_up_email_edit) EditText mSignUpEmailEdit;
    @BindView(R.id.sign_up_email_layout) TextInputLayout mSignUpEmailLayout;
    @BindView(R.id.sign_up_password_edit) EditText mSignUpPasswordEdit;
    @BindView(R.id.sign_up_password_layout) TextInputLayout mSignUpPasswordLayout;

    @BindView(R.id.go_to_sign_in_btn) LinearLayout goToSignInBtn;
    @BindView(R.id.go_to_sign_up_btn) LinearLayout goToSignUpBtn;

    @BindView(R.id.confirm_password_edit) EditText mConfirmPasswordEt;
    @BindView(R.id.confirm_password_layout) TextInputLayout mConfirmPasswordLayout;

    @BindView(R.id.email_layout) TextInputLayout mEmailLayout;
    @BindView(R.id.email_edit) EditText mEmailEdit;

    @BindView(R.id.forgot_email_layout) TextInputLayout mForgotPasswordLayout;
    @BindView(R.id.forgot_email_edit) TextInputEditText mForgotPasswordEt;

    @BindView(R.id.login_or_text) TextView mLoginOrText;
    @BindView(R.id.facebook_login_iv) ImageView mLoginFacebookIv;
    @BindView(R.id.instagram_login_iv) ImageView mLoginInstagramIv;
    @BindView(R.id.google_plus_login_iv) ImageView mLoginGooglePlusIv;

    @BindView(R.id.tv_go_to_sign_in_suffix) TextView mGoToSignInSuffixTv;
    @BindView(R.id.tv_go_to_sign_in_prefix) TextView mGoToSignInPrefixTv;
    @BindView(R.id.tv_go_to_sign_up_prefix) TextView mGoToSignUpTvPrefix;
    @BindView(R.id.tv_go_to_sign_up_suffix) TextView mGoToSignUpTvSuffix;

    @BindView(R.id.go_to_sign_in_dialog_suffix_tv) TextView mForgotToSignInSuffixTv;

    @BindView(R.id.terms_tv) TextView mTermsTv;
    @BindView(R.id.popup_title_tv) TextView mTitleTv;

    /**
     * Set from the subclass getters in onCreateDialog and null before that; every use below checks
     * for null first.
     */
    CircularProgressButton mForgotPasswordBtn;
    CircularProgressButton mSignUpButton;
    CircularProgressButton mLoginButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated without a parent because the AlertDialog hosts it, and ButterKnife
        // must bind it before any bound field is read below.
        View rootView = getActivity().getLayoutInflater().inflate(getLayoutResId(), null);
        ButterKnife.bind(this, rootView);
        // Needs mBaseContract from onAttach, so it can only be created once the fragment is
        // attached.
        mPresenter = new LoginDialogFragmentPresenter(this, mBaseContract);
        mLoginValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mEmailLayout, mEmailEdit))
                .add(new PasswordValidator(mPasswordLayout, mPasswordEdit));
        // Sign-up adds a confirm-password check that is given both the sign-up password edit and
        // the confirm edit.
        mSignUpValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mSignUpEmailLayout, mSignUpEmailEdit))
                .add(new PasswordValidator(mSignUpPasswordLayout, mSignUpPasswordEdit))
                .add(new ConfirmPasswordValidator(mConfirmPasswordLayout, mSignUpPasswordEdit, mConfirmPasswordEt));
        mEmailValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mForgotPasswordLayout, mForgotPasswordEt));
        mFragmentManager = getFragmentManager();
        // Read before any social login replaces the container, so backToPreviousFragment can
        // return to it.
        mCurrentFragment = mFragmentManager.findFragmentById(R.id.fragment_container);

        // The performer hides the "or" text and all three social icons; ConfigurationHelper
        // decides whether it runs.
        ConfigurationHelper.checkConfiguration(false, new ConfigurationHelper.OnCheckConfigurationPerformer() {
            @Override
            public void perform() {
                mLoginOrText.setVisibility(View.GONE);
                mLoginFacebookIv.setVisibility(View.GONE);
                mLoginInstagramIv.setVisibility(View.GONE);
                mLoginGooglePlusIv.setVisibility(View.GONE);
            }
        });
        initGoToSingInUpBtn();
        initSignInButton();
        initSocialSignInButtons();
        TextMandatoryUtils.showInputsLayoutAsMandatory(mForgotPasswordLayout, mEmailLayout, mSignUpEmailLayout, mPasswordLayout, mSignUpPasswordLayout, mConfirmPasswordLayout);

        // These fields are assigned only after initSignInButton and initSocialSignInButtons, so
        // those hooks see them as null.
        mForgotPasswordBtn = getResetButton();
        mSignUpButton = getSignUpButton();
        mLoginButton = getSignInButton();

        initTermsText();
        setupViewFlipper();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);
        mAlertDialog = builder.create();
        // Drops the dialog's title area so that only the inflated layout shows.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    private void initGoToSingInUpBtn(){
        goToSignInBtn.setVisibility(View.VISIBLE);
        goToSignUpBtn.setVisibility(View.VISIBLE);

        mTermsTv.setText(mTermsTv.getContext().getString(R.string.SUBMIT_AGREE));
        mGoToSignInPrefixTv.setText(mGoToSignInPrefixTv.getContext().getString(R.string.HAVE_ACCOUNT_SIMPLE_PREFIX));
        mGoToSignInSuffixTv.setText(mGoToSignInSuffixTv.getContext().getString(R.string.HAVE_ACCOUNT_SIMPLE_SUFFIX));
        // Both link suffixes and the forgot panel's sign-in suffix use the host's brand colour.
        mGoToSignInSuffixTv.setTextColor(mBaseContract.getBrandColor());
        mGoToSignUpTvPrefix.setText(mGoToSignUpTvPrefix.getContext().getString(R.string.DONT_HAVE_ACCOUNT_PREFIX));
        mGoToSignUpTvSuffix.setText(mGoToSignUpTvPrefix.getContext().getString(R.string.DONT_HAVE_ACCOUNT_SUFFIX));
        mGoToSignUpTvSuffix.setTextColor(mBaseContract.getBrandColor());
        mForgotToSignInSuffixTv.setTextColor(mBaseContract.getBrandColor());
    }

    private void initTermsText(){
        // Runs after initGoToSingInUpBtn has put SUBMIT_AGREE into mTermsTv; the terms file name
        // and text from the host's app config go to PrivacyPolicyHelper with the
        // text_business_terms colour.
        TermsOfUse termsOfUse = mBaseContract.appConfigStorage().termsOfUse();
        PrivacyPolicyHelper.setPrivacySpannable(
                mTermsTv,
                getActivity().getSupportFragmentManager(),
                ContextCompat.getColor(getContext(), R.color.text_business_terms),
                termsOfUse.getFileName(),
                termsOfUse.getText(),
                null);
    }

    private void setupViewFlipper() {
        // Only an in-animation is set, so the incoming panel fades in while the outgoing one
        // switches without animation.
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @LayoutRes
    abstract int getLayoutResId();

    abstract void initSocialSignInButtons();

    abstract void initSignInButton();

    abstract CircularProgressButton getSignInButton();

    abstract CircularProgressButton getSignUpButton();

    abstract CircularProgressButton getResetButton();

    @OnClick(R.id.go_to_sign_in_btn_dialog)
    public void onBackToSignInClicked() {
        mViewFlipper.setDisplayedChild(LOGIN_CHILD);
    }

    public void onLoginButtonClicked() {
        // Invalid input ends here, with no progress morph and no request; on valid input the
        // button starts its progress before login reads the fields.
        if (mLoginValidationHelper.isValid()) {
            if (mLoginButton != null) {
                mLoginButton.setProgressStart();
            }
            this.login();
        }
    }

    public void onSignUpButtonClicked() {
        // Same pattern for sign-up: nothing happens unless the sign-up group is valid.
        if (mSignUpValidationHelper.isValid()) {
            if (mSignUpButton != null) {
                mSignUpButton.setProgressStart();
            }
            this.registerUser();
        }
    }

    @OnClick(R.id.close_login_dialog_popup)
    public void onCloseClicked(){
        // dismiss leads to onDismiss below, which hides the soft keyboard.
        dismiss();
    }

    @OnClick(R.id.forgot_password_tv)
    public void onGoToForgotPasswordClicked(){
        mViewFlipper.setDisplayedChild(FORGOT_PASSWORD_CHILD);
        // Switching to the forgot panel also retitles the dialog.
        mTitleTv.setText(mTitleTv.getContext().getString(R.string.FORGOT_PASSWORD));
    }

    public void onForgotPasswordClicked(){
        Timber.d("onForgotPasswordClicked");
        if(mEmailValidationHelper.isValid()){
            if(mForgotPasswordBtn != null){
                mForgotPasswordBtn.setProgressStart();
            }
            // Read only after the email group has passed validation.
            String email = mForgotPasswordEt.getText().toString();
            mPresenter.requestForgotPassword(email);
        }
    }

    @OnClick(R.id.go_to_sign_in_btn)
    public void onGoToLoginButtonClicked(){
        mViewFlipper.setDisplayedChild(LOGIN_CHILD);
        mTitleTv.setText(R.string.LOGIN_DIALOG_TITLE);
    }

    @OnClick(R.id.go_to_sign_up_btn)
    public void onGoToSignUpButtonClicked(){
        mViewFlipper.setDisplayedChild(SIGN_UP_CHILD);
        mTitleTv.setText(R.string.SIGNUP_DIALOG_TITLE);
    }

    @OnClick({R.id.facebook_login_iv, R.id.instagram_login_iv, R.id.google_plus_login_iv})
    public void onLoginFacebookButtonClicked(View view) {
        // Social login types: 0 - Facebook, 1 - Instagram, 2 - Google+
        switch (view.getId()) {
            case R.id.facebook_login_iv:
                this.loginViaSocial(0);
                break;
            case R.id.instagram_login_iv:
                this.loginViaSocial(1);
                break;
            case R.id.google_plus_login_iv:
                this.loginViaSocial(2);
                break;
        }
    }

    private void registerUser() {
        // The keyboard is hidden and both fields lose focus before the presenter gets the
        // credentials.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        String email = mSignUpEmailEdit.getText().toString();
        String password = mSignUpPasswordEdit.getText().toString();

        mSignUpEmailEdit.clearFocus();
        mSignUpPasswordEdit.clearFocus();

        // A device identifier from UniqueDeviceIdentifierProvider is sent with the registration,
        // along with the email and password.
        String uniqueDeviceId = UniqueDeviceIdentifierProvider.get(getContext());
        mPresenter.registerUser(email, password, uniqueDeviceId);
    }

    private void loginViaSocial(int type) {
        // The web fragment gets this dialog as its reference; goToFragment cancels the dialog and
        // replaces the container, and only then is the chosen type loaded.
        WebSocialLoginFragment fragment = WebSocialLoginFragment.newInstance(this);
        setToolbarTitle(R.string.SIGN_IN);
        goToFragment(fragment);
        fragment.loadSocialLogin(type);
    }

    private void setToolbarTitle(@StringRes int title) {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // The title is set on the host activity, not on the dialog's mTitleTv.
        getActivity().setTitle(title);
    }

    private void login() {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        String email = mEmailEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();

        mEmailEdit.clearFocus();
        mPasswordEdit.clearFocus();

        mPresenter.requestLogin(email, password);
    }

    private void goToFragment(Fragment fragment) {
        // The dialog is cancelled first, then fragment_container is replaced and committed under
        // the fragment's own tag.
        mAlertDialog.cancel();
        mFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment,
                fragment.getTag()).commit();
    }

    @Override
    public void onLoginSuccess() {
        // Both buttons morph to success only when both exist; if either is null, neither changes,
        // yet the dialog cancel is still queued.
        if(mLoginButton != null && mSignUpButton != null){
            mLoginButton.setProgressSuccess();
            mSignUpButton.setProgressSuccess();
        }
        mAfterMorphingExecutor.runPending(() -> mAlertDialog.cancel());
    }

    @Override
    public void onLoginError(@StringRes Integer errorCode, String errorMessage) {
        // Here the error morph and the toast both go through the executor, unlike success, where
        // the morph runs at once.
        mAfterMorphingExecutor.runPending(() -> {
            if(mLoginButton != null && mSignUpButton != null){
                mLoginButton.setProgressError();
                mSignUpButton.setProgressError();
            }
            ErrorHelper.showToast(getContext(), errorCode, errorMessage);
        });
    }

    @Override
    public void onForgotRequestSuccess() {
        // The success morph runs at once; the toast, the switch back to the login panel and its
        // title follow through the executor.
        if(mForgotPasswordBtn != null) {
            mForgotPasswordBtn.setProgressSuccess();
        }
        mAfterMorphingExecutor.runPending(() -> {
            ShowToastHelper.show(getContext(), R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS);
            mViewFlipper.setDisplayedChild(LOGIN_CHILD);
            mTitleTv.setText(R.string.LOGIN_DIALOG_TITLE);
        });
    }

    @Override
    public void onForgotRequestError(Integer errorCode, String errorMsg) {
        // Both the error morph and the toast are deferred, and the forgot panel stays displayed.
        mAfterMorphingExecutor.runPending(() -> {
            if(mForgotPasswordBtn != null) {
                mForgotPasswordBtn.setProgressError();
            }
            ErrorHelper.showToast(getContext(), errorCode, errorMsg);
        });
    }

    @Override
    public void onLoginCompleted() {
        // Queues the dialog cancel, then at once returns the container to the earlier fragment;
        // goToFragment also cancels the dialog itself.
        mAfterMorphingExecutor.runPending(() -> mAlertDialog.cancel());
        backToPreviousFragment();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the superclass handles the dismissal.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    private void backToPreviousFragment() {
        // Null means no fragment was in the container when the dialog was created, so a new feed
        // fragment from the host's feed template takes its place.
        if (mCurrentFragment != null) {
            goToFragment(mCurrentFragment);
        } else {
            goToFragment(mBaseContract.getFeedTemplate().createFeedFragment());
        }
    }
}
