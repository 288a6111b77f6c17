/*
 * Gives the app's activities a shared base that serves as a BaseContract. In onCreate it has the
 * application's injector fill its service fields, then returns those services or values built from
 * stored configuration. On resume it registers itself as the application's current activity, and
 * on pause and destroy it clears that registration. Each span from resume to pause is added to the
 * marketing popup's running share duration. Templates, brand colours, the gradient and the app id
 * are worked out on first request and kept for the life of the instance, so this instance does not
 * see config changes made after that first read.
 */
package com.ralvevex.app2449.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindColor;

import com.ralvevex.app2449.AppIdStorage;
import com.ralvevex.app2449.MainApplication;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.AppConfigStorage;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.component.stat.LoginPopupConfig;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.ralvevex.app2449.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app2449.model.account.AccountSettings;
import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;
import com.ralvevex.app2449.model.template.TemplateFactory;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractBookingTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractGalleryTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMainTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.model.tool.CurrenciesManager;
import com.ralvevex.app2449.model.tool.MyCartManager;
import com.ralvevex.app2449.model.tool.ProductCartManager;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements BaseContract {

    /**
     * The injected fields are package-private, not private, so the injector class in this package
     * can assign them directly; they stay null until onCreate runs injection.
     */
    @Inject
    AccountManager mAccountManager;
    @Inject
    CurrenciesManager mCurrenciesManager;
    @Inject
    MarketingPopupConfig mMarketingPopupConfig;
    @Inject
    NotificationHandler mNotificationHandler;
    @Inject
    RequestManager mRequestManager;
    @Inject
    LoginPopupConfig mLoginPopupConfig;
    @Inject
    UnreadMessagesConfig mUnreadMessagesConfig;
    @Inject
    ImageDownloader mImageDownloader;
    @Inject
    MyCartManager mMyCartManager;
    @Inject
    ProductCartManager mProductCartManager;
    @Inject
    AppConfigStorage mAppConfigStorage;
    @Inject
    MenuConfigStorage mMenuConfigStorage;
    @Inject
    AppIdStorage mAppIdStorage;

    /**
     * Set from the colorPrimary resource by BaseActivity_ViewBinding, not by the injector;
     * getBrandColor falls back to it.
     */
    @BindColor(R.color.colorPrimary)
    int mPrimaryColor;

    /**
     * Kept so the lifecycle methods can register and clear this activity as current without
     * casting the context again.
     */
    private MainApplication mMainApplication;
    /**
     * Wall-clock time of the last onResume; onPause subtracts it to get how long the activity was
     * in the foreground.
     */
    private long mSessionStartTime;
    /**
     * Created lazily by the first getCurrency call and closed in onDestroy; it stays null if
     * getCurrency is never called, hence the null check there.
     */
    private AccountSettingsRepository mAccountSettingsRepository;

    /**
     * Each template cache starts null and is filled by its getter on first use; no code here
     * resets it.
     */
    private AbstractFeedTemplate mCachedFeedTemplate;
    private AbstractShopTemplate mCachedShopTemplate;
    private AbstractMenuTemplate mCachedMenuTemplate;
    private AbstractBookingTemplate mCachedBookingTemplate;
    private AbstractMainTemplate mCachedMainTemplate;
    private AbstractGalleryTemplate mCachedGalleryTemplate;

    /**
     * Boxed types let null mean "not computed yet", so a real value of zero for a colour or id is
     * still cached and not recomputed.
     */
    private Integer mCachedBrandColor;
    private List<String> mCachedBrandColors;
    private Integer mCachedAppId;
    private BrandGradient mCachedBrandGradient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate");

        // Injection runs before super.onCreate so the fields are already set while the framework
        // does its own creation work, such as restoring fragments.
        mMainApplication = (MainApplication) getApplicationContext();
        mMainApplication.getInjector().inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume");

        // Marks this as the foreground activity in the application; clearReferences undoes this
        // only if no other activity has taken its place since.
        mMainApplication.setCurrentActivity(this);
        mSessionStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        clearReferences();

        Timber.d("onPause");

        // Example: resumed at 10000 ms and paused at 25500 ms gives 15500 ms, logged as 15.5 sec
        // and added to the share duration.
        long sessionDuration = System.currentTimeMillis() - mSessionStartTime;

        Timber.d("onPause, sessionDuration " + sessionDuration / 1000f + " sec");
        mMarketingPopupConfig.increaseTillShareDuration(sessionDuration);
        Timber.d("onPause, tillShareSessionDuration " + mMarketingPopupConfig.tillShareSessionDuration() / 1000f + " sec");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearReferences();

        // Clears the shared "dialog shown" flag on the login popup config when this activity is
        // destroyed.
        mLoginPopupConfig.setDialogShown(false);
        if (mAccountSettingsRepository != null) {
            mAccountSettingsRepository.close();
        }
    }

    /**
     * Compares with the application's current activity before clearing, so pausing or destroying
     * an older activity after a newer one has resumed leaves the newer registration in place.
     */
    private void clearReferences() {
        if (this.equals(mMainApplication.getCurrentActivity())) {
            mMainApplication.setCurrentActivity(null);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated in this activity get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public AppConfigStorage appConfigStorage() {
        return mAppConfigStorage;
    }

    @Override
    public MenuConfigStorage menuConfigStorage() {
        return mMenuConfigStorage;
    }

    @Override
    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    @Override
    public CurrenciesManager getCurrenciesManager() {
        return mCurrenciesManager;
    }

    @Override
    public Currency getCurrency() {
        // Reading the stored settings here opens the repository on the first call; the value is
        // used only when no account exists.
        AccountSettings accountSettings = requestGetAccountSettingsFromRealm();
        // Order of preference: the restored account's currency, then the stored settings'
        // currency, then the CurrenciesManager default.
        if (mAccountManager.isAccountExist()) {
            int currencyId = mAccountManager.restoreAccount().settings().currencyId();
            return mCurrenciesManager.findById(currencyId);
        } else if (accountSettings != null) {
            int currencyId = accountSettings.currencyId();
            return mCurrenciesManager.findById(currencyId);
        } else {
            return mCurrenciesManager.getDefault();
        }
    }

    /**
     * Reuses one repository per activity; a null from first() is treated by getCurrency as "no
     * stored settings".
     */
    private AccountSettings requestGetAccountSettingsFromRealm() {
        if (mAccountSettingsRepository == null) {
            mAccountSettingsRepository = new AccountSettingsRepository();
        }
        return mAccountSettingsRepository.first();
    }

    @Override
    public MarketingPopupConfig getMarketingPopupConfig() {
        return mMarketingPopupConfig;
    }

    @Override
    public LoginPopupConfig getLoginPopupConfig() {
        return mLoginPopupConfig;
    }

    @Override
    public UnreadMessagesConfig getUnreadMessagesConfig() {
        return mUnreadMessagesConfig;
    }

    @Override
    public NotificationHandler getNotificationHandler() {
        return mNotificationHandler;
    }

    @Override
    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    @Override
    public MyCartManager getMyCartManager() {
        return mMyCartManager;
    }

    @Override
    public ProductCartManager getProductCartManager() {
        return mProductCartManager;
    }

    @Override
    public ImageDownloader getImageDownloader() {
        return mImageDownloader;
    }

    @Override
    public Integer getLoggedUserId() {
        // Returns null when no account exists, which is why the return type is Integer rather than
        // int.
        return mAccountManager.isAccountExist() ? mAccountManager.restoreAccount().id() : null;
    }

    @Override
    public AppIdStorage appIdStorage() {
        return mAppIdStorage;
    }

    @Override
    public int appId() {
        // Read from storage once; later calls unbox the cached value.
        if (mCachedAppId == null) {
            mCachedAppId = mAppIdStorage.appId();
        }
        return mCachedAppId;
    }

    @Override
    public AbstractFeedTemplate getFeedTemplate() {
        // The template type is read from the app style once, and the factory result is reused on
        // later calls.
        if (mCachedFeedTemplate == null) {
            mCachedFeedTemplate = TemplateFactory.createFeedTemplate(mAppConfigStorage.appStyle().templateFeedType());
        }
        return mCachedFeedTemplate;
    }

    @Override
    public AbstractShopTemplate getShopTemplate() {
        if (mCachedShopTemplate == null) {
            mCachedShopTemplate = TemplateFactory.createShopTemplate(mAppConfigStorage.appStyle().templateShopType());
        }
        return mCachedShopTemplate;
    }

    @Override
    public AbstractGalleryTemplate getGalleryTemplate() {
        if (mCachedGalleryTemplate == null) {
            mCachedGalleryTemplate = TemplateFactory.createGalleryTemplate(mAppConfigStorage.appStyle().templateGalleryType());
        }
        return mCachedGalleryTemplate;
    }

    @Override
    public AbstractMenuTemplate getMenuTemplate() {
        if (mCachedMenuTemplate == null) {
            // Unlike the other templates, the menu template type comes from the menu config
            // storage, not from the app style.
            mCachedMenuTemplate = TemplateFactory.createMenuTemplate(mMenuConfigStorage.menuConfig().getMenuType());
        }
        return mCachedMenuTemplate;
    }

    @Override
    public AbstractBookingTemplate getBookingTemplate() {
        if (mCachedBookingTemplate == null) {
            mCachedBookingTemplate = TemplateFactory.createBookingTemplate(mAppConfigStorage.appStyle().templateBookingType());
        }
        return mCachedBookingTemplate;
    }

    @Override
    public AbstractMainTemplate getMainTemplate() {
        if (mCachedMainTemplate == null) {
            mCachedMainTemplate = TemplateFactory.createMainTemplate(mAppConfigStorage.appStyle().templateMainType());
        }
        return mCachedMainTemplate;
    }

    @Override
    public int getBrandColor() {
        // Example: if menuConfig() is null, or its parsedColor() is null, the result is
        // mPrimaryColor; otherwise it is the parsed colour. Either way the result is cached.
        if (mCachedBrandColor == null) {
            MenuConfig config = mMenuConfigStorage.menuConfig();
            Integer parsedBrandColor = config == null ? null : config.parsedColor();
            mCachedBrandColor = parsedBrandColor != null ? parsedBrandColor : mPrimaryColor;
        }
        return mCachedBrandColor;
    }

    @Override
    public List<String> getBrandColors() {
        if (mCachedBrandColors == null) {
            // The list reference from the menu config is kept as is and returned on every later
            // call.
            mCachedBrandColors = mMenuConfigStorage.menuConfig().getAppColors();
        }
        return mCachedBrandColors;
    }

    @Override
    public BrandGradient getBrandGradient() {
        if (mCachedBrandGradient == null) {
            // Goes through menuConfigStorage(), which returns the same injected field; the
            // gradient is read once and then cached.
            mCachedBrandGradient = menuConfigStorage().menuConfig().gradient();
        }
        return mCachedBrandGradient;
    }

}
