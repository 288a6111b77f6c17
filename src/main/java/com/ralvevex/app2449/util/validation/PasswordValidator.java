/*
 * Checks a password field with ValidationUtils.isValidPassword, which needs six or more
 * characters. A failure shows WRONG_PASSWORD_VALIDATION on the layout when there is one, or as an
 * error toast, and focuses the field.
 */
package com.ralvevex.app2449.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class PasswordValidator implements BaseValidator {

    private final TextInputLayout mPasswordLayout;
    private final EditText mPasswordEdit;
    private final Resources mResources;

    public PasswordValidator(TextInputLayout passwordLayout, EditText passwordEdit) {
        mPasswordLayout = passwordLayout;
        mPasswordEdit = passwordEdit;

        // Resources are read from the field once, and the layout may be null.
        mResources = passwordEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // The text is not trimmed, so spaces count toward the minimum: five letters plus one space
        // passes.
        String password = mPasswordEdit.getText().toString();
        if (!ValidationUtils.isValidPassword(password)) {
            if (mPasswordLayout != null) {
                mPasswordLayout.setError(mResources.getString(R.string.WRONG_PASSWORD_VALIDATION));
            } else {
                ShowToastHelper.show(mPasswordEdit.getContext(), R.string.WRONG_PASSWORD_VALIDATION, ToastType.ERROR);
            }
            mPasswordEdit.requestFocus();
            return false;
        }
        // Success clears an error left by an earlier call.
        if (mPasswordLayout != null) {
            mPasswordLayout.setError(null);
        }
        return true;
    }
}
