/*
 * The main screen, which picks one of two menu looks from the menu template. The substance look
 * uses the drawer layout, and the other look injects a SlidingRootNav; each pairs a navigation
 * controller with a drawer state. The controller handles section changes, notification intents,
 * back and unauthorized answers, while the drawer state shows the user and the unread counter.
 * Between onCreate and onDestroy the activity is registered on the EventBus and handles store
 * navigation, block, sign-in, chat and popup events on the main thread. First-launch work runs
 * only without saved state, so recreation does not repeat it.
 */
package com.ralvevex.app2449.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.BlockScreenActivity;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.activity.menu.drawerinitializer.BaseNavigationDrawerState;
import com.ralvevex.app2449.activity.menu.drawerinitializer.BlueberryNavigationDrawerInitializer;
import com.ralvevex.app2449.activity.menu.drawerinitializer.SubstanceNavigationDrawerInitializer;
import com.ralvevex.app2449.activity.menu.navigationcontroller.BaseNavigationController;
import com.ralvevex.app2449.activity.menu.navigationcontroller.BlueberryNavigationController;
import com.ralvevex.app2449.activity.menu.navigationcontroller.MenuNavigationController;
import com.ralvevex.app2449.activity.menu.navigationcontroller.SubstanceNavigationController;
import com.ralvevex.app2449.activity.splash.SplashActivity;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.fragment.account.MyAccountFragment;
import com.ralvevex.app2449.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.app2449.fragment.store.geekstore.GeekStoreFragment;
import com.ralvevex.app2449.fragment.store.nearby.NearbyAppsFragment;
import com.ralvevex.app2449.fragment.store.qrscanner.QRScanningFragment;
import com.ralvevex.app2449.fragment.store.searchapp.SearchAppFragment;
import com.ralvevex.app2449.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app2449.model.eventbus.UnauthorizedReceivedEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app2449.model.eventbus.chat.ChatOpenedEvent;
import com.ralvevex.app2449.model.eventbus.chat.UpdateMenuAdapterEvent;
import com.ralvevex.app2449.model.eventbus.event.CancelPopupsEvent;
import com.ralvevex.app2449.model.eventbus.profile.UserLoggedInEvent;
import com.ralvevex.app2449.model.eventbus.profile.UserLoggedOutEvent;
import com.ralvevex.app2449.model.eventbus.store.GoToNearbyEvent;
import com.ralvevex.app2449.model.eventbus.store.GoToQrClickedEvent;
import com.ralvevex.app2449.model.eventbus.store.GoToSearchEvent;
import com.ralvevex.app2449.model.push.UnregisterDeviceModel;
import com.ralvevex.app2449.model.settings.NavigationItem;
import com.ralvevex.app2449.model.template.substance.SubstanceMenuTemplate;
import com.ralvevex.app2449.push.PushServiceStarter;
import com.ralvevex.app2449.service.ChatService;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.util.popup.PopupService;
import com.ralvevex.app2449.view.dialog.ShareDialogHelper;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The main screen: the menu of the app's sections in the look the menu config picks, and one
 * fragment container that the navigation controller fills. It also hosts the store screens.
 */
public class MenuActivity extends BaseActivity implements MenuController {

    /**
     * The app's own id; any other id was stored by choosing an app in the store.
     */
    private static final int BUILT_IN_APP_ID = 2449;

