/*
 * Checks a phone field against Android's Patterns.PHONE, using the text returned by
 * EditTextUtils.trimEditText. A failure is shown on the TextInputLayout when one is given, or as
 * an error toast otherwise, and focus moves to the field.
 */
package com.ralvevex.app2449.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.EditTextUtils;

public class CellPhoneValidator implements BaseValidator {

    private final TextInputLayout mPhoneLayout;
    private final EditText mPhoneEdit;
    /**
     * Resources are read from the edit text at construction, so phoneEdit must be non-null.
     * phoneLayout may be null.
     */
    private final Resources mResources;

    public CellPhoneValidator(TextInputLayout phoneLayout, EditText phoneEdit) {
        mPhoneLayout = phoneLayout;
        mPhoneEdit = phoneEdit;

        mResources = phoneEdit.getResources();
    }

    @Override
    public boolean isValid() {
        if (!ValidationUtils.isValidCellPhone(EditTextUtils.trimEditText(mPhoneEdit))) {
            if (mPhoneLayout != null) {
                mPhoneLayout.setError(mResources.getString(R.string.WRONG_PHONE_NUMBER_VALIDATION));
            } else {
                ShowToastHelper.show(mPhoneEdit.getContext(), R.string.WRONG_PHONE_NUMBER_VALIDATION, ToastType.ERROR);
            }
            mPhoneEdit.requestFocus();
            return false;
        }
        // Clearing the error on success removes a message left by an earlier failed check.
        if (mPhoneLayout != null) {
            mPhoneLayout.setError(null);
        }
        return true;
    }
}
