/*
 * An address form on the address_inputs_blueberry layout whose validation checks that a country is
 * chosen and that city, address and zip code are filled in, each text check tied to its
 * TextInputLayout and its own error message.
 */
package com.ralvevex.app2449.view.address;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.validation.CountryValidator;
import com.ralvevex.app2449.util.validation.EmptyEditTextValidator;
import com.ralvevex.app2449.util.validation.ValidationHelper;

public class BlueberryAddressContainer extends BaseAddressContainer {
    public BlueberryAddressContainer(Context context) {
        super(context);
    }

    public BlueberryAddressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryAddressContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // super.init must run first: it inflates the layout and finds the spinner and fields that
        // the validators below wrap.
        super.init();
        TextInputLayout cityInputLayout = mRootView.findViewById(R.id.city_layout);
        TextInputLayout addressInputLayout = mRootView.findViewById(R.id.address_layout);
        TextInputLayout zipCodeInputLayout = mRootView.findViewById(R.id.zip_code_layout);


        // Validators are added in the order country, city, address, zip code; the helper is built
        // during construction, so areInputsValid works as soon as the view exists.
        mValidationHelper = new ValidationHelper()
                .add(new CountryValidator(mCountriesSpinner, NOTHING_SELECTED))
                .add(new EmptyEditTextValidator(cityInputLayout,
                        mCityView, R.string.WRONG_CITY_VALIDATION))
                .add(new EmptyEditTextValidator(addressInputLayout,
                        mAddressView, R.string.WRONG_ADDRESS_VALIDATION))
                .add(new EmptyEditTextValidator(zipCodeInputLayout,
                        mZipCodeView, R.string.WRONG_ZIPCODE_VALIDATION));
    }

    @Override
    int getLayoutRes() {
        return R.layout.address_inputs_blueberry;
    }
}
