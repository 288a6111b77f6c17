/*
 * Treats spinner position 0 as no choice and rejects it with an error toast built from the given
 * string resource, then focuses the spinner.
 */
package com.ralvevex.app2449.util.validation;

import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatSpinner;

import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class NothingSelectedSpinnerValidator implements BaseValidator {

    private final AppCompatSpinner mSpinner;
    private final int mErrorMsgId;

    public NothingSelectedSpinnerValidator(AppCompatSpinner spinner, @StringRes int errorMsgId) {
        mSpinner = spinner;
        mErrorMsgId = errorMsgId;
    }

    @Override
    public boolean isValid() {
        // Only position 0 fails. A spinner with no selection at all reports position -1 and
        // passes.
        if (mSpinner.getSelectedItemPosition() == 0) {
            ShowToastHelper.show(mSpinner.getContext(), mErrorMsgId, ToastType.ERROR);
            mSpinner.requestFocus();
            return false;
        }
        return true;
    }
}
