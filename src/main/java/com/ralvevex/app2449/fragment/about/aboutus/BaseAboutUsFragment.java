/*
 * Shows a business or app profile screen: description, opening schedule, contact rows, social
 * links, a map with location markers, and share, terms, website and store actions. On view
 * creation it reads the screen type, an optional app id and a notification text from the
 * arguments, asks the presenter for the details, and sets up the popups, the map and three lists.
 * The presenter answers through onRequestAppDetailsSuccess or onRequestAppDetailsError. A
 * successful answer builds an AboutUsHelper and picks one of three runnables by type to fill the
 * type-specific views. Subclasses supply the layout, title, app name, status view and button
 * styling through abstract hooks. Share requests arrive as EventBus events while the view exists.
 */
package com.ralvevex.app2449.fragment.about.aboutus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.about.aboutus.shareappdialog.ShareAppDialogFragment;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.about.AppDetailsModel;
import com.ralvevex.app2449.model.about.PhoneNumber;
import com.ralvevex.app2449.model.about.ShopSchedule;
import com.ralvevex.app2449.model.about.appdata.AppDataModel;
import com.ralvevex.app2449.model.about.appdata.SectionType;
import com.ralvevex.app2449.model.eventbus.ShareLinkEvent;
import com.ralvevex.app2449.model.eventbus.ShareQRCodeEvent;
import com.ralvevex.app2449.model.settings.AppSettings;
import com.ralvevex.app2449.recycler.adapter.about.AboutDataAdapter;
import com.ralvevex.app2449.recycler.adapter.about.ScheduleRecyclerAdapter;
import com.ralvevex.app2449.recycler.adapter.about.SocialLinkRecyclerAdapter;
import com.ralvevex.app2449.util.AboutUsHelper;
import com.ralvevex.app2449.util.BitmapUtils;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ConfigurationHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.IntentUtils;
import com.ralvevex.app2449.util.StringListAlertHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.ScrollableMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the contract's view and as the refresh and map-ready callback target. The presenter is
 * created in onViewCreated, so getPresenter returns null before that.
 */
public abstract class BaseAboutUsFragment extends BaseFragment implements AboutUsContract.View {

    public static final String TAG = BaseAboutUsFragment.class.getName();
    /**
     * The same zoom is used when the camera moves in onMapReady and when a location row is handed
     * to the helper.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 17.0f;

    /**
     * Argument keys written by getArgumentsBundle and read back in onViewCreated.
     */
    protected static final String SHOW_ABOUT_APP_ID = "SHOW_ABOUT_APP_ID";
    protected static final String ABOUT_US_TYPE_PREF = "ABOUT_US_TYPE_PREF";
    protected static final String NOTIFICATION_MSG_EXTRA = "NOTIFICATION_MSG_EXTRA";
    /**
     * Index of the ViewFlipper child shown for the notification type instead of the default bottom
     * content.
     */
    public static final int NOTIFICATION_TEXT_CHILD = 1;

    @BindView(R.id.bottom_view_flipper)
    ViewFlipper mBottomViewFlipper;

    @BindView(R.id.app_links_container)
    LinearLayout mAppLinksContainer;

    @BindView(R.id.bottom_button_container)
    LinearLayout mBottomButtonContainer;

    @BindView(R.id.bottom_button_text)
    TextView mBottomButtonTv;

    @BindView(R.id.business_terms_tv)
    TextView mBusinessTermsTv;

    @BindView(R.id.about_us_scroll)
    NestedScrollView mAboutUsScroll;

    /**
     * Stays null until a non-null details response arrives, which is why initToolbarTitle and
     * onMapReady check it.
     */
    protected AppDetailsModel mAppDetails;
    protected MenuController mMenuController;
    private AboutUsType mAboutUsType;

    private Unbinder mUnbinder;
    private AboutUsContract.Presenter mPresenter;
    private AboutUsHelper mAboutUsHelper;
    private AboutUsOperation mAboutUsOperation;
    /**
     * Zero when the arguments carry no app id, because Bundle.getInt falls back to 0. Zero means
     * the menu controller's own app; non-zero selects another app and hides the business terms.
     */
    private int mShowAppId;
    private String mNotificationText;
    /**
     * Replaced on every phone action so that permission results are forwarded to the helper that
     * asked for them.
     */
    private PermissionHelper mPermissionHelper;
    private AppSettings mAppSettings;
    private View mRoot;

