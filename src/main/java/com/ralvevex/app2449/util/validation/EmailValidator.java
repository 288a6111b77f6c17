/*
 * Checks an email field with Android's Patterns.EMAIL_ADDRESS on the untrimmed text, so leading or
 * trailing spaces fail the check. A failure shows the EMPTY_FIELD string on the layout or as an
 * error toast.
 */
package com.ralvevex.app2449.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class EmailValidator implements BaseValidator {

    private final TextInputLayout mEmailLayout;
    private final EditText mEmailEdit;
    private final Resources mResources;

    public EmailValidator(TextInputLayout emailLayout, EditText emailEdit) {
        mEmailLayout = emailLayout;
        mEmailEdit = emailEdit;

        mResources = emailEdit.getResources();
    }

    @Override
    public boolean isValid() {
        String email = mEmailEdit.getText().toString();
        // An empty field also fails here and gets the same message as a malformed address.
        if (!ValidationUtils.isValidEmail(email)) {
            if (mEmailLayout != null) {
                mEmailLayout.setError(mResources.getString(R.string.EMPTY_FIELD));
            } else {
                ShowToastHelper.show(mEmailEdit.getContext(), R.string.EMPTY_FIELD, ToastType.ERROR);
            }
            mEmailEdit.requestFocus();
            return false;
        }
        // Success clears an error left by an earlier failed check.
        if (mEmailLayout != null) {
            mEmailLayout.setError(null);
        }
        return true;
    }
}
