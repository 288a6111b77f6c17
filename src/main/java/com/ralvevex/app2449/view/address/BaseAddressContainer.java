/*
 * An address form with a country spinner and city, address and zip code fields, inflated from a
 * layout each subclass picks. Every constructor runs init, which finds the fields and fills the
 * spinner from CountryCodeHelper's country map; subclass overrides then build the validator that
 * areInputsValid uses. Spinner position 0 stands for no choice, and the map value at index i sits
 * at position i+1, which setCountry and country() both rely on.
 */
package com.ralvevex.app2449.view.address;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.adapter.NothingSelectedSpinnerAdapter;
import com.ralvevex.app2449.util.CountryCodeHelper;
import com.ralvevex.app2449.util.validation.BaseValidator;

import java.util.HashMap;

public abstract class BaseAddressContainer extends LinearLayout {

    protected static final int NOTHING_SELECTED = 0;

    /**
     * Set by the subclass init; areInputsValid needs it to be non-null.
     */
    protected BaseValidator mValidationHelper;

    protected View mRootView;

    /**
     * Held once, so every values() call on it iterates in the same order while it is unchanged,
     * keeping spinner positions and array indexes aligned.
     */
    protected HashMap<String, String> mAvailableCountries;
    protected AppCompatSpinner mCountriesSpinner;
    protected EditText mCityView;
    protected EditText mAddressView;
    protected EditText mZipCodeView;

    public BaseAddressContainer(Context context) {
        super(context);
        init();
    }

    public BaseAddressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseAddressContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructors, so an override runs before the subclass constructor body;
     * overrides must call this first because they use the views it finds.
     */
    @CallSuper
    protected void init() {
        mRootView = inflate(getContext(), getLayoutRes(), this);
        setOrientation(VERTICAL);
        mCityView = mRootView.findViewById(R.id.city);
        mAddressView = mRootView.findViewById(R.id.address);
        mZipCodeView = mRootView.findViewById(R.id.zip_code);

        mAvailableCountries = CountryCodeHelper.getCountries();

        mCountriesSpinner = findViewById(R.id.countries_spinner);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                mAvailableCountries.values().toArray(new String[0]));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mCountriesSpinner.setPrompt(getResources().getString(R.string.SELECT_YOUR_COUNTRY));
        final String yoCountryString = getContext().getString(R.string.SELECT_YOUR_COUNTRY);
        SpinnerAdapter spinnerAdapter = new NothingSelectedSpinnerAdapter(
                arrayAdapter,
                R.layout.country_spinner_item,
                getContext(),
                yoCountryString);
        mCountriesSpinner.setAdapter(spinnerAdapter);
    }

    private String getTrimmedText(EditText et) {
        return et.getText().toString().trim();
    }

    public boolean areInputsValid() {
        return mValidationHelper.isValid();
    }

    /**
     * Takes a country name, not a code, matched case-insensitively against the map's values; an
     * unknown, null or empty name selects position 0.
     */
    public void setCountry(String country) {
        mCountriesSpinner.setSelection(getPositionByCountry(country));
    }

    /**
     * Returns an empty string when nothing is chosen, otherwise the code CountryCodeHelper gives
     * for the chosen name; for example, position 2 reads countries[1].
     */
    public String country() {
        final int countryPosition = mCountriesSpinner.getSelectedItemPosition();
        if (countryPosition == NOTHING_SELECTED) {
            return "";
        }
        final String[] countries = mAvailableCountries.values().toArray(new String[0]);
        final String countryName = countries[countryPosition - 1];
        return CountryCodeHelper.getCountryCode(countryName);
    }

    public void setCity(String city) {
        mCityView.setText(city);
    }

    public String city() {
        return getTrimmedText(mCityView);
    }

    public void setAddress(String address) {
        mAddressView.setText(address);
    }

    public String address() {
        return getTrimmedText(mAddressView);
    }

    public void setZipCode(String zipCode) {
        mZipCodeView.setText(zipCode);
    }

    public String zipCode() {
        return getTrimmedText(mZipCodeView);
    }

    private int getPositionByCountry(String country) {
        String[] countries = mAvailableCountries.values().toArray(new String[0]);

        // For example, with values [X, Y] and country "y", the match at i = 1 returns position 2.
        int select = 0;
        if (country != null && !country.isEmpty()) {
            for (int i = 0; i < countries.length; ++i) {
                if (countries[i].equalsIgnoreCase(country)) {
                    select = i + 1;
                    break;
                }
            }
        }

        return select;
    }

    /**
     * Package-private, so only subclasses in this package can supply the layout; it must contain
     * the city, address, zip_code and countries_spinner ids.
     */
    @LayoutRes
    abstract int getLayoutRes();
}
