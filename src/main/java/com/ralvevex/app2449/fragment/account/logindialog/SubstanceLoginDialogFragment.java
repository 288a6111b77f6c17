/*
 * Login dialog variant that uses plain Buttons with gradient backgrounds built from the brand
 * gradient in mBaseContract. The social login icons get the same gradient over a social-login
 * drawable. The CircularProgressButton getters return null, because this layout has no buttons of
 * that type.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.cpb.CircularProgressButton;

public class SubstanceLoginDialogFragment extends BaseLoginDialogFragment {
    @BindView(R.id.login_button)
    Button mLoginButton;
    @BindView(R.id.sign_up_button)
    Button mSignUpButton;
    @BindView(R.id.forgot_password_button)
    Button mForgotPasswordBtn;


    public static SubstanceLoginDialogFragment newInstance() {
        return new SubstanceLoginDialogFragment();
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_substance_fragment_login;
    }

    /**
     * Only the login and sign-up buttons are made visible here. The forgot-password button keeps
     * the visibility its layout gives it, but still gets a background and a click handler.
     */
    @Override
    void initSignInButton() {
        mLoginButton.setVisibility(View.VISIBLE);
        mSignUpButton.setVisibility(View.VISIBLE);
        setButtonsBackground(mLoginButton, mSignUpButton, mForgotPasswordBtn);
        mSignUpButton.setOnClickListener(view -> onSignUpButtonClicked());
        mLoginButton.setOnClickListener(view -> onLoginButtonClicked());
        mForgotPasswordBtn.setOnClickListener(view -> onForgotPasswordClicked());
    }

    /**
     * A new drawable is built inside the loop for each button, so no two views share one Drawable
     * instance.
     */
    private void setButtonsBackground(Button... buttons) {
        for (Button button : buttons) {
            Drawable drawable = ButtonStyleFactoryKt.substanceButtonBg(getResources(), mBaseContract.getBrandGradient(),
                    GradientDrawable.Orientation.TL_BR);
            button.setBackground(drawable);
        }
    }

    /**
     * Returns null because this variant's reset, sign-in and sign-up controls are plain Buttons,
     * not CircularProgressButtons.
     */
    @Override
    CircularProgressButton getResetButton() {
        return null;
    }

    @Override
    CircularProgressButton getSignInButton() {
        return null;
    }

    @Override
    CircularProgressButton getSignUpButton() {
        return null;
    }

    @Override
    void initSocialSignInButtons() {
        setupBackground(mLoginFacebookIv, mLoginGooglePlusIv, mLoginInstagramIv);
    }

    /**
     * Unlike setButtonsBackground, each icon's background is built with the extra
     * background_social_login drawable, and a separate instance is created per icon.
     */
    private void setupBackground(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            Drawable background = ButtonStyleFactoryKt.substanceButtonBg(getResources(), mBaseContract.getBrandGradient(),
                    GradientDrawable.Orientation.TL_BR, R.drawable.background_social_login);
            imageView.setBackground(background);
        }
    }
}