    /**
     * The short form leaves out the app id and notification text, so they are read back as 0 and
     * null.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(AboutUsType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ABOUT_US_TYPE_PREF, type);
        return bundle;
    }

    /**
     * Used when a specific app or a notification message should be shown; showAppId 0 still means
     * the controller's own app.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(
            int showAppId, String notificationText, AboutUsType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ABOUT_US_TYPE_PREF, type);
        bundle.putInt(SHOW_ABOUT_APP_ID, showAppId);
        bundle.putString(NOTIFICATION_MSG_EXTRA, notificationText);
        return bundle;
    }

    @BindView(R.id.app_description_tv)
    TextView mAppDescriptionTv;

    @BindView(R.id.status_tv)
    TextView mStatusTv;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.our_website_text)
    TextView mOurWebsiteTextView;

    @BindView(R.id.our_website_container)
    View mOurWebsiteContainerView;

    @BindView(R.id.our_app_text)
    TextView mOurAppTextView;

    @BindView(R.id.our_app_container)
    View mOurAppContainerView;

    @BindView(R.id.app_data_recycler_view)
    RecyclerView mAppDataRecyclerView;

    @BindView(R.id.time_table_recycler)
    RecyclerView mScheduleRecyclerView;

    @BindView(R.id.social_links_recycler)
    RecyclerView mSocialLinksRecycler;

    @BindView(R.id.placeholder)
    PlaceholderView mPlaceholderView;

    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout mToolbarLayout;

    @BindView(R.id.map_container)
    FrameLayout mMapContainer;

    @BindColor(R.color.text_red_accent)
    int mClosedColor;

    @BindColor(R.color.free_color)
    int mNowOpenColor;

    @BindString(R.string.LOCATION)
    String mLocation;

    @BindString(R.string.PHONE)
    String mPhone;

    @BindString(R.string.EMAIL)
    String mEmail;

    @BindString(R.string.ABOUT_US)
    String mTitle;

    @BindString(R.string.BUSINESS_TERMS_OF_USE)
    String mTermsOfUseStr;

    @BindDrawable(R.drawable.ic_map_pin)
    Drawable mLocationDrawable;

    @BindDrawable(R.drawable.ic_about_app_phone)
    Drawable mPhoneDrawable;

    @BindDrawable(R.drawable.ic_about_email)
    Drawable mEmailDrawable;

    private ScheduleRecyclerAdapter mScheduleAdapter;

    /**
     * Used only when there are several locations: the user picks one address from the list dialog
     * and it is opened at the default zoom.
     */
    private StringListAlertHelper.OnStringItemClickListener mOnLocationClickListener =
            new StringListAlertHelper.OnStringItemClickListener() {
                @Override
                public void onItemClicked(String simpleLocation) {
                    mAboutUsHelper.handleLocationClick(simpleLocation, DEFAULT_ZOOM_LEVEL, BaseAboutUsFragment.this);
                }
            };

    /**
     * Stores the helper returned for the chosen phone so that the permission callback can reach
     * it.
     */
    private StringListAlertHelper.OnStringItemClickListener mOnPhoneClickListener =
            new StringListAlertHelper.OnStringItemClickListener() {
                @Override
                public void onItemClicked(String simplePhone) {
                    mPermissionHelper = mAboutUsHelper.handlePhoneClick(simplePhone, BaseAboutUsFragment.this);
                }
            };

