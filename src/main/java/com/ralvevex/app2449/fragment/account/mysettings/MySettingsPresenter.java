/*
 * Loads and saves account settings, choosing between the stored account and the network. Loading
 * returns the stored account's settings when an account exists, and otherwise requests them by
 * device id. Saving always goes to the network first. It then writes the settings to a repository
 * and, if an account exists, into the stored account before telling the view. Requests are
 * registered with addSubscription and the repository with addCloseable, both from BasePresenter.
 */
package com.ralvevex.app2449.fragment.account.mysettings;

import android.support.annotation.Nullable;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.account.AccountSettings;
import com.ralvevex.app2449.model.tool.CurrenciesManager;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MySettingsPresenter extends MySettingsContract.Presenter {

    private final MySettingsContract.View mView;
    private final RequestManager mRequestManager;
    private final CurrenciesManager mCurrenciesManager;
    private final AccountManager mAccountManager;

    /**
     * Created on the first successful save rather than in the constructor, then reused.
     */
    private AccountSettingsRepository mAccountSettingsRepository;

    private final String mServerScreenTitle;

    MySettingsPresenter(MySettingsContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
        mCurrenciesManager = menuController.getCurrenciesManager();
        // Read once here. serverScreenTitle returns this cached value.
        mServerScreenTitle = menuController.menuConfigStorage().findNavigationItemTitle(6);
    }

    @Override
    public String serverScreenTitle() {
        return mServerScreenTitle;
    }

    @Override
    public List<String> currencyCodes() {
        return mCurrenciesManager.currencyCodes();
    }

    @Override
    public int toSpinnerId(int currencyId) {
        return mCurrenciesManager.toZeroId(currencyId);
    }

    @Override
    public int toCurrencyId(int currencyId, int spinnerPosition) {
        // With no currencies the spinner is hidden, so the existing id comes back unchanged.
        // Otherwise the spinner position alone decides, for example position 2 goes through
        // CurrenciesManager.toCurrencyId(2).
        return !mCurrenciesManager.isCurrenciesEmpty() ? mCurrenciesManager.toCurrencyId(spinnerPosition) : currencyId;
    }

    private void requestSaveAccountSettingsToRealm(AccountSettings accountSettings) {
        // Lazy creation means the repository is registered with addCloseable only once, however
        // many saves follow.
        if (mAccountSettingsRepository == null) {
            mAccountSettingsRepository = new AccountSettingsRepository();
            addCloseable(mAccountSettingsRepository);
        }
        mAccountSettingsRepository.add(accountSettings);
    }

    private void onSaveAccountSuccess(AccountSettings accountSettings) {
        // Keeps the stored account in step with the server. A later load, which reads the stored
        // account first, then shows the saved values.
        if (mAccountManager.isAccountExist()) {
            Account account = mAccountManager.restoreAccount();
            account.setSettings(accountSettings);
            mAccountManager.storeAccount(account);
        }
        mView.onSaveAccountSuccess();
    }

    @Override
    public void requestSaveAccountSettings(final AccountSettings accountSettings, String deviceId) {
        addSubscription(mRequestManager.setSettings(accountSettings, deviceId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Local writes happen only after the server accepts the settings. On error nothing
                // is stored, and the view gets the code and body instead.
                requestSaveAccountSettingsToRealm(accountSettings);
                onSaveAccountSuccess(accountSettings);
            }

            @Override
            public void onError(RetrofitException exception, @Nullable Integer errorCode, @Nullable String errorBody) {
                Timber.e("requestSaveAccount, onError");
                mView.onSaveAccountError(errorCode, errorBody);
            }
        }));
    }

    @Override
    public void requestGetAccountSettings(String deviceId) {
        Timber.d("requestGetAccountSettings");
        // An existing stored account bypasses the network, so in that case pull-to-refresh also
        // just rereads local data.
        if (mAccountManager.isAccountExist()) {
            mView.onGetAccountSuccess(mAccountManager.restoreAccount().settings(),
                    mCurrenciesManager.isCurrenciesEmpty());
        } else {
            addSubscription(mRequestManager.getSettings(deviceId, new ResponseSubscriber<AccountSettings>() {
                @Override
                public void onSuccess(AccountSettings accountSettings) {
                    mView.onGetAccountSuccess(accountSettings, mCurrenciesManager.isCurrenciesEmpty());
                }

                @Override
                public void onError(RetrofitException exception, @Nullable Integer errorCode, @Nullable String errorBody) {
                    Timber.e("requestSaveAccount, onError");
                    mView.onGetAccountError(errorCode, errorBody);
                }
            }));
        }
    }
}
