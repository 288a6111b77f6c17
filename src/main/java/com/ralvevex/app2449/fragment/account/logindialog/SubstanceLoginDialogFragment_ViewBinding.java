/*
 * Extends the base login binding to also bind this variant's login, sign-up and forgot-password
 * views as plain Buttons. The constructor runs the base binding first; unbind clears these three
 * fields and then calls super.unbind. Its own target check makes a repeated unbind throw before
 * the base is reached.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SubstanceLoginDialogFragment_ViewBinding extends BaseLoginDialogFragment_ViewBinding {
  private SubstanceLoginDialogFragment target;

  @UiThread
  public SubstanceLoginDialogFragment_ViewBinding(SubstanceLoginDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // The ids are the same as in the Blueberry binding but cast to Button. A layout that declares
    // a different view type at these ids fails the required cast.
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.mSignUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignUpButton'", Button.class);
    target.mForgotPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgot_password_button, "field 'mForgotPasswordBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SubstanceLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mSignUpButton = null;
    target.mForgotPasswordBtn = null;

    super.unbind();
  }
}
