/*
 * Binds the login dialog layout's views into a BaseLoginDialogFragment's fields and wires click
 * listeners that call the fragment's handlers. The constructor looks up each view by id in source,
 * casts it, and stores it on the target. For each clickable view it also keeps the view in a
 * private field, so unbind can detach the listener later. unbind clears all of this and works only
 * once; a second call throws. The Blueberry and Substance bindings extend this class: they call
 * this constructor first and super.unbind last.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseLoginDialogFragment_ViewBinding implements Unbinder {
  private BaseLoginDialogFragment target;

  /**
   * The eight fields below hold views only so that unbind can remove their click listeners; the
   * fragment gets its own references separately.
   */
  private View facebookLoginClickTarget;

  private View instagramLoginClickTarget;

  private View googlePlusLoginClickTarget;

  private View goToSignUpBtnClickTarget;

  private View goToSignInBtnClickTarget;

  private View goToSignInDialogBtnClickTarget;

  private View closeLoginDialogClickTarget;

  private View forgotPasswordClickTarget;

  /**
   * Must run on the UI thread. Every lookup is a required one that throws when the id is missing
   * from source or has the wrong type. The fragment's layout must therefore contain all of these
   * ids, including the sign-up and forgot-password pages inside the flipper, even if only one page
   * is shown.
   */
  @UiThread
  public BaseLoginDialogFragment_ViewBinding(final BaseLoginDialogFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description strings are used only in the error message raised when a lookup or
    // cast fails.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.dialog_login_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.popup_title_tv, "field 'mTitleTv'", TextView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    // The lookup and the cast are done separately. The uncast View can then take the listener and
    // be kept for unbind, while the typed ImageView goes to the fragment.
    view = Utils.findRequiredView(source, R.id.facebook_login_iv, "field 'mLoginFacebookIv' and method 'onLoginFacebookButtonClicked'");
    target.mLoginFacebookIv = Utils.castView(view, R.id.facebook_login_iv, "field 'mLoginFacebookIv'", ImageView.class);
    facebookLoginClickTarget = view;
    // DebouncingOnClickListener ignores clicks that arrive before the earlier click's re-enable
    // has run on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginFacebookButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_login_iv, "field 'mLoginInstagramIv' and method 'onLoginFacebookButtonClicked'");
    target.mLoginInstagramIv = Utils.castView(view, R.id.instagram_login_iv, "field 'mLoginInstagramIv'", ImageView.class);
    instagramLoginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginFacebookButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_plus_login_iv, "field 'mLoginGooglePlusIv' and method 'onLoginFacebookButtonClicked'");
    target.mLoginGooglePlusIv = Utils.castView(view, R.id.google_plus_login_iv, "field 'mLoginGooglePlusIv'", ImageView.class);
    googlePlusLoginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginFacebookButtonClicked(clicked);
      }
    });
    target.mLoginOrText = Utils.findRequiredViewAsType(source, R.id.login_or_text, "field 'mLoginOrText'", TextView.class);
    // The sign-up entry is a LinearLayout row, not a button; its handler takes no argument, unlike
    // the social icon handlers, which receive the clicked view.
    view = Utils.findRequiredView(source, R.id.go_to_sign_up_btn, "field 'goToSignUpBtn' and method 'onGoToSignUpButtonClicked'");
    target.goToSignUpBtn = Utils.castView(view, R.id.go_to_sign_up_btn, "field 'goToSignUpBtn'", LinearLayout.class);
    goToSignUpBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGoToSignUpButtonClicked();
      }
    });
    target.mGoToSignUpTvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_up_prefix, "field 'mGoToSignUpTvPrefix'", TextView.class);
    target.mGoToSignUpTvSuffix = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_up_suffix, "field 'mGoToSignUpTvSuffix'", TextView.class);
    target.mSignUpEmailLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_email_layout, "field 'mSignUpEmailLayout'", TextInputLayout.class);
    target.mSignUpEmailEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_email_edit, "field 'mSignUpEmailEdit'", EditText.class);
    target.mSignUpPasswordLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_password_layout, "field 'mSignUpPasswordLayout'", TextInputLayout.class);
    target.mSignUpPasswordEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_password_edit, "field 'mSignUpPasswordEdit'", EditText.class);
    target.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'mConfirmPasswordLayout'", TextInputLayout.class);
    target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit, "field 'mConfirmPasswordEt'", EditText.class);
    target.mTermsTv = Utils.findRequiredViewAsType(source, R.id.terms_tv, "field 'mTermsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_sign_in_btn, "field 'goToSignInBtn' and method 'onGoToLoginButtonClicked'");
    target.goToSignInBtn = Utils.castView(view, R.id.go_to_sign_in_btn, "field 'goToSignInBtn'", LinearLayout.class);
    goToSignInBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGoToLoginButtonClicked();
      }
    });
    target.mGoToSignInPrefixTv = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_in_prefix, "field 'mGoToSignInPrefixTv'", TextView.class);
    target.mGoToSignInSuffixTv = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_in_suffix, "field 'mGoToSignInSuffixTv'", TextView.class);
    target.mForgotPasswordLayout = Utils.findRequiredViewAsType(source, R.id.forgot_email_layout, "field 'mForgotPasswordLayout'", TextInputLayout.class);
    target.mForgotPasswordEt = Utils.findRequiredViewAsType(source, R.id.forgot_email_edit, "field 'mForgotPasswordEt'", TextInputEditText.class);
    target.mForgotToSignInSuffixTv = Utils.findRequiredViewAsType(source, R.id.go_to_sign_in_dialog_suffix_tv, "field 'mForgotToSignInSuffixTv'", TextView.class);
    // This view has no field on the fragment and is looked up only to attach its listener; the
    // close and forgot-password views below work the same way.
    view = Utils.findRequiredView(source, R.id.go_to_sign_in_btn_dialog, "method 'onBackToSignInClicked'");
    goToSignInDialogBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackToSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_login_dialog_popup, "method 'onCloseClicked'");
    closeLoginDialogClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "method 'onGoToForgotPasswordClicked'");
    forgotPasswordClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGoToForgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing. A repeated call
    // then fails on the check instead of touching views again.
    BaseLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object itself stays alive.
    target.mViewFlipper = null;
    target.mTitleTv = null;
    target.mEmailLayout = null;
    target.mEmailEdit = null;
    target.mPasswordLayout = null;
    target.mPasswordEdit = null;
    target.mLoginFacebookIv = null;
    target.mLoginInstagramIv = null;
    target.mLoginGooglePlusIv = null;
    target.mLoginOrText = null;
    target.goToSignUpBtn = null;
    target.mGoToSignUpTvPrefix = null;
    target.mGoToSignUpTvSuffix = null;
    target.mSignUpEmailLayout = null;
    target.mSignUpEmailEdit = null;
    target.mSignUpPasswordLayout = null;
    target.mSignUpPasswordEdit = null;
    target.mConfirmPasswordLayout = null;
    target.mConfirmPasswordEt = null;
    target.mTermsTv = null;
    target.goToSignInBtn = null;
    target.mGoToSignInPrefixTv = null;
    target.mGoToSignInSuffixTv = null;
    target.mForgotPasswordLayout = null;
    target.mForgotPasswordEt = null;
    target.mForgotToSignInSuffixTv = null;

    // Each anonymous listener holds the fragment, so it is removed before the reference is
    // dropped. These fields cannot be null here, because the constructor either set every one of
    // them or threw.
    facebookLoginClickTarget.setOnClickListener(null);
    facebookLoginClickTarget = null;
    instagramLoginClickTarget.setOnClickListener(null);
    instagramLoginClickTarget = null;
    googlePlusLoginClickTarget.setOnClickListener(null);
    googlePlusLoginClickTarget = null;
    goToSignUpBtnClickTarget.setOnClickListener(null);
    goToSignUpBtnClickTarget = null;
    goToSignInBtnClickTarget.setOnClickListener(null);
    goToSignInBtnClickTarget = null;
    goToSignInDialogBtnClickTarget.setOnClickListener(null);
    goToSignInDialogBtnClickTarget = null;
    closeLoginDialogClickTarget.setOnClickListener(null);
    closeLoginDialogClickTarget = null;
    forgotPasswordClickTarget.setOnClickListener(null);
    forgotPasswordClickTarget = null;
  }
}
