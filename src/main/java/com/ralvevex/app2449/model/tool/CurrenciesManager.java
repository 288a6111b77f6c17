/*
 * Keeps the shop's currency list, saved as JSON in SharedPreferences and mirrored in an in-memory
 * list. Every read method first calls tryLazyRestore, which fills the list from storage only while
 * it is empty, so reads work after a restart without a prior store call. Positions in the list act
 * as zero-based ids that map to and from the currencies' own ids, and the first entry serves as
 * the default currency.
 */
package com.ralvevex.app2449.model.tool;

import android.content.SharedPreferences;

import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.util.ListParameterizedType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CurrenciesManager {

    private static final String CURRENCIES_PREF = "CURRENCIES_PREF";

    private final SharedPreferences mSharedPreferences;
    /**
     * An empty list doubles as the "not loaded" marker, so when the stored list is itself empty
     * every read parses the preference again.
     */
    private final List<Currency> mCurrencies = new ArrayList<>();

    public CurrenciesManager(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    /**
     * Persists with apply, which writes asynchronously, then replaces the cached list, so reads in
     * this process see the new currencies at once.
     */
    public void store(List<Currency> currencies) {
        String currenciesJson = new Gson().toJson(currencies);
        mSharedPreferences.edit().putString(CURRENCIES_PREF, currenciesJson).apply();

        mCurrencies.clear();
        mCurrencies.addAll(currencies);
    }

    private void tryLazyRestore() {
        if (mCurrencies.isEmpty()) {
            List<Currency> currencies = new Gson().fromJson(mSharedPreferences.getString(CURRENCIES_PREF, null),
                    new ListParameterizedType(Currency.class));
            // Nothing stored yet
            if (currencies != null) {
                mCurrencies.addAll(currencies);
            }
        }
    }

    public List<String> currencyCodes() {
        tryLazyRestore();

        List<String> codes = new ArrayList<>();
        for (int i = 0; i < mCurrencies.size(); i++) {
            codes.add(mCurrencies.get(i).code());
        }

        return codes;
    }

    /**
     * Returns the position of the matching id, or 0 when none matches, so an unknown id maps to
     * the default; for ids [5, 9], 9 gives 1 and 7 gives 0.
     */
    public int toZeroId(int currencyId) {
        tryLazyRestore();

        for (int i = 0; i < mCurrencies.size(); i++) {
            Currency currency = mCurrencies.get(i);
            if (currency.id() == currencyId) {
                return i;
            }
        }

        return 0;
    }

    public boolean isCurrenciesEmpty() {
        tryLazyRestore();

        return mCurrencies.isEmpty();
    }

    /**
     * Inverse of toZeroId; an index outside the list, including any index on an empty list, throws
     * IndexOutOfBoundsException.
     */
    public int toCurrencyId(int zeroBasedId) {
        tryLazyRestore();

        return mCurrencies.get(zeroBasedId).id();
    }

    public Currency getDefault() {
        tryLazyRestore();

        return mCurrencies.isEmpty() ? null : mCurrencies.get(0);
    }

    /**
     * Falls back to the default currency when no id matches, and returns null only when the list
     * is empty.
     */
    public Currency findById(int currencyId) {
        tryLazyRestore();

        Currency defaultCurrency = getDefault();
        for (Currency currency : mCurrencies) {
            if (currencyId == currency.id()) {
                defaultCurrency = currency;
                break;
            }
        }
        return defaultCurrency;
    }
}
