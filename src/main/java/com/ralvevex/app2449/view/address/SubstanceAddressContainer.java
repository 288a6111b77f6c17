/*
 * An address form on the address_inputs_substance layout with the same four checks as the
 * blueberry form, but with no TextInputLayout given to the text validators.
 */
package com.ralvevex.app2449.view.address;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.validation.CountryValidator;
import com.ralvevex.app2449.util.validation.EmptyEditTextValidator;
import com.ralvevex.app2449.util.validation.ValidationHelper;

public class SubstanceAddressContainer extends BaseAddressContainer {
    public SubstanceAddressContainer(Context context) {
        super(context);
    }

    public SubstanceAddressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceAddressContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // Each text validator gets null where the blueberry form passes a TextInputLayout; the
        // country check treats NOTHING_SELECTED as no choice, and super.init has already found
        // every view used here.
        mValidationHelper = new ValidationHelper()
                .add(new CountryValidator(mCountriesSpinner, NOTHING_SELECTED))
                .add(new EmptyEditTextValidator(null, mCityView, R.string.WRONG_CITY_VALIDATION))
                .add(new EmptyEditTextValidator(null, mAddressView, R.string.WRONG_ADDRESS_VALIDATION))
                .add(new EmptyEditTextValidator(null, mZipCodeView, R.string.WRONG_ZIPCODE_VALIDATION));
    }

    @Override
    int getLayoutRes() {
        return R.layout.address_inputs_substance;
    }
}
