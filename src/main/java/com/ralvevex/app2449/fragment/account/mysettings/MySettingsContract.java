/*
 * Defines the two sides of the settings screen. The view receives loaded settings, saved results
 * and errors. The presenter loads and saves settings for a device id and converts between currency
 * ids and spinner positions. MySettingsFragment implements View and drives Presenter.
 */
package com.ralvevex.app2449.fragment.account.mysettings;

import android.support.annotation.Nullable;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.account.AccountSettings;

import java.util.List;

interface MySettingsContract {

    abstract class Presenter extends BasePresenter {

        abstract void requestSaveAccountSettings(AccountSettings accountSettings, String deviceId);
        abstract void requestGetAccountSettings(String deviceId);

        abstract String serverScreenTitle();
        abstract List<String> currencyCodes();

        /**
         * Currency ids and spinner positions differ, so these convert in each direction.
         * toCurrencyId also takes the current id so it can return that id when there is nothing to
         * pick from.
         */
        abstract int toSpinnerId(int currencyId);
        abstract int toCurrencyId(int currencyId, int position);
    }

    interface View extends OnDrawerOptionEnabled {

        void onGetAccountSuccess(AccountSettings settings, boolean isCurrenciesEmpty);
        void onGetAccountError(@Nullable Integer errorId, @Nullable String errorMsg);

        void onSaveAccountSuccess();
        void onSaveAccountError(@Nullable Integer errorId, @Nullable String errorMsg);
    }
}
