/*
 * Shows and edits account settings: a notification checkbox, a language spinner and an optional
 * currency spinner. On view creation it builds the presenter, reads the device id and asks for
 * settings. The presenter answers through onGetAccountSuccess or onGetAccountError, which fill the
 * widgets. Pressing save builds a new settings object from the widgets and compares it with the
 * current settings. It then either sends the new object to the presenter or reports success at
 * once. Save results are wrapped in a runnable and handed to a pending executor, which is
 * cancelled on pause and replayed on resume.
 */
package com.ralvevex.app2449.fragment.account.mysettings;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.account.AccountSettings;
import com.ralvevex.app2449.model.settings.AccountLanguage;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ConfigurationHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.LanguageUtils;
import com.ralvevex.app2449.util.PendingUIExecutor;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.stylefactory.CheckboxStyleFactory;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.cpb.CircularProgressButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MySettingsFragment extends BaseFragment implements MySettingsContract.View {

    public static final String TAG = "MySettingsFragment";

    @BindView(R.id.status_bar_placeholder) View mStatusBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.content_container) LinearLayout mContentContainer;
    @BindView(R.id.notification_check) AppCompatCheckBox mNotificationCheck;
    @BindView(R.id.language_spinner) Spinner mLanguageSpinner;
    @BindView(R.id.currency_label) View mCurrencyLabel;
    @BindView(R.id.currency_spinner) Spinner mCurrencySpinner;
    @BindView(R.id.settings_swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.save_account) CircularProgressButton mSaveAccountButton;

    @BindString(R.string.MY_SETTINGS) String mTitle;

    private String mDeviceId;
    private Account mAccount;
    /**
     * Built from the widgets on each save. After a successful save its language is compared with
     * mInitialLanguage.
     */
    private AccountSettings mEditedSettings;
    /**
     * Settings last delivered by the presenter, after initView may have replaced their language.
     * They serve as the save baseline when no stored account exists.
     */
    private AccountSettings mSettings;
    /**
     * Holds the save-result action until it has run. The action clears this field at its end, so a
     * non-null value means it is still owed and onResume replays it.
     */
    private Runnable mPendingRunnable;

    private MenuController mMenuController;
    private MySettingsContract.Presenter mPresenter;

    /**
     * Runs the save-result actions and is cancelled in onPause while one is pending.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);
    /**
     * Starts empty and is filled by initLanguages. Both the language spinner and the
     * default-language lookup read it.
     */
    private List<AccountLanguage> mLanguages;

    /**
     * Language the screen started with. If it differs from the saved language, the activity is
     * recreated after saving.
     */
    private AccountLanguage mInitialLanguage;

    /**
     * Pull-to-refresh reloads through the same path as the first load, so onGetAccountSuccess
     * rebuilds every widget again.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPresenter.requestGetAccountSettings(mDeviceId);
        }
    };

    /**
     * The fragment is given an empty bundle as its arguments and reads nothing from it.
     */
    @NonNull
    public static MySettingsFragment newInstance() {
        MySettingsFragment fragment = new MySettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public MySettingsFragment() {
        // Starts as an empty list so code reading mLanguages never sees null before initLanguages
        // runs.
        mLanguages = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity is cast to MenuController. The toolbar, presenter, account, brand
        // colour and navigation all come through it later.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View v = inflater.inflate(R.layout.fragment_my_settings, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        // The presenter is created after the views are bound. It must exist before the request at
        // the end of this method and before onResume reads its title.
        mPresenter = new MySettingsPresenter(this, mMenuController);
        // This may be null. requestSaveAccount then compares against mSettings instead.
        mAccount = mMenuController.getAccountManager().restoreAccount();
        mRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSaveAccountButton.setIndeterminateProgressMode(true);
        mSaveAccountButton.setFilledStyle(mMenuController.getBrandColor());
        StateListDrawable drawable = CheckboxStyleFactory.blueberryCheckbox(getContext(), mMenuController.getBrandColor());
        mNotificationCheck.setButtonDrawable(drawable);
        // The device id is read before the first request because every presenter request takes it.
        mDeviceId = UniqueDeviceIdentifierProvider.get(getContext());
        // initLanguages is passed for both callbacks, so the language list is loaded from
        // LanguageUtils whichever one is invoked.
        ConfigurationHelper.checkConfiguration(false, this::initLanguages, this::initLanguages);
        mPresenter.requestGetAccountSettings(mDeviceId);
    }

    private void initLanguages() {
        mLanguages = LanguageUtils.getLanguageCodes();
    }

    /**
     * Stops the refresh indicator, reveals the content container and rebuilds all widgets from the
     * delivered settings.
     */
    @Override
    public void onGetAccountSuccess(AccountSettings settings, boolean isCurrenciesEmpty) {
        Timber.d("onGetAccountSuccess, " + settings);
        mRefreshLayout.setRefreshing(false);
        mContentContainer.setVisibility(View.VISIBLE);
        mSettings = settings;
        initView(isCurrenciesEmpty);
    }

    @Override
    public void onGetAccountError(@Nullable Integer errorId, @Nullable String errorMsg) {
        Timber.e("onGetAccountError");
        // Only stops the refresh indicator and shows a toast. The widgets keep whatever values
        // they had.
        mRefreshLayout.setRefreshing(false);
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    private void initView(boolean isCurrenciesEmpty) {
        mNotificationCheck.setChecked(mSettings.showNotifications());

        mInitialLanguage = mSettings.language();

        mInitialLanguage = mSettings.language();
        AccountLanguage defaultLanguage = getDefaultLanguage();
        // Whenever the loaded language differs from the device-locale language, both mSettings and
        // mInitialLanguage take the locale language. For example, settings say de while the locale
        // is en, so the spinner starts on en.
        if (!mInitialLanguage.equals(defaultLanguage)) {
            mInitialLanguage = defaultLanguage;
            mSettings.setLanguage(defaultLanguage);
        }
        initLanguageSpinner();

        // With no currencies, both currency views are hidden and the spinner gets no adapter.
        // toCurrencyId then ignores its position.
        if (isCurrenciesEmpty) {
            mCurrencySpinner.setVisibility(View.GONE);
            mCurrencyLabel.setVisibility(View.GONE);
        } else {
            initCurrencySpinner(mSettings.currencyId());
        }
    }

    /**
     * Looks up mLanguages by the device locale's language code, such as en.
     */
    private AccountLanguage getDefaultLanguage() {
        return LanguageUtils.getLanguageByShortName(Locale.getDefault().getLanguage(), mLanguages);
    }

    /**
     * The button shows success immediately. The toast, an optional activity recreation and
     * navigation home run later through the executor. This is also called directly when nothing
     * changed.
     */
    @Override
    public void onSaveAccountSuccess() {
        Timber.d("onSaveAccountSuccess");
        mSaveAccountButton.setProgressSuccess();
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                ShowToastHelper.show(getContext(), R.string.YOUR_SETTINGS_ARE_SAVED, ToastType.SUCCESS);
                // Recreates when the chosen language differs from the initial one, for example
                // loaded en and picked de. Navigation home follows in either case.
                if (!mInitialLanguage.equals(mEditedSettings.language())) {
                    getActivity().recreate();
                }
                mMenuController.getNavigationController().goHomePage();
                // Cleared last so onResume does not replay an action that already finished.
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public void onSaveAccountError(@Nullable final Integer errorId, @Nullable final String errorMsg) {
        Timber.e("onSaveAccountError");
        // Unlike on success, the button's error state is also deferred into the runnable with the
        // toast.
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                mSaveAccountButton.setProgressError();
                ErrorHelper.showToast(getContext(), errorId, errorMsg);
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        String title = mPresenter.serverScreenTitle();
        // The presenter's title wins. When Utils.isEmpty reports it empty, the MY_SETTINGS string
        // is used.
        mToolbar.setTitle(Utils.isEmpty(title) ? mTitle : title);
        // Replays a save-result action that onPause cancelled, so its toast and navigation still
        // happen when the fragment returns.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Only the executor is cancelled. The runnable field is kept so onResume can run it again.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private void initSpinnerAdapter(Spinner spinner, List<String> strings, int selectedItemPosition) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, strings);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectedItemPosition);
    }

    private void initLanguageSpinnerAdapter(Spinner spinner, List<AccountLanguage> accountLanguages) {
        AccountLanguageAdapter adapter = new AccountLanguageAdapter(getActivity(), android.R.layout.simple_list_item_1, accountLanguages);
        spinner.setAdapter(adapter);
        // indexOf relies on AccountLanguage.equals and yields -1 when the initial language is not
        // in the list.
        spinner.setSelection(mLanguages.indexOf(mInitialLanguage));
    }

    private void initLanguageSpinner() {
        initLanguageSpinnerAdapter(mLanguageSpinner, mLanguages);
    }

    private void initCurrencySpinner(int currencyId) {
        // The presenter turns the settings' currency id into the spinner position to select.
        initSpinnerAdapter(mCurrencySpinner, mPresenter.currencyCodes(), mPresenter.toSpinnerId(currencyId));
    }

    @OnClick(R.id.save_account)
    public void onSaveAccountClicked() {
        Timber.d("onSaveAccountClicked");
        requestSaveAccount();
    }

    /**
     * Builds a fresh object instead of editing mSettings, so the baseline for comparison stays
     * unchanged. The selected item is an AccountLanguage because the spinner uses
     * AccountLanguageAdapter.
     */
    private void updateAccountSettings() {
        Timber.d("updateAccountObject");
        mEditedSettings = new AccountSettings();
        AccountLanguage language = (AccountLanguage) mLanguageSpinner.getSelectedItem();
        mEditedSettings.setShowNotifications(mNotificationCheck.isChecked());
        mEditedSettings.setLanguage(language);
        // Passes the old currency id so it is kept when there are no currencies and the spinner is
        // hidden.
        int convertedId = mPresenter.toCurrencyId(mSettings.currencyId(), mCurrencySpinner.getSelectedItemPosition());
        mEditedSettings.setCurrencyId(convertedId);
    }

    private void requestSaveAccount() {
        Timber.d("requestSaveAccount");
        updateAccountSettings();
        mSaveAccountButton.setProgressStart();
        // The baseline is the stored account's settings when an account was restored, otherwise
        // the settings loaded for this screen.
        requestUpdateAccountSettingsIfNeed(mAccount != null ? mAccount.settings() : mSettings);
    }

    private void requestUpdateAccountSettingsIfNeed(AccountSettings initialSettings) {
        // Decided by AccountSettings.equals. Unchanged settings skip the network but still show
        // the success toast and go home.
        if (!initialSettings.equals(mEditedSettings)) {
            mPresenter.requestSaveAccountSettings(mEditedSettings, mDeviceId);
        } else {
            onSaveAccountSuccess();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Shows each AccountLanguage by its full name, both in the closed spinner and in its dropdown.
     * A new item view is inflated on every call, and convertView is not reused. Because both view
     * methods are overridden, the base adapter's own text binding (field id 0 passed to super) is
     * never used. getItem still returns the AccountLanguage itself.
     */
    private static class AccountLanguageAdapter extends ArrayAdapter<AccountLanguage> {

        private final LayoutInflater mInflater;
        private final int mResource;
        private final List<AccountLanguage> mItems;

        AccountLanguageAdapter(@NonNull Context context, @LayoutRes int resource,
                               @NonNull List<AccountLanguage> objects) {
            super(context, resource, 0, objects);
            mInflater = LayoutInflater.from(context);
            mResource = resource;
            mItems = objects;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        private View createItemView(int position, ViewGroup parent) {
            View itemView = mInflater.inflate(mResource, parent, false);
            ((TextView) itemView.findViewById(android.R.id.text1)).setText(mItems.get(position).getLanguageFullName());
            return itemView;
        }
    }
}