    private StringListAlertHelper mLocationListPopupHelper;
    private StringListAlertHelper mPhoneListPopupHelper;
    private AboutDataAdapter mAppDataAdapter;
    private SocialLinkRecyclerAdapter mSocialLinkRecyclerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, and the share item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity must implement MenuController; nearly every later step depends on it,
        // and the settings read here feed the share dialog and share link.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mAppSettings = mMenuController.appConfigStorage().appSettings();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the subclass. Binding happens before onViewInflated so the
        // subclass hook already sees the bound views, and the unbinder is kept for onDestroyView.
        mRoot = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, mRoot);
        onViewInflated(mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registration here is paired with unregister in onDestroyView, so share events are
        // handled only while the view exists.
        EventBus.getDefault().register(this);
        mPresenter = new AboutUsPresenter(this, mMenuController);
        // getArguments must be non-null, so the fragment is expected to be built with one of the
        // getArgumentsBundle variants.
        mShowAppId = getArguments().getInt(SHOW_ABOUT_APP_ID);
        mNotificationText = getArguments().getString(NOTIFICATION_MSG_EXTRA);
        mAboutUsType = (AboutUsType) getArguments().getSerializable(ABOUT_US_TYPE_PREF);
        mSwipeRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment itself is the listener, so a swipe calls onRefresh, which requests the
        // details again.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The success path fills the adapters and popups created in the next lines, so results
        // must be delivered after this method returns.
        requestAppDetails();
        initPopups();
        // The map is created from the saved state here; a configuration performer may call initMap
        // again later with the arguments bundle.
        initMap(savedInstanceState);
        initSocialRecycler();
        initScheduleRecycler();
        initAppDetailsRecycler();
    }

    /**
     * Fixed size and disabled nested scrolling let the contact list scroll with the enclosing
     * NestedScrollView rather than on its own.
     */
    private void initAppDetailsRecycler() {
        mAppDataAdapter = new AboutDataAdapter(mMenuController, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAppDataRecyclerView.setHasFixedSize(true);
        mAppDataRecyclerView.setNestedScrollingEnabled(false);
        mAppDataRecyclerView.setLayoutManager(layoutManager);
        mAppDataRecyclerView.setAdapter(mAppDataAdapter);
    }

    private void initScheduleRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mScheduleAdapter = new ScheduleRecyclerAdapter(mMenuController);
        mScheduleRecyclerView.setLayoutManager(layoutManager);
        mScheduleRecyclerView.setAdapter(mScheduleAdapter);
        mScheduleRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Social links are laid out in a single horizontal row.
     */
    private void initSocialRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        mSocialLinkRecyclerAdapter = new SocialLinkRecyclerAdapter(mMenuController);
        mSocialLinksRecycler.setLayoutManager(layoutManager);
        mSocialLinksRecycler.setAdapter(mSocialLinkRecyclerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        ((ScrollableMapView) mRoot.findViewById(R.id.map)).onResume();
        initToolbarTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        ((ScrollableMapView) mRoot.findViewById(R.id.map)).onPause();
        // Clearing the refresh state stops the spinner from still showing when the screen returns.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ScrollableMapView) mRoot.findViewById(R.id.map)).onDestroy();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        mScheduleAdapter = null;
        mSocialLinkRecyclerAdapter = null;
        mAppDataAdapter = null;
    }

    /**
     * Each helper shows a string list dialog and routes the chosen item to its matching listener.
     */
    private void initPopups() {
        mLocationListPopupHelper = new StringListAlertHelper(mOnLocationClickListener);
        mPhoneListPopupHelper = new StringListAlertHelper(mOnPhoneClickListener);
    }

    private void initToolbarTitle() {
        // The navigation title from the menu configuration is preferred, and the ABOUT_US string
        // resource is the fallback when it is empty.
        String title = mMenuController.menuConfigStorage().findNavigationItemTitle(3);

        if (Utils.isEmpty(title)) {
            title = mTitle;
        }

        // ABOUT_US always uses the menu title. The other types switch to the business name once
        // details exist. For example, ABOUT_BUSINESS shows the menu title before loading and the
        // loaded name afterwards, and initAppName is called as well.
        if (mAboutUsType == AboutUsType.ABOUT_US) {
            setTitle(title);
        } else if (mAboutUsType == AboutUsType.ABOUT_BUSINESS) {
            if (mAppDetails != null) {
                title = mAppDetails.name();
                initAppName(mAppDetails.name());
            }
            setTitle(title);
        } else {
            if (mAppDetails != null) {
                title = mAppDetails.name();
                initAppName(mAppDetails.name());
            }
            setTitle(title);
        }
    }

    @Override
    public void onRequestAppDetailsSuccess(AppDetailsModel appDetails) {
        Timber.d("onRequestAppDetailsSuccess");
        stopRefreshing();
        if (appDetails != null) {
            mAboutUsHelper = new AboutUsHelper(appDetails);
            mAboutUsOperation = getBehaviour();
            onAppDetailsReceived(appDetails);
        }
    }

    /**
     * Toggles between the placeholder and the content scroll. The details are stored before the
     * subclass hook and initViews run, because both read mAppDetails.
     */
    private void onAppDetailsReceived(AppDetailsModel appDetails) {
        Timber.d("onAppDetailsReceived");
        if (appDetails == null) {
            mAboutUsScroll.setVisibility(View.GONE);
            mPlaceholderView.setVisibility(View.VISIBLE);
        } else {
            mPlaceholderView.setVisibility(View.GONE);
            mAboutUsScroll.setVisibility(View.VISIBLE);
            mAppDetails = appDetails;
            onAppDetailsReceived();
            initViews();
        }
    }

    /**
     * Order matters: the contact list is built from the helper, then the type runnable fills
     * schedule, terms and description, and finally the social links come from the presenter.
     */
    private void initViews() {
        initAppName(mAppDetails.name());
        initAppDetailsList();
        mAboutUsOperation.startRunnable();
        mSocialLinkRecyclerAdapter.addAll(mPresenter.getSocialLinks(mAppDetails.getSocialLinks()));
    }

    /**
     * The default branch covers ABOUT_US_NOTIFICATION and any other type. Switching on a null type
     * would throw NullPointerException, so the arguments must carry a type.
     */
    private AboutUsOperation getBehaviour() {
        switch (mAboutUsType) {
            case ABOUT_US:
                return new AboutUsOperation(getAboutUsRunnable());
            case ABOUT_BUSINESS:
                return new AboutUsOperation(getAboutUsBusinessRunnable());
            default:
                return new AboutUsOperation(getAboutUsNotificationRunnable());
        }
    }

    /**
     * For the plain profile: run the configuration check with both performers, then fill the
     * schedule, the terms button and the description.
     */
    private Runnable getAboutUsRunnable() {
        return () -> {
            ConfigurationHelper.checkConfiguration(false, isChinaPerformer, isNotChinaPerformer);
            initSchedule();
            initTermsOfUseButton();
            mAppDescriptionTv.setText(mAppDetails.description());
        };
    }

    /**
     * Same as the plain profile, plus the business-name title, the app link buttons and the
     * subclass button styling. showAboutBusinessButtons runs after the configuration check, so the
     * app links end up visible even if showAboutUsButton ran.
     */
    private Runnable getAboutUsBusinessRunnable() {
        return () -> {
            ConfigurationHelper.checkConfiguration(false, isChinaPerformer, isNotChinaPerformer);
            initToolbarTitle();
            initSchedule();
            showAboutBusinessButtons();
            initTermsOfUseButton();
            customizeAboutBusinessButton();
            mAppDescriptionTv.setText(mAppDetails.description());
        };
    }

    /**
     * The notification type skips the configuration check, schedule and terms. The description
     * area shows the notification text instead.
     */
    private Runnable getAboutUsNotificationRunnable() {
        return () -> {
            initToolbarTitle();
            initViewsForAboutUsNotification();
            showAboutBusinessButtons();
        };
    }

    /**
     * One of the two performers passed to the configuration check: it hides the whole map area.
     */
    private ConfigurationHelper.OnCheckConfigurationPerformer isChinaPerformer =
            new ConfigurationHelper.OnCheckConfigurationPerformer() {
                @Override
                public void perform() {
                    mMapContainer.setVisibility(View.GONE);
                }
            };

    /**
     * The other performer: it shows the nearby-businesses button and initialises the map again
     * from the arguments bundle, which asks for onMapReady again now that details are stored.
     */
    private ConfigurationHelper.OnCheckConfigurationPerformer isNotChinaPerformer =
            () -> {
                showAboutUsButton();
                initMap(getArguments());
            };

    /**
     * This is the opposite of showAboutBusinessButtons: the bottom button is shown with the
     * nearby-businesses text and the app links are hidden.
     */
    private void showAboutUsButton() {
        mAppLinksContainer.setVisibility(View.GONE);
        mBottomButtonContainer.setVisibility(View.VISIBLE);
        mBottomButtonTv.setText(R.string.SEE_BUSINESSES_NEARBY);
    }

    @Override
    public void onRequestAppDetailsError(Integer errorResId, String message) {
        Timber.e("onRequestAppDetailsError");
        stopRefreshing();
        ErrorHelper.showToast(getContext(), errorResId, message);
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        startRefreshing();
        requestAppDetails();
    }

    private void requestAppDetails() {
        // An explicit app id wins over the controller's. For example, mShowAppId 0 requests the
        // controller's appId, while 42 requests app 42.
        mPresenter.requestAppDetails(mShowAppId != 0 ? mShowAppId : mMenuController.appId());
    }

    private void startRefreshing() {
        // Posting to the layout's queue lets setRefreshing run after any pending layout pass on
        // the UI thread.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
        });
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Shows the notification child of the flipper, puts the notification text in the description
     * view, and then lets the subclass style the notification view and button.
     */
    private void initViewsForAboutUsNotification() {
        mBottomViewFlipper.setDisplayedChild(NOTIFICATION_TEXT_CHILD);
        mAppDescriptionTv.setText(mNotificationText);
        initAboutUsNotificationView();
        customizeAboutBusinessButton();
    }

    private void initAppDetailsList() {
        mAppDataAdapter.addAll(getAppDataModels());
    }

    /**
     * The rows are location and phone, plus email for every type except ABOUT_US_NOTIFICATION.
     * Each row gets its label, icon, the helper's values and a section type the adapter can use to
     * tell the rows apart.
     */
    private List<AppDataModel> getAppDataModels() {
        List<AppDataModel> appDataModels = new ArrayList<>();
        appDataModels.add(new AppDataModel(mLocation, mLocationDrawable, mAboutUsHelper.getSimpleLocations(), SectionType.LOCATION));
        appDataModels.add(new AppDataModel(mPhone, mPhoneDrawable, mAboutUsHelper.getSimplePhones(), SectionType.PHONE));

        if (mAboutUsType != AboutUsType.ABOUT_US_NOTIFICATION) {
            appDataModels.add(new AppDataModel(mEmail, mEmailDrawable, mAboutUsHelper.getEmail(), SectionType.EMAIL));
        }

        return appDataModels;
    }

    protected abstract void onAppDetailsReceived();
    protected abstract void hideBusinessTerms();
    protected abstract void initStatusView(ShopSchedule shopSchedule);
    protected abstract void onViewInflated(View view);
    protected abstract void setTitle(String title);
    protected abstract void customizeAboutBusinessButton();
    protected abstract void initAboutUsNotificationView();
    protected abstract void initAppName(String appName);
    /**
     * Subclass hooks: they decide the layout, title, name, status display and business-terms
     * visibility, while this class decides when each one is called.
     */
    @Override public abstract void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    @LayoutRes protected abstract int getLayoutRes();
    protected abstract void hideStatusContainer();

    /**
     * Keeps the navigation drawer available on this screen.
     */
    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    private void showAboutBusinessButtons() {
        mAppLinksContainer.setVisibility(View.VISIBLE);
        mBottomButtonContainer.setVisibility(View.GONE);
    }

    private void initSchedule() {
        // The schedule is built from the business's hour offset and daily entries. The adapter
        // gets the daily list and the subclass gets the whole schedule to derive its status view.
        ShopSchedule shopSchedule = new ShopSchedule(mAppDetails.timeOffsetInHours(), mAppDetails.dailySchedules());
        mScheduleRecyclerView.removeAllViews();
        mScheduleAdapter.addAll(shopSchedule.dailySchedules());
        initStatusView(shopSchedule);
    }

    /**
     * MapView requires onCreate before use, and getMapAsync calls onMapReady on this fragment once
     * the map is available.
     */
    private void initMap(Bundle savedInstanceState) {
        Timber.d("initMap");
        ScrollableMapView mapView = (ScrollableMapView) mRoot.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);
    }

    private void initTermsOfUseButton() {
        // The terms link is shown only for the controller's own app, and only when a terms file
        // name is configured. Its label is the details' text, or the default string when that is
        // empty.
        if (mShowAppId == 0) {
            String termsOfUseStr = mAppDetails.termsOfUseText();

            mBusinessTermsTv.setText(Utils.isEmpty(termsOfUseStr) ? mTermsOfUseStr : termsOfUseStr);

            if (Utils.isEmpty(mMenuController.appConfigStorage().termsOfUse().getFileName())) {
                hideBusinessTerms();
            }
        } else {
            hideBusinessTerms();
        }
    }

    @OnClick(R.id.business_terms_tv)
    public void onTermsOfUseClicked() {
        Timber.d("onTermsOfUseClicked");
        String termsOfUseFileName = mMenuController.appConfigStorage().termsOfUserFileName();
        mMenuController.getNavigationController().goPdfView(termsOfUseFileName, mBusinessTermsTv.getText().toString());
    }

    @OnClick(R.id.our_app_container)
    public void onOurAppClicked() {
        Timber.d("onOurAppClicked");
        // Passes mShowAppId, which is 0 when no specific app was given.
        IntentUtils.openPlayMarket(getContext(), mShowAppId);
    }

    @OnClick(R.id.our_website_container)
    public void onOurWebSiteClicked() {
        Timber.d("onOurWebSiteClicked");
        try {
            // Thrown when no installed app can handle the URL; the error toast shows the URL it
            // tried.
            IntentUtils.openUrl(getContext(), mAppDetails.webSiteUrl());
        } catch (ActivityNotFoundException e) {
            ShowToastHelper.show(getContext(), "Url <" + mAppDetails.webSiteUrl() + "> is wrong", ToastType.ERROR);
        }
    }

    @OnClick(R.id.bottom_button_container)
    public void onSeeAllBusinessesClicked() {
        Timber.d("onSeeAllBusinessesClicked");
        mMenuController.getNavigationController().goAllBusinessesMap();
    }

    /**
     * The dialog gets the shared URL from the settings. Share choices come back as the events
     * handled by shareLink and shareQRCode.
     */
    private void onShareButtonClicked() {
        Timber.d("onShareButtonClicked");
        ShareAppDialogFragment.newInstance(mAppSettings.getSharedUrl())
                .show(getChildFragmentManager(), ShareAppDialogFragment.TAG);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");
        inflater.inflate(R.menu.menu_fragment_about_us, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected");

        int itemId = item.getItemId();
        // Only the share item is handled here; all other items go to the parent.
        switch (itemId) {
            case R.id.menu_item_share:
                onShareButtonClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (mAppDetails != null){
            List<Location> locations = mAppDetails.locations();
            if (locations == null || locations.isEmpty()) {
                return;
            }
            Location location = locations.get(0);
            googleMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(location.coordinates().latitude(), location.coordinates().longitude()), DEFAULT_ZOOM_LEVEL));

            for (Location curLocation : locations) {
                LatLng latLng = new LatLng(curLocation.coordinates().latitude(), curLocation.coordinates().longitude());
                googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapUtils.bitmapDescriptorFromVector(getContext(), R.drawable.ic_about_us_map_pin)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareLink(ShareLinkEvent shareLinkEvent) {
        mPresenter.setAppSharedTrue();
        String appLink = mAppSettings.getShareConfig().getApp();
        IntentUtils.startShareTextIntent(getContext(), appLink);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareQRCode(ShareQRCodeEvent shareQRCodeEvent) {
        mPresenter.setAppSharedTrue();
        IntentUtils.startShareImageIntent(getContext(), shareQRCodeEvent.getSharedBitmapUri());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("onPrepareOptionsMenu");
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public void onPhoneClicked() {
        List<PhoneNumber> phones = mAppDetails.phoneNumbers();

        if (phones != null && !phones.isEmpty()) {
            if (phones.size() > 1) {
                mPhoneListPopupHelper.showAlertDialog(getContext(), mAboutUsHelper.getSimplePhones());
            } else {
                mPermissionHelper = mAboutUsHelper.handlePhoneClick(phones.get(0).phoneNumber(), this);
            }
        }
    }

    @Override
    public void onLocationClicked() {
        List<Location> locations = mAppDetails.locations();

        if (locations != null && !locations.isEmpty()) {
            if (locations.size() > 1) {
                mLocationListPopupHelper.showAlertDialog(getContext(), mAboutUsHelper.getSimpleLocations());
            } else {
                mAboutUsHelper.handleLocationClick(locations.get(0).address(), DEFAULT_ZOOM_LEVEL, this);
            }
        }
    }

    @Override
    public void onEmailClicked() {
        Timber.d("onEmailClicked");
        if (mAppDetails != null && !Utils.isEmpty(mAppDetails.email())) {
            IntentUtils.startSendingEmail(this, mAppDetails.email());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Holds the runnable chosen for the screen type. startRunnable executes it synchronously on
     * the caller's thread.
     */
    private static class AboutUsOperation {

        private final Runnable mRunnable;

        AboutUsOperation(Runnable runnable) {
            mRunnable = runnable;
        }

        void startRunnable() {
            mRunnable.run();
        }
    }
}
