/*
 * Requires an edit text to be non-empty after EditTextUtils.trimEditText. On failure it shows a
 * caller-chosen string resource on the layout or, with no layout, as an error toast.
 */
package com.ralvevex.app2449.util.validation;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.EditTextUtils;

public class EmptyEditTextValidator implements BaseValidator {

    private final TextInputLayout mEditLayout;
    private final EditText mEditText;
    private final Resources mResources;
    /**
     * The same string resource id serves both the layout error and the toast.
     */
    private final int mErrorMsgId;

    public EmptyEditTextValidator(TextInputLayout editLayout, EditText editText, @StringRes int errorMsgId) {
        mEditLayout = editLayout;
        mEditText = editText;

        mResources = editText.getResources();
        mErrorMsgId = errorMsgId;
    }

    @Override
    public boolean isValid() {
        String inputData = EditTextUtils.trimEditText(mEditText);
        // The field takes focus, so inside a ValidationHelper the user lands on the first input
        // that failed.
        if (inputData.isEmpty()) {
            if (mEditLayout != null) {
                mEditLayout.setError(mResources.getString(mErrorMsgId));
            } else {
                ShowToastHelper.show(mEditText.getContext(), mErrorMsgId, ToastType.ERROR);
            }
            mEditText.requestFocus();
            return false;
        }
        // Success clears a previous error on the layout.
        if (mEditLayout != null) {
            mEditLayout.setError(null);
        }
        return true;
    }
}
