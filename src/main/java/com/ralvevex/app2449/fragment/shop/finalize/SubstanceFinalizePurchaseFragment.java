/*
 * Supplies the brand-styled parts of a checkout screen by overriding the hooks of
 * BaseFinalizePurchaseFragment: layout id, title, the selected and unselected drawables, text
 * colour, form validation and progress display. onViewInflated looks up the views. onViewCreated
 * then styles the toolbar and the confirm button and marks the name, email and phone labels as
 * mandatory. The progress hooks move a ViewFlipper between its pages. Every colour comes from the
 * menu controller's brand gradient, and its first colour serves for both the text and the
 * unselected stroke.
 */
package com.ralvevex.app2449.fragment.shop.finalize;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.TextMandatoryUtils;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.util.validation.ValidationUtils;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceFinalizePurchaseFragment extends BaseFinalizePurchaseFragment {

    private Button mConfirmButton;
    private TextView mFirstNameLabelTv;
    private TextView mLastNameLabelTv;
    private TextView mEmailLabelTv;
    private TextView mPhoneLabelTv;

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;

    private ViewFlipper mCheckoutViewFlipper;

    /**
     * The products go into arguments built by getArgumentsBundle rather than into fields, so they
     * are restored when the system recreates the fragment.
     */
    public static SubstanceFinalizePurchaseFragment newInstance(List<ProductModel> products) {
        SubstanceFinalizePurchaseFragment fragment = new SubstanceFinalizePurchaseFragment();
        fragment.setArguments(getArgumentsBundle(products));
        return fragment;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        // The super call runs first, and the toolbar, button and label fields used below must
        // already be set by onViewInflated, or these calls throw NullPointerException.
        super.onViewCreated(root, savedInstanceState);
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
        mConfirmButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(),
                mMenuController.getBrandGradient()));
        TextMandatoryUtils.showTextViewsAsMandatory(mFirstNameLabelTv, mLastNameLabelTv,
                mEmailLabelTv, mPhoneLabelTv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_finalize_purchase;
    }

    @Override
    protected void onViewInflated(View root) {
        mSubstanceToolbar = (SubstanceToolbarLayout) root.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) root.findViewById(R.id.toolbar);
        mConfirmButton = (Button) root.findViewById(R.id.confirm_purchase_button);
        mFirstNameLabelTv = (TextView) root.findViewById(R.id.first_name_label_tv);
        mLastNameLabelTv = (TextView) root.findViewById(R.id.last_name_label_tv);
        mEmailLabelTv = (TextView) root.findViewById(R.id.email_label_tv);
        mPhoneLabelTv = (TextView) root.findViewById(R.id.phone_label_tv);
        mCheckoutViewFlipper = (ViewFlipper)root.findViewById(R.id.checkout_view_flipper);
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected Drawable getSelectedDrawable() {
        // The selected option gets the same background as the confirm button in onViewCreated, so
        // the two look alike.
        return ButtonStyleFactoryKt.substanceButtonBg(getResources(), mMenuController.getBrandGradient());
    }

    @Override
    protected Drawable getUnselectedDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_substance_purchase_unselected);
        // The stroke is tinted with the first gradient colour, the same value getTextColor
        // returns, so outline and text match; a gradient with an empty colour array would throw
        // here.
        ColorFilterHelper.colorifyBackgroundStroke(drawable, mMenuController.getBrandGradient().getColors()[0]);
        return drawable;
    }

    @Override
    protected boolean isAllFieldsValid() {
        return isAllInputsValid();
    }

    @Override
    protected void setProgressStart() {
        // Progress is shown by flipping pages instead of opening a dialog: start advances one
        // page, and both error and success step back one, bringing the form into view again.
        mCheckoutViewFlipper.showNext();
    }

    @Override
    protected void setProgressError() {
        mCheckoutViewFlipper.showPrevious();
    }

    @Override
    protected void setProgressSuccess() {
        mCheckoutViewFlipper.showPrevious();
    }

    @Override
    protected int getTextColor() {
        return mMenuController.getBrandGradient().getColors()[0];
    }

    /**
     * Every check runs even after an earlier one fails, because each new check sits to the left of
     * && isValid. For example, an empty first name with a valid last name, email and phone gives
     * false, and so does a bad phone number on its own.
     */
    private boolean isAllInputsValid() {
        boolean isValid = !Utils.isEmpty(mFirstNameEt.getText().toString());
        isValid = !Utils.isEmpty(mLastNameEt.getText().toString()) && isValid;
        isValid = ValidationUtils.isValidEmail(mEmailNameEt.getText().toString()) && isValid;
        isValid = ValidationUtils.isValidCellPhone(mPhoneEt.getText().toString()) && isValid;
        return isValid;
    }

}