    /**
     * Set in onCreate to the controller of the chosen look; most of this class delegates to it.
     */
    private MenuNavigationController mNavigationController;
    /**
     * Drawer view state for the chosen look: counters and the signed-in user's profile.
     */
    private BaseNavigationDrawerState mNavigationDrawerState;
    private PopupService mPopupService;
    /**
     * The helper last passed to requestPermission, which receives the permission results; null
     * until then.
     */
    private PermissionHelper mPermissionHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, MenuActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extras of a push notification's intent, read back by handleNotificationIntent.
     */
    public static Bundle createNotificationExtras(int type, String data, String id) {
        // Delegates to BaseNavigationController's companion, so the keys match what
        // handleNotificationIntent reads.
        return BaseNavigationController.Companion.createNotificationExtras(type, data, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        // Any template other than SubstanceMenuTemplate gets the blueberry look.
        boolean substance = getMenuTemplate() instanceof SubstanceMenuTemplate;
        setContentView(substance ? R.layout.activity_menu_substance : R.layout.activity_menu_blueberry);
        // Only resolves the base colour, the fallback of getBrandColor.
        ButterKnife.bind(this);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The navigation controller hands the config's popups to this service as it is built.
        mPopupService = new PopupService(this, this);
        if (substance) {
            mNavigationController = new SubstanceNavigationController(this, drawerLayout);
            mNavigationDrawerState = SubstanceNavigationDrawerInitializer.init(this, drawerLayout,
                    (LinearLayout) findViewById(R.id.drawer_container), findViewById(R.id.fragment_container));
        } else {
            // Given the saved state so the sliding menu comes back as it was after recreation.
            SlidingRootNav slidingRootNav = new SlidingRootNavBuilder(this)
                    .withMenuLayout(R.layout.content_navigation_drawer_blueberry)
                    .withSavedState(savedInstanceState)
                    .inject();
            mNavigationController = new BlueberryNavigationController(this, drawerLayout, slidingRootNav);
            mNavigationDrawerState = BlueberryNavigationDrawerInitializer.init(this, drawerLayout, slidingRootNav);
        }
        // Registered only after the controller and drawer state exist, so handlers never find them
        // unset.
        EventBus.getDefault().register(this);

        // A null state means a fresh launch. On recreation the fragment manager restores the shown
        // fragment, and popups and the notification are not handled again.
        if (savedInstanceState == null) {
            openFirstSection();
            mPopupService.checkAnyTrigger();
            // The launching intent may carry notification extras built by
            // createNotificationExtras.
            mNavigationController.handleNotificationIntent(getIntent());
            showLoginPopupIfNeed();
            showSharePopupIfNeed();
        }
        // Runs on every create, recreation included, whenever an account is stored.
        if (getAccountManager().isAccountExist()) {
            ChatService.tryConnect(this);
        }
    }

    /**
     * Opens the first menu item that has a screen; a menu without one shows the store.
     */
    private void openFirstSection() {
        // Walks the items in menu order; the first one for which the controller returns a runnable
        // is opened.
        for (NavigationItem item : menuConfigStorage().navigationItems()) {
            Runnable runnable = mNavigationController.getDrawerRunnables(item.type(), item.itemId(), false);
            if (runnable != null) {
                runnable.run();
                return;
            }
        }
        // Not added to the back stack, so back from this fallback store screen does not return to
        // an empty container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, GeekStoreFragment.newInstance(), GeekStoreFragment.TAG)
                .commit();
    }

    /**
     * The config's login popup, offered once per activity to a user who is not signed in.
     */
    private void showLoginPopupIfNeed() {
        if (appConfigStorage().isAuthPopupEnable() && !getAccountManager().isAccountExist()
                && !getLoginPopupConfig().isDialogShown()) {
            // Marked shown before showing, so a later check in the same config does not show it
            // twice.
            getLoginPopupConfig().setDialogShown(true);
            getMainTemplate().createLoginPopupFragment().show(getSupportFragmentManager(), BaseLoginDialogFragment.TAG);
        }
    }

    /**
     * The share offer, once the time spent in the app reaches its threshold, until the app is shared.
     */
    private void showSharePopupIfNeed() {
        // Both conditions must hold: not shared yet, and enough time spent in the app.
        if (!getMarketingPopupConfig().isShared() && getMarketingPopupConfig().isShareTimeReached()) {
            new ShareDialogHelper(this, getMarketingPopupConfig(), getBrandColor(),
                    appConfigStorage().appSettings().getSharedUrl()).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
        mNavigationController.handleNotificationIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate. Without it, events would still reach the destroyed
        // activity and keep it from being collected.
        EventBus.getDefault().unregister(this);
    }

    /**
     * At the first section of an app opened from the store, back leaves it for the app's own
     * configuration (and its store) instead of closing.
     */
    @Override
    public void onBackPressed() {
        // When the controller reports that it handled back, nothing else happens.
        if (mNavigationController.onBackPressed()) {
            return;
        }
        // For example, with a store app id of 1234 stored, back removes it so appId falls back to
        // the built-in 2449, then restarts the splash screen before this activity closes. With
        // 2449, back just closes.
        if (appIdStorage().appId() != BUILT_IN_APP_ID) {
            appIdStorage().removeGeekStoreAppId();
            SplashActivity.start(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null when no request has gone through requestPermission yet.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public BaseNavigationController getNavigationController() {
        return mNavigationController;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public PopupService getPopupService() {
        return mPopupService;
    }

    @Override
    public void initActionBar(Toolbar toolbar) {
        mNavigationController.initActionBar(toolbar);
    }

    @Override
    public void requestPermission(PermissionHelper permissionHelper) {
        mPermissionHelper = permissionHelper;
        // The helper is stored before asking, so the result callback can reach it.
        permissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRegisterDeviceToken() {
        Timber.d("onRegisterDeviceToken");
        PushServiceStarter.create().start(this);
    }

    /**
     * The device is unregistered while the token is still there; the user is logged out once the
     * server answered, either way.
     */
    @Override
    public void onUnregisterDeviceToken() {
        Timber.d("onUnregisterDeviceToken");
        UnregisterDeviceModel model = new UnregisterDeviceModel(UniqueDeviceIdentifierProvider.get(this));
        getRequestManager().unRegisterDevice(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody model) {
                LoggedUserSessionHelper.logOutUser(getAccountManager());
            }

            @Override
            public void onError(RetrofitException exception, Integer errorMsg, String serverErrorMessage) {
                LoggedUserSessionHelper.logOutUser(getAccountManager());
            }
        });
    }

    /**
     * Added to the back stack so back returns to the previous screen. The state-loss commit lets
     * an event that arrives after onSaveInstanceState still switch screens, though the change may
     * not survive a restore.
     */
    private void openStoreScreen(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToQrClicked(GoToQrClickedEvent event) {
        openStoreScreen(QRScanningFragment.newInstance(), QRScanningFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToSearch(GoToSearchEvent event) {
        openStoreScreen(SearchAppFragment.newInstance(), SearchAppFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToNearby(GoToNearbyEvent event) {
        openStoreScreen(NearbyAppsFragment.newInstance(), NearbyAppsFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBlockScreenReceived(ShowBlockScreenEvent event) {
        Timber.d("onShowBlockScreenReceived");
        // Closes this screen; the block screen's start clears the rest of the task.
        finish();
        BlockScreenActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorizedReceived(UnauthorizedReceivedEvent event) {
        // The refused screen may have asked for sign-in already (the profile does on its error):
        // a second request would pop that sign-in and bring the refused screen back, to ask again.
        getSupportFragmentManager().executePendingTransactions();
        // Checked after the pending transactions have run, so a sign-in screen just requested is
        // the one found.
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyAccountFragment)) {
            mNavigationController.onUnauthorizedReceived();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent event) {
        mNavigationController.onChatMessageReceived();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatOpened(ChatOpenedEvent event) {
        // The controller gets the id of the conversation that was opened.
        mNavigationController.onChatRoomOpened(event.getConversationId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMenuAdapter(UpdateMenuAdapterEvent event) {
        // Refreshes the chat item's counter from the stored unread count, then the profile header.
        mNavigationDrawerState.updateItemCounter(NavigationItem.MenuType.CHAT, getUnreadMessagesConfig().getUnreadCounter());
        mNavigationDrawerState.refreshUserProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoggedIn(UserLoggedInEvent event) {
        mNavigationDrawerState.refreshUserProfile();
        // The chat connection follows sign-in: it connects here and disconnects on logout.
        ChatService.tryConnect(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoggedOut(UserLoggedOutEvent event) {
        mNavigationDrawerState.refreshUserProfile();
        ChatService.disconnect(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelPopups(CancelPopupsEvent event) {
        mPopupService.cancelPreviousPopups();
    }
}
