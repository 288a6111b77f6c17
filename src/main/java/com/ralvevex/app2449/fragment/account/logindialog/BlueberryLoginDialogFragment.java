/*
 * Login dialog variant whose sign-in, sign-up and reset controls are CircularProgressButtons. The
 * buttons and the social login icons are tinted with the brand color from mBaseContract. The
 * overrides give the base class its layout id and the three buttons. The init methods make the
 * buttons visible, color them and send their clicks to the base class's handlers.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ColorButtonHelper;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.view.cpb.CircularProgressButton;

public class BlueberryLoginDialogFragment extends BaseLoginDialogFragment {

    @BindView(R.id.login_button)
    CircularProgressButton mLoginButton;
    @BindView(R.id.sign_up_button)
    CircularProgressButton mSignUpButton;
    @BindView(R.id.forgot_password_button)
    CircularProgressButton mForgotPasswordBtn;

    public static BlueberryLoginDialogFragment newInstance() {
        return new BlueberryLoginDialogFragment();
    }

    @Override
    CircularProgressButton getSignUpButton() {
        return mSignUpButton;
    }

    @Override
    CircularProgressButton getResetButton() {
        return mForgotPasswordBtn;
    }

    /**
     * All three buttons are made visible and colored in one call, and each click is forwarded to a
     * base handler. mBaseContract must already be set when this runs, because its brand color is
     * read here.
     */
    @Override
    void initSignInButton() {
        mSignUpButton.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.VISIBLE);
        mForgotPasswordBtn.setVisibility(View.VISIBLE);
        ColorButtonHelper.setColorCircularButtons(mBaseContract.getBrandColor(), mForgotPasswordBtn, mLoginButton, mSignUpButton);
        mSignUpButton.setOnClickListener(view -> onSignUpButtonClicked());
        mLoginButton.setOnClickListener(view -> onLoginButtonClicked());
        mForgotPasswordBtn.setOnClickListener(view -> onForgotPasswordClicked());
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_blueberry_fragment_login;
    }

    @Override
    CircularProgressButton getSignInButton() {
        return mLoginButton;
    }

    @Override
    void initSocialSignInButtons() {
        setupButtons(mLoginFacebookIv, mLoginGooglePlusIv, mLoginInstagramIv);
    }

    /**
     * Applies the same brand color to the background shape of each icon passed in; the varargs
     * call handles any number of icons, including none.
     */
    private void setupButtons(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            ColorFilterHelper.colorifyBackgroundShape(imageView, mBaseContract.getBrandColor());
        }
    }
}
