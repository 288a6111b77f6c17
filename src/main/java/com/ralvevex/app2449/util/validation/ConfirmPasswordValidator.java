/*
 * Checks that a confirmation field holds the same text as the password field by passing both raw,
 * untrimmed strings to Utils.equalsObjects. A mismatch is reported on the layout or as a toast.
 */
package com.ralvevex.app2449.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class ConfirmPasswordValidator implements BaseValidator {

    private final TextInputLayout mPasswordLayout;
    private final EditText mPasswordEdit;
    private final EditText mConfirmPasswordEdit;
    private final Resources mResources;

    public ConfirmPasswordValidator(TextInputLayout passwordLayout, EditText passwordEdit,
            EditText confirmPasswordEdit) {
        mPasswordLayout = passwordLayout;
        mPasswordEdit = passwordEdit;
        mConfirmPasswordEdit = confirmPasswordEdit;

        // Resources and the toast context both come from the password field. Only the layout
        // argument may be null.
        mResources = passwordEdit.getResources();
    }

    @Override
    public boolean isValid() {
        String password = mPasswordEdit.getText().toString();
        String confirmPassword = mConfirmPasswordEdit.getText().toString();
        if (!Utils.equalsObjects(password, confirmPassword)) {
            if (mPasswordLayout != null) {
                // The error appears on the password layout, but focus goes to the confirmation
                // field.
                mPasswordLayout.setError(mResources.getString(R.string.WRONG_PASSWORD_CONFIRM_VALIDATION));
            } else {
                ShowToastHelper.show(mPasswordEdit.getContext(), R.string.WRONG_PASSWORD_CONFIRM_VALIDATION, ToastType.ERROR);
            }
            mConfirmPasswordEdit.requestFocus();
            return false;
        }
        // Success clears any mismatch error left from a previous call.
        if (mPasswordLayout != null) {
            mPasswordLayout.setError(null);
        }
        return true;
    }
}
