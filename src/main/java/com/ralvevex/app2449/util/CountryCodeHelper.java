/*
 * Maps between ISO country codes and country names worded in the device's default locale, and
 * reads the user's country from the telephony service.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class CountryCodeHelper {

    /**
     * An empty code falls back to the fixed name "Israel"; otherwise the name comes from a Locale
     * built with only a country.
     */
    public static String getCountryName(String code) {
        return Utils.isEmpty(code) ? "Israel" : new Locale("", code).getDisplayCountry();
    }

    /**
     * Builds a code-to-name map for every two-letter ISO country code the platform knows, logs
     * each pair, and passes the map through MapUtil.sortByValues before returning it.
     */
    public static HashMap<String, String> getCountries() {
        String[] isoCountryCodes = Locale.getISOCountries();
        HashMap<String, String> countries = new HashMap<>();

        for (String code : isoCountryCodes) {
            Locale locale = new Locale("", code);
            String countryName = locale.getDisplayCountry();
            countries.put(code, countryName);
            Timber.d("countries" + code + " " + countryName);
        }

        return MapUtil.sortByValues(countries);
    }

    /**
     * Rebuilds the full country map on each call and compares names exactly, so the name must
     * match the current default locale's wording; no match returns an empty string.
     */
    public static String getCountryCode(String countryName) {
        for (Map.Entry<String, String> entry : getCountries().entrySet()) {
            if (entry.getValue().equals(countryName)) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Prefers the SIM's country, then the network's on non-CDMA phones, each only if it is two
     * letters long. Locale.US keeps the lowercasing independent of the device language. Any
     * exception, or no usable value, gives null.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is not used on CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }
        return null;
    }

}
