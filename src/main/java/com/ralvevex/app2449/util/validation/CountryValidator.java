/*
 * Rejects the country spinner while its selected position equals the value passed as
 * nothingSelectedId, and tells the user with an info toast.
 */
package com.ralvevex.app2449.util.validation;

import android.widget.Spinner;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

public class CountryValidator implements BaseValidator {

    private final Spinner mCountrySpinner;
    private final int mNothingSelectedId;

    public CountryValidator(Spinner countrySpinner, int nothingSelectedId) {
        mCountrySpinner = countrySpinner;
        mNothingSelectedId = nothingSelectedId;
    }

    @Override
    public boolean isValid() {
        // Unlike the field validators, this one does not request focus and uses an info toast
        // rather than an error toast.
        if (mCountrySpinner.getSelectedItemPosition() == mNothingSelectedId) {
            ShowToastHelper.show(mCountrySpinner.getContext(), R.string.SELECT_YOUR_COUNTRY, ToastType.INFO);
            return false;
        }
        return true;
    }
}
