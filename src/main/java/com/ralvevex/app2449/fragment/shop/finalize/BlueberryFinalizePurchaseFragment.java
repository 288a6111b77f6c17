/*
 * Provides one visual style of the finalize-purchase screen on top of the shared base fragment.
 * onViewInflated looks up the toolbar, status bar, input layouts and the progress-style confirm
 * button. onViewCreated then styles the toolbar, builds the validators and configures the button,
 * so those lookups and the base bindings must already be in place when it runs. The remaining
 * overrides supply the title, the selected and unselected drawables, field validation, the
 * progress states, the text color and the layout to the base fragment.
 */
package com.ralvevex.app2449.fragment.shop.finalize;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.TextMandatoryUtils;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.validation.BaseValidator;
import com.ralvevex.app2449.util.validation.CellPhoneValidator;
import com.ralvevex.app2449.util.validation.EmailValidator;
import com.ralvevex.app2449.util.validation.EmptyEditTextValidator;
import com.ralvevex.app2449.util.validation.ValidationHelper;
import com.ralvevex.app2449.view.cpb.CircularProgressButton;

import java.util.List;

public class BlueberryFinalizePurchaseFragment extends BaseFinalizePurchaseFragment {

    private CircularProgressButton mConfirmButton;
    private Toolbar mToolbar;
    private View mStatusBar;
    private TextInputLayout mFirsNameInputLayout;
    private TextInputLayout mLastNameInputLayout;
    private TextInputLayout mEmailInputLayout;
    private TextInputLayout mPhoneInputLayout;
    private BaseValidator mUserInfoValidator;
    private BaseValidator mEmailValidator;

    /**
     * The argument bundle is built by the base class from the product list.
     */
    public static BlueberryFinalizePurchaseFragment newInstance(List<ProductModel> productModel) {
        BlueberryFinalizePurchaseFragment fragment = new BlueberryFinalizePurchaseFragment();

        Bundle bundle = getArgumentsBundle(productModel);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mMenuController comes from the base fragment and also supplies the brand color used
        // below.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        initValidators();
        // In indeterminate mode, setProgressStart shows a spinner instead of a fixed percentage.
        mConfirmButton.setIndeterminateProgressMode(true);
        mConfirmButton.setFilledStyle(mMenuController.getBrandColor());
        // All four inputs are shown as mandatory, and the validators below check each of them.
        TextMandatoryUtils.showInputsLayoutAsMandatory(mFirsNameInputLayout,
                mLastNameInputLayout,
                mEmailInputLayout,
                mPhoneInputLayout);
    }

    @Override
    protected void onViewInflated(View view) {
        mStatusBar = view.findViewById(R.id.status_bar_background);
        mToolbar = view.findViewById(R.id.toolbar);
        mFirsNameInputLayout = view.findViewById(R.id.first_name_input);
        mLastNameInputLayout = view.findViewById(R.id.last_name_input);
        mEmailInputLayout = view.findViewById(R.id.email_input);
        mPhoneInputLayout = view.findViewById(R.id.phone_input);
        // This uses the same id the binding gives the confirm click handler; here the view is used
        // as a CircularProgressButton so it can show progress states.
        mConfirmButton = view.findViewById(R.id.confirm_purchase_button);
    }

    /**
     * Two helpers are kept: one checks that both names are non-empty and that the phone number is
     * valid, the other checks only the email.
     */
    private void initValidators() {
        mUserInfoValidator = new ValidationHelper()
                .add(new EmptyEditTextValidator(mFirsNameInputLayout, mFirstNameEt, R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(new EmptyEditTextValidator(mLastNameInputLayout, mLastNameEt, R.string.WRONG_LAST_NAME_VALIDATION))
                .add(new CellPhoneValidator(mPhoneInputLayout, mPhoneEt));
        mEmailValidator = new ValidationHelper()
                .add(new EmailValidator(mEmailInputLayout, mEmailNameEt));
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected Drawable getSelectedDrawable() {
        // The selected background is tinted with the brand color, and the unselected one gets a
        // black stroke to match getTextColor.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_blueberry_purchase_selected);
        ColorFilterHelper.colorifyDrawable(drawable, mMenuController.getBrandColor());
        return drawable;
    }

    @Override
    protected Drawable getUnselectedDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_blueberry_purchase_unselected);
        ColorFilterHelper.colorifyBackgroundStroke(drawable, Color.BLACK);
        return drawable;
    }

    @Override
    protected boolean isAllFieldsValid() {
        // Because && short-circuits, the email validator runs only after the user-info checks
        // pass.
        return mUserInfoValidator.isValid() && mEmailValidator.isValid();
    }

    @Override
    protected void setProgressStart() {
        mConfirmButton.setProgressStart();
    }

    @Override
    protected void setProgressError() {
        mConfirmButton.setProgressError();
    }

    @Override
    protected void setProgressSuccess() {
        mConfirmButton.setProgressSuccess();
    }

    @Override
    protected int getTextColor() {
        return Color.BLACK;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blueberry_finalize_purchase;
    }
}
