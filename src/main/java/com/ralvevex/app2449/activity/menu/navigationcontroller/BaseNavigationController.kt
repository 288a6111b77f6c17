/*
 * Routes screen navigation inside the menu activity. Most go methods build a fragment, either from
 * one of the MenuController templates or from a fragment's own factory. They then pass it to one
 * of the abstract replace, add, drawer or transition methods that subclasses implement; the
 * internal execute helpers perform the actual transactions on R.id.fragment_container. Drawer
 * sections become Runnables through getDrawerRunnables. When a Runnable is stored in
 * pendingFragmentRunnable, it runs once the action bar controller reports that the menu has
 * closed. Notification intents are decoded by handleNotificationIntent using the keys written by
 * createNotificationExtras, and every back stack change calls updateMenuState so the drawer
 * follows the visible fragment.
 */
package com.ralvevex.app2449.activity.menu.navigationcontroller

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.transition.Fade
import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.FullscreenImageActivity
import com.ralvevex.app2449.activity.FullscreenImageGalleryActivity
import com.ralvevex.app2449.activity.FullscreenVideoPlayerActivity
import com.ralvevex.app2449.activity.menu.LoggedUserSessionHelper
import com.ralvevex.app2449.activity.menu.MenuActivity
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.activity.menu.NavigationController
import com.ralvevex.app2449.activity.menu.actionbarcontroller.BaseActionBarController
import com.ralvevex.app2449.fragment.PdfViewFragment
import com.ralvevex.app2449.fragment.about.aboutus.AboutUsType
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment
import com.ralvevex.app2449.fragment.about.allbusinessesmap.AllBusinessesMapFragment
import com.ralvevex.app2449.fragment.account.MyAccountFragment
import com.ralvevex.app2449.fragment.account.editprofile.BaseEditProfileFragment
import com.ralvevex.app2449.fragment.account.mysettings.MySettingsFragment
import com.ralvevex.app2449.fragment.addon.BaseAddonFragment
import com.ralvevex.app2449.fragment.booking.calendar.fragment.BaseBookingCalendarFragment
import com.ralvevex.app2449.fragment.booking.category.BaseBookingCategoryFragment
import com.ralvevex.app2449.fragment.booking.confirm.BaseBookingConfirmFragment
import com.ralvevex.app2449.fragment.booking.services.BaseBookingServicesFragment
import com.ralvevex.app2449.fragment.changepassword.SubstanceChangePasswordFragment
import com.ralvevex.app2449.fragment.chat.history.BaseChatHistoryFragment
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment
import com.ralvevex.app2449.fragment.chat.search.BaseChatSearchFragment
import com.ralvevex.app2449.fragment.comments.BaseCommentsFragment
import com.ralvevex.app2449.fragment.comments.BlueberryCommentsFragment
import com.ralvevex.app2449.fragment.events.calendar.BaseEventCalendarFragment
import com.ralvevex.app2449.fragment.events.details.BaseEventDetailsFragment
import com.ralvevex.app2449.fragment.events.list.BaseEventsFragment
import com.ralvevex.app2449.fragment.feed.likes.FeedLikesFragment
import com.ralvevex.app2449.fragment.feed.newpost.BlueberryNewPostFragment
import com.ralvevex.app2449.fragment.feed.newsfeed.BaseNewsFeedFragment
import com.ralvevex.app2449.fragment.feed.report.ReportFeedFragment
import com.ralvevex.app2449.fragment.gallery.albums.BaseGalleryAlbumsFragment
import com.ralvevex.app2449.fragment.gallery.items.BaseGalleryFilesFragment
import com.ralvevex.app2449.fragment.gallery.pager.GalleryPagerFragment
import com.ralvevex.app2449.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment
import com.ralvevex.app2449.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.fragment.profile.myprofile.BaseMyProfileFragment
import com.ralvevex.app2449.fragment.profile.userprofile.BaseUserProfileFragment
import com.ralvevex.app2449.fragment.shop.WebPaymentApprovedFragment
import com.ralvevex.app2449.fragment.shop.WebPaymentFragment
import com.ralvevex.app2449.fragment.shop.category.BaseShopCategoriesFragment
import com.ralvevex.app2449.fragment.shop.finalize.BaseFinalizePurchaseFragment
import com.ralvevex.app2449.fragment.shop.mycart.BaseCartFragment
import com.ralvevex.app2449.fragment.shop.productdetails.BlueberryProductDetailsFragment
import com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment
import com.ralvevex.app2449.fragment.shop.productlist.BaseProductListFragment
import com.ralvevex.app2449.fragment.shop.subproduct.BlueberryIngredientsListFragment
import com.ralvevex.app2449.model.account.User
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.chat.ChatConversationData
import com.ralvevex.app2449.model.chat.ChatInitialMessage
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.model.chat.search.ChatConversationModel
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel
import com.ralvevex.app2449.model.eventbus.chat.UpdateMenuAdapterEvent
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.file.GeekFile
import com.ralvevex.app2449.model.gallery.Album
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.model.shop.ShopCategoryModel
import com.ralvevex.app2449.model.shop.productdetails.Description
import com.ralvevex.app2449.model.shop.productdetails.ProductModel
import com.ralvevex.app2449.util.CookiesHelper
import com.ralvevex.app2449.util.TagCompareUtils
import com.ralvevex.app2449.util.listener.OnBackPressListener
import com.ralvevex.app2449.view.animation.DetailsTransition
import com.ralvevex.app2449.view.dialog.RateDialogHelper
import com.crashlytics.android.Crashlytics

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * The class is registered as the back stack listener and expects to be registered as the
 * menu-closed listener, so it reacts to both fragment changes and drawer closing. The activity
 * must also implement MenuController, because init casts it unchecked.
 */
abstract class BaseNavigationController(val activity: MenuActivity,
                                        val drawer: DrawerLayout) : NavigationController, FragmentManager.OnBackStackChangedListener, BaseActionBarController.OnMenuClosedListener {

    /**
     * This is the same object as activity, seen through the MenuController interface. Templates,
     * storage, the cart and account state are all reached through it.
     */
    protected val menuController: MenuController
    /**
     * This is the activity's support fragment manager, captured once in init. Every lookup of the
     * current screen and every transaction in this class goes through it.
     */
    internal val fragmentManager: FragmentManager
    /**
     * This holds a navigation action deferred until the drawer finishes closing. onMenuClosed runs
     * it at most once and then clears it.
     */
    internal var pendingFragmentRunnable: Runnable? = null
    // The type of the drawer section whose action runs; openDrawerFragment schedules its popups.
    internal var openingSection = -1
    /**
     * This stays null until something assigns a controller. Until then, updateMenuState still
     * invalidates the options menu but cannot turn the drawer on or off.
     */
    internal var actionBarController: BaseActionBarController? = null

    /**
     * The order matters here: menuController must be assigned before the popup call below uses it.
     * Registering the listener now means updateMenuState runs after every later back stack change.
     */
    init {
        menuController = activity as MenuController
        fragmentManager = activity.supportFragmentManager
        fragmentManager.addOnBackStackChangedListener(this)
        menuController.popupService.updatePopups(menuController.appConfigStorage().appPopups())
    }

    abstract fun initActionBar(toolbar: Toolbar)

    /**
     * A badge refresh is only needed when no chat screen is showing. The history, search and room
     * fragments are left to handle a new message themselves, so only other screens post
     * UpdateMenuAdapterEvent.
     */
    fun onChatMessageReceived() {
        val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        val isChatVisible = (fragment is BaseChatHistoryFragment
                || fragment is BaseChatSearchFragment
                || fragment is BaseChatRoomFragment)
        if (!isChatVisible)
            EventBus.getDefault().post(UpdateMenuAdapterEvent())
    }

    /**
     * The unread mark is removed only if a chat room is actually the current fragment in the
     * container. If the room was not shown, the conversation stays unread and no menu refresh
     * event is posted.
     */
    fun onChatRoomOpened(conversationId: String) {
        val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        val isChatRoom = fragment is BaseChatRoomFragment
        if (isChatRoom) {
            menuController.unreadMessagesConfig.removeUnreadChat(conversationId)
            EventBus.getDefault().post(UpdateMenuAdapterEvent())
        }
    }

    override fun onBackStackChanged() {
        Timber.d("onBackStackChanged")
        updateMenuState()
    }

    /**
     * Only fragments implementing OnDrawerOptionEnabled change the drawer state. For any other
     * fragment, the previous on or off state and the options menu are left unchanged. For example,
     * after popping back to a screen whose isDrawerEnabled is false, the drawer is turned off and
     * the menu is rebuilt.
     */
    fun updateMenuState() {
        val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is OnDrawerOptionEnabled) {
            Timber.d("updateMenuState, instanceof OnDrawerOptionEnabled")
            if ((fragment as OnDrawerOptionEnabled).isDrawerEnabled)
                actionBarController?.turnOn()
            else actionBarController?.turnOff()
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * This maps a drawer section type to a Runnable that opens its screen. It does not open the
     * screen itself, so the caller decides when to run it. Types 0 to 8 and 10 are handled; type 9
     * or any other value returns null. The itemId is only used by type 10, for the addon fragment.
     */
    override fun getDrawerRunnables(type: Int, itemId: Int, addToBackStack: Boolean): Runnable? {
        var runnable: Runnable? = null
        when (type) {
            0 -> {
                runnable = Runnable {
                    val newsFeedFragment = menuController.feedTemplate.createFeedFragment()
                    openDrawerFragment(newsFeedFragment, addToBackStack, BaseNewsFeedFragment.TAG)
                }
            }
            1 -> {
                runnable = Runnable {
                    val shopFragment = menuController.shopTemplate.createCategoriesFragment()
                    openDrawerFragment(shopFragment, addToBackStack, BaseShopCategoriesFragment.TAG)
                }
            }
            2 -> {
                runnable = Runnable {
                    val myProfileFragment = menuController.mainTemplate.createMyProfileFragment()
                    openDrawerFragment(myProfileFragment, addToBackStack, BaseMyProfileFragment.TAG)
                }
            }
            3 -> {
                runnable = Runnable {
                    val aboutUsFragment = menuController.mainTemplate.createAboutUsFragment(AboutUsType.ABOUT_US)
                    openDrawerFragment(aboutUsFragment, addToBackStack, BaseAboutUsFragment.TAG)
                }
            }
            4 -> {
                runnable = Runnable {
                    // This setting is read when the Runnable runs, not when it was built. A
                    // deferred action therefore uses the value current at that moment: albums-only
                    // shows the album list, otherwise all gallery files are shown with a null
                    // album.
                    val albumOnly = menuController.appConfigStorage().appSettings().isAlbumsOnlyShown
                    if (albumOnly) {
                        val galleryAlbumsFragment = menuController.galleryTemplate.getGalleryAlbumsFragment()
                        openDrawerFragment(galleryAlbumsFragment, addToBackStack, BaseGalleryAlbumsFragment.TAG)
                    } else {
                        val galleryFragment = menuController.galleryTemplate.createGalleryFilesFragment(null)
                        openDrawerFragment(galleryFragment, addToBackStack, BaseGalleryFilesFragment.TAG)
                    }
                }
            }
            5 -> {
                runnable = Runnable {
                    val chatHistoryFragment = menuController.mainTemplate.createChatHistoryFragment()
                    openDrawerFragment(chatHistoryFragment, addToBackStack, BaseChatHistoryFragment.TAG)
                }
            }
            6 -> {
                runnable = Runnable {
                    val settingsFragment = MySettingsFragment.newInstance()
                    openDrawerFragment(settingsFragment, addToBackStack, MySettingsFragment.TAG)
                }
            }
            7 -> {
                runnable = Runnable {
                    val bookingFragment = menuController.bookingTemplate.createCategoryFragment()
                    openDrawerFragment(bookingFragment, addToBackStack, BaseBookingCategoryFragment.TAG)
                }
            }
            8 -> {
                runnable = Runnable {
                    val eventsFragment = menuController.mainTemplate.createEventsFragment()
                    openDrawerFragment(eventsFragment, addToBackStack, BaseEventsFragment.TAG)
                }
            }
            10 -> {
                runnable = Runnable {
                    val addonFragment = menuController.mainTemplate.createAddonFragment(itemId)
                    openDrawerFragment(addonFragment, addToBackStack, BaseAddonFragment.TAG)
                }
            }
        }
        // The returned Runnable is a wrapper that records openingSection before running the real
        // action. This ensures openDrawerFragment sees the right section; for example, the wrapper
        // for type 4 sets openingSection to 4 and then opens the gallery.
        return runnable?.let { Runnable { openingSection = type; it.run() } }
    }

    /**
     * The argument 1 passed to createMyProfileFragment differs from the 2 used by goMyBookings.
     * The profile screen itself is the same, opened with a different argument.
     */
    private fun goMyPurchases() {
        Timber.d("goMyPurchases")
        val myProfileFragment = menuController.mainTemplate.createMyProfileFragment(1)
        replaceFragment(myProfileFragment, true, BaseMyProfileFragment.TAG, true)
    }

    private fun goMyBookings() {
        Timber.d("goMyBookings")
        val myProfileFragment = menuController.mainTemplate.createMyProfileFragment(2)
        replaceFragment(myProfileFragment, true, BaseMyProfileFragment.TAG, true)
    }

    override fun goMyCart() {
        Timber.d("goMyCart")
        val cart = menuController.productCartManager.cart()
        val cartFragment = menuController.shopTemplate.createCartFragment(cart)
        replaceFragment(cartFragment, true, BaseCartFragment.TAG, true)
    }

    /**
     * This reads the extras written by createNotificationExtras. A missing type falls back to the
     * default of -1, which dispatches on the intent action instead. Types 0 to 3 open purchases,
     * types 4, 5, 6 and 8 open bookings, type 7 is only logged, and type 10 opens a business page.
     * Any other type, such as 9, does nothing.
     */
    fun handleNotificationIntent(intent: Intent?) {
        if (intent == null || intent.extras == null) return
        val extras = intent.extras!!
        val type = extras.getInt(NOTIFICATION_TYPE_EXTRA, NOTIFICATION_TYPE_DEFAULT_VALUE)
        val notificationData = extras.getString(NOTIFICATION_DATA)
        val notificationId = extras.getString(NOTIFICATION_ID)
        Timber.d("handleNotificationIntent, type<%d>, data<%s>, id<%s>",
                type, notificationData, notificationId)
        when (type) {
            NOTIFICATION_TYPE_DEFAULT_VALUE -> handleNotificationDefaultType(intent)

            0, 1, 2, 3 -> goMyPurchases()

            4, 5, 6, 8 -> goMyBookings()

            7 -> Timber.v(TAG, "NEW_FEED_BY_ADMIN_OR_SUPER")

            10 -> handelGeekTrackerMessage(notificationId, notificationData)
        }
    }

    /**
     * Only the chat-opened action is handled here; any other action is just logged. The chat
     * message extra is cast to ChatMessage and turned into a conversation model, so that the
     * existing room for that conversation is opened.
     */
    private fun handleNotificationDefaultType(intent: Intent){
        when (intent.action) {
            "ACTION_CHAT_NOTIFICATION_OPENED" -> {
                Timber.v(TAG, "ACTION_CHAT_NOTIFICATION_OPENED")
                val message = intent.getSerializableExtra("CHAT_MESSAGE_EXTRA") as ChatMessage
                goExistedChatRoom(ChatConversationModel.fromMessage(message))
            }
            else -> Timber.v(TAG, "handleNotificationIntent, action " + intent.action)
        }
    }

    /**
     * The notification id carries a numeric app id. A non-numeric or null id makes
     * Integer.parseInt throw NumberFormatException, which is reported to Crashlytics and navigates
     * nowhere. For example, an id of "42" opens the business page for app 42, using
     * notificationData as the message.
     */
    private fun handelGeekTrackerMessage(notificationId: String?, notificationData: String?){
        try {
            val notificationAppId = Integer.parseInt(notificationId)
            goSomeBusinessAbout(notificationAppId, notificationData)
        } catch (e: NumberFormatException) {
            Crashlytics.logException(e)
        }
    }

    /**
     * If the current screen is one of the listed account, profile, chat, booking or event screens,
     * one back stack entry is popped first. After that, the login or sign-in screen is shown in
     * every case.
     */
    fun onUnauthorizedReceived() {
        Timber.d("onUnauthorizedReceived")

        val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        fragment?.run {
            // A fragment without a tag is passed as an empty string so that compareTag always
            // receives a non-null value. A tag that matches none of the listed tags leaves the
            // back stack alone.
            val canPop = TagCompareUtils.compareTag(tag ?: "",
                    MyAccountFragment.TAG,
                    BaseMyProfileFragment.TAG,
                    BaseUserProfileFragment.TAG,
                    BaseChatHistoryFragment.TAG,
                    BaseChatRoomFragment.TAG,
                    BaseBookingCategoryFragment.TAG,
                    BaseBookingCalendarFragment.TAG,
                    BaseEventCalendarFragment.TAG)
            if (canPop) this@BaseNavigationController.fragmentManager.popBackStack()
        }
        goLoginSignIn()
    }

    /**
     * The entry count is read once and one pop is queued per entry, which unwinds the whole back
     * stack to the root screen. For example, with 3 entries, 3 pops are queued and the base
     * fragment ends up showing.
     */
    override fun goHomePage() {
        Timber.d("goHomePage")
        activity.invalidateOptionsMenu()
        val fragmentsCount = fragmentManager.backStackEntryCount
        for (index in 0 until fragmentsCount)
            fragmentManager.popBackStack()
    }

    override fun goAboutUs() {
        Timber.d("goAboutUs")
        val aboutUsFragment = menuController.mainTemplate.createAboutUsFragment(AboutUsType.ABOUT_US)
        replaceFragment(aboutUsFragment, true, BaseAboutUsFragment.TAG, true)
    }

    /**
     * A non-null message selects the notification variant of the about screen, and null selects
     * the plain business variant. Both pass false for the last replaceFragment argument, whereas
     * most other screens pass true.
     */
    override fun goSomeBusinessAbout(appId: Int, notificationMessage: String?) {
        Timber.d("goSomeBusinessAbout, " + appId)
        if (notificationMessage != null) {
            val aboutBusinessId = menuController.mainTemplate.createAboutUsFragment(
                    appId, notificationMessage, AboutUsType.ABOUT_US_NOTIFICATION)
            replaceFragment(aboutBusinessId, true, BaseAboutUsFragment.TAG, false)
        } else {
            val aboutBusinessId = menuController.mainTemplate.createAboutUsFragment(
                    appId, AboutUsType.ABOUT_BUSINESS)
            replaceFragment(aboutBusinessId, true, BaseAboutUsFragment.TAG, false)
        }
    }

    override fun goAllBusinessesMap() {
        Timber.d("goAllBusinessesMap")
        val allBusinessesMapFragment = AllBusinessesMapFragment.newInstance()
        replaceFragment(allBusinessesMapFragment, true, AllBusinessesMapFragment.TAG, true)
    }

    override fun goPdfView(pdfFileName: String, title: String) {
        Timber.d("goPdfView, pdfFileName " + pdfFileName)
        val pdfFragment = PdfViewFragment.newInstance(pdfFileName, title)
        replaceFragment(pdfFragment, true, PdfViewFragment.TAG, true)
    }

    /**
     * The signed-in user's own id opens their editable profile. Any other id, or any id while
     * loggedUserId is null, opens the public profile of that user.
     */
    override fun goProfile(profileId: Int) {
        val myId = menuController.loggedUserId
        Timber.d("goProfile, profileId " + profileId + ", myId " + myId)
        if (myId != null && profileId == myId) {
            val myProfileFragment = menuController.mainTemplate.createMyProfileFragment()
            replaceFragment(myProfileFragment, true, BaseMyProfileFragment.TAG, true)
        } else {
            val profileFragment = menuController.mainTemplate.createUserProfileFragment(profileId)
            replaceFragment(profileFragment, true, BaseUserProfileFragment.TAG, true)
        }
    }

    /**
     * This routes the same way as goProfile. The user photo is passed along as a shared element,
     * under the name from R.string.transition_name_user_photo_image, so it can animate into the
     * profile screen.
     */
    override fun goProfileWithTransition(profileId: Int, userPhoto: ImageView) {
        val myId = menuController.loggedUserId
        Timber.d("goProfileWithTransition, profileId " + profileId + ", myId " + myId)
        if (myId != null && profileId == myId) {
            val myProfileFragment = menuController.mainTemplate.createMyProfileFragment()
            replaceFragmentWithTransition(myProfileFragment,
                    BaseMyProfileFragment.TAG,
                    userPhoto,
                    activity.getString(R.string.transition_name_user_photo_image))
        } else {
            val profileFragment = menuController.mainTemplate.createUserProfileFragment(profileId)
            replaceFragmentWithTransition(profileFragment,
                    BaseUserProfileFragment.TAG,
                    userPhoto,
                    activity.getString(R.string.transition_name_user_photo_image))
        }
    }

    override fun goEditProfile() {
        Timber.d("goEditProfile")
        val editMyProfile = menuController.mainTemplate.createEditProfileFragment()
        replaceFragment(editMyProfile, true, BaseEditProfileFragment.TAG, true)
    }

    override fun goChangePassword() {
        Timber.d("goChangePassword")
        val changePasswordFragment = SubstanceChangePasswordFragment.newInstance()
        replaceFragment(changePasswordFragment, true, SubstanceChangePasswordFragment.TAG, true)
    }

    override fun goEditProfileAfterLogin() {
        Timber.d("goEditProfileAfterLogin")
        val myAccountFragment = MyAccountFragment.newEditProfileInstance()
        replaceFragment(myAccountFragment, true, MyAccountFragment.TAG, true)
    }

    override fun goMySettings() {
        Timber.d("goMySettings")
        val mySettingsFragment = MySettingsFragment.newInstance()
        replaceFragment(mySettingsFragment, true, MySettingsFragment.TAG, true)
    }

    override fun goMySettingsAfterLogin() {
        Timber.d("goMySettingsAfterLogin")
        val myAccountFragment = MyAccountFragment.newMySettingsInstance()
        replaceFragment(myAccountFragment, true, MyAccountFragment.TAG, true)
    }

    /**
     * When a token exists, the session is logged out before the login variant of MyAccountFragment
     * is shown. Without a token, the sign-in variant is shown instead.
     */
    override fun goLoginSignIn() {
        Timber.d("goLoginSignIn")
        val accountManager = menuController.accountManager
        if (accountManager.isTokenExist) {
            LoggedUserSessionHelper.logOutUser(menuController.accountManager)
            val loginMyAccountFragment = MyAccountFragment.newLoginInstance()
            replaceFragment(loginMyAccountFragment, true, MyAccountFragment.TAG, true)
        } else {
            val myAccountFragment = MyAccountFragment.newSignInInstance()
            replaceFragment(myAccountFragment, true, MyAccountFragment.TAG, true)
        }
    }

    /**
     * Cookies are cleared first, then unregistering the device token is handed to the menu
     * controller. This method does not change the current screen.
     */
    override fun goLogOut() {
        Timber.d("goLogOut")
        CookiesHelper.clearCookies(activity)
        menuController.onUnregisterDeviceToken()
    }

    override fun goNewPost() {
        Timber.d("goNewPost")
        val newPostFragment = menuController.feedTemplate.createNewPostFragment()
        replaceFragment(newPostFragment, true, BlueberryNewPostFragment.TAG, true)
    }

    override fun goEditPost(feed: FeedModel) {
        Timber.d("goEditPost, feed " + feed)
        val editPostFragment = menuController.feedTemplate.createEditPostFragment(feed)
        replaceFragment(editPostFragment, true, BlueberryNewPostFragment.TAG, true)
    }

    override fun goComments(feedModel: FeedModel) {
        Timber.d("goComments, feedModel " + feedModel)
        val commentsFragment = menuController.feedTemplate.createCommentsFragment(feedModel)
        replaceFragment(commentsFragment, true, BlueberryCommentsFragment.TAG, true)
    }

    override fun goComments(galleryItem: AlbumFile) {
        Timber.d("goComments, galleryItem " + galleryItem)
        val commentsFragment = menuController.galleryTemplate.createCommentsFragment(galleryItem)
        replaceFragment(commentsFragment, true, BaseCommentsFragment.TAG, true)
    }

    override fun goFeedReport(feedId: Int) {
        Timber.d("goFeedReport, " + feedId)
        replaceFragment(ReportFeedFragment.newInstance(feedId), true, ReportFeedFragment.TAG, true)
    }

    override fun goFeedLikes(feedId: Int) {
        Timber.d("goFeedLikes, feedId " + feedId)
        replaceFragment(FeedLikesFragment.newInstance(feedId), true, FeedLikesFragment.TAG, true)
    }

    /**
     * The image is prefetched before the fullscreen activity starts, so the download can begin
     * while the activity opens. The fullscreen screen is a separate activity, so the fragment back
     * stack is not changed.
     */
    override fun goImageFullScreen(sharedImage: ImageView?, imageName: String?) {
        Timber.d("goImageFullScreen, imageName " + imageName)
        menuController.imageDownloader.prefetchArtyGeekImage(imageName)
        FullscreenImageActivity.show(activity, sharedImage, imageName)
    }

    override fun goVideoFullScreen(sharedImage: ImageView?, imageName: String?,
                                   videoName: String?) {
        Timber.d("goVideoFullScreen, imageName " + imageName + ", videoName " + videoName)
        menuController.imageDownloader.prefetchArtyGeekImage(imageName)
        FullscreenVideoPlayerActivity.start(activity, sharedImage, imageName, videoName)
    }

    /**
     * A category that has subcategories opens another categories level. Its tag is the categories
     * TAG plus the category id, for example TAG plus 12, so each nesting level gets its own tag. A
     * null category, or one without subcategories, opens the product list for that category
     * instead.
     */
    override fun goShopCategory(category: ShopCategoryModel?) {
        Timber.d("goShopCategory, " + category)
        var isSubCategories = false
        if (category != null && category.isAnySubCategory) {
            isSubCategories = true
            val shopCategoryFragment = menuController.shopTemplate.createCategoriesFragment(category)
            val tag = BaseShopCategoriesFragment.TAG + category.id()
            replaceFragment(shopCategoryFragment, true, tag, true)
        }
        if (!isSubCategories) {
            val productListFragment = menuController.shopTemplate.createProductListFragment(category)
            replaceFragment(productListFragment, true, BaseProductListFragment.TAG, true)
        }
    }

    /**
     * This opens the top-level category list with the plain categories TAG. Nested levels opened
     * by goShopCategory(category) get their own id-suffixed tags.
     */
    override fun goShopCategory() {
        val shopCategoryFragment = menuController.shopTemplate.createCategoriesFragment()
        replaceFragment(shopCategoryFragment, true, BaseShopCategoriesFragment.TAG, true)
    }

    override fun goAboutProduct(aboutProductModelList: List<Description>) {
        val aboutProductFragment = menuController.shopTemplate.createAboutProductFragment(
                aboutProductModelList)
        replaceFragment(aboutProductFragment, true, BaseAboutProductFragment.TAG, true)
    }

    override fun goFullScreenGallery(sharedImage: ImageView, files: List<GeekFile>,
                                     position: Int) {
        Timber.d("goFullScreenGallery, " + files + ", position " + position)
        FullscreenImageGalleryActivity.show(activity, sharedImage, files, position)
    }

    /**
     * Like goSomeBusinessAbout, this passes false as the last replaceFragment argument, unlike the
     * other shop screens.
     */
    override fun goProductDetails(id: Int) {
        val productDetailsFragment = menuController.shopTemplate.createProductDetailsFragment(id)
        replaceFragment(productDetailsFragment, true, BlueberryProductDetailsFragment.TAG, false)
    }

    override fun goSubProducts(product: ProductModel) {
        Timber.d("goSubProducts(product, subProducts)")
        val ingredientsListFragment = menuController.shopTemplate.createIngredientsListFragment(product)
        replaceFragment(ingredientsListFragment, true, BlueberryIngredientsListFragment.TAG, true)
    }

    override fun goFinalize() {
        Timber.d("goFinalize")
        val cart = menuController.productCartManager.cart()
        val finalizeFragment = menuController.shopTemplate.createFinalizePurchaseFragment(cart)
        replaceFragment(finalizeFragment, true, BaseFinalizePurchaseFragment.TAG, true)
    }

    override fun goWebPayment(url: String, fromShop: Boolean) {
        Timber.d("goWebPayment " + url)
        replaceFragment(WebPaymentFragment.newInstance(url, fromShop), true, WebPaymentFragment.TAG, true)
    }

    override fun goWebPaymentApproved(fromShop: Boolean) {
        Timber.d("goWebPaymentApproved")
        replaceFragment(WebPaymentApprovedFragment.newInstance(fromShop), true, WebPaymentApprovedFragment.TAG, true)
    }

    override fun goGalleryAlbum(album: Album) {
        Timber.d("goGalleryAlbum, " + album)
        val galleryFilesFragment = menuController.galleryTemplate.createGalleryFilesFragment(album)
        replaceFragment(galleryFilesFragment, true, BaseGalleryFilesFragment.TAG, true)
    }

    override fun goGalleryItem(items: List<AlbumFile>, position: Int) {
        Timber.d("goGalleryItem, position " + position)
        val albumFiles = GalleryPagerFragment.newInstance(items, position)
        replaceFragment(albumFiles, true, GalleryPagerFragment.TAG, true)
    }

    override fun goAdminChatRoom() {
        Timber.d("goAdminChatRoom")
        goAdminChatRoom(null)
    }

    /**
     * The conversation is built with the localized R.string.SUPPORT name as the admin name. A null
     * initialMessage opens the admin room without any prefilled message.
     */
    override fun goAdminChatRoom(initialMessage: ChatInitialMessage?) {
        Timber.d("goAdminChatRoom <" + initialMessage + ">")
        val adminName = activity.getString(R.string.SUPPORT)
        val chatConversationData = ChatConversationData.withAdmin(adminName, initialMessage)
        val chatFragment = menuController.mainTemplate.createChatRoomFragment(chatConversationData)
        replaceFragment(chatFragment, true, BaseChatRoomFragment.TAG, true)
    }

    override fun goChatSearch(conversations: List<ChatConversationModel>) {
        Timber.d("goChatSearch")
        val chatSearchFragment = menuController.mainTemplate.createChatSearchFragment(conversations)
        replaceFragment(chatSearchFragment, true, BaseChatSearchFragment.TAG, true)
    }

    override fun goInitialChatRoom(user: NewUserConversationModel) {
        Timber.d("goInitialChatRoom, " + user)
        val chatConversationData = ChatConversationData.initialWithUser(user)
        val chatFragment = menuController.mainTemplate.createChatRoomFragment(chatConversationData)
        replaceFragment(chatFragment, true, BaseChatRoomFragment.TAG, true)
    }

    override fun goInitialChatRoom(user: User) {
        Timber.d("goInitialChatRoom, " + user)
        val chatConversationData = ChatConversationData.initialWithUser(user)
        val chatFragment = menuController.mainTemplate.createChatRoomFragment(chatConversationData)
        replaceFragment(chatFragment, true, BaseChatRoomFragment.TAG, true)
    }

    /**
     * The conversation name passed here is the fixed string Support, not the localized resource
     * used by goAdminChatRoom.
     */
    override fun goExistedChatRoom(conversation: ChatConversationModel) {
        Timber.d("goExistedChatRoom, " + conversation)
        val chatConversationData = ChatConversationData.existedWithUser(conversation, "Support")
        val chatFragment = menuController.mainTemplate.createChatRoomFragment(chatConversationData)
        replaceFragment(chatFragment, true, BaseChatRoomFragment.TAG, true)
    }

    override fun goAppointmentInfo(appointmentId: Int) {
        Timber.d("goAppointmentInfo, " + appointmentId)
        val myAppointmentInfoFragment = menuController.mainTemplate.createMyAppointmentInfoFragment(appointmentId)
        replaceFragment(myAppointmentInfoFragment, true, BaseMyAppointmentInfoFragment.TAG, true)
    }

    override fun goPurchaseInfo(id: Int) {
        Timber.d("goPurchaseInfo, " + id)
        val myPurchaseInfoFragment = menuController.mainTemplate.createMyPurchaseInfoFragment(id)
        replaceFragment(myPurchaseInfoFragment, true, BaseMyPurchaseInfoFragment.TAG, true)
    }

    override fun goEventDetails(eventId: Long?) {
        Timber.d("goEventDetails, eventId = " + eventId!!)
        val eventDetailsFragment = menuController.mainTemplate.createEventDetailsFragment(eventId)
        replaceFragment(eventDetailsFragment, true, BaseEventDetailsFragment.TAG, true)
    }

    override fun goEventsCalendar() {
        Timber.d("goEventsCalendar")
        val eventCalendarFragment = menuController.mainTemplate.createEventCalendarFragment()
        replaceFragment(eventCalendarFragment, true, BaseEventCalendarFragment.TAG, true)
    }

    /**
     * The counter is incremented on every call, before the checks. The dialog appears only if the
     * app is not yet rated and the counter has reached its threshold; otherwise the call only
     * counts.
     */
    override fun attemptShowRateDialog() {
        Timber.d("attemptShowRateDialog")
        val rateStorage = menuController.marketingPopupConfig
        rateStorage.incrementTillRateCounter()
        if (!rateStorage.isRated && rateStorage.isCounterForRateReached)
            RateDialogHelper(activity, rateStorage, menuController.brandColor).show()
    }

    override fun goBookingServices(categoryId: Int) {
        Timber.d("goBookingServices, categoryId = $categoryId")
        val servicesFragment = menuController.bookingTemplate.createServicesFragment(categoryId)
        replaceFragment(servicesFragment, true, BaseBookingServicesFragment.TAG, true)
    }

    override fun goBookingCalendar(serviceId: Int, additionalServiceIds: List<Int>) {
        Timber.d("goBookingCalendar, serviceId = $serviceId, additionalServiceIds = $additionalServiceIds")
        val calendarFragment = menuController.bookingTemplate.createCalendarFragment(serviceId, additionalServiceIds)
        replaceFragment(calendarFragment, true, BaseBookingCalendarFragment.TAG, true)
    }

    override fun goBookingConfirm(calendarItem: CalendarItem, selectedStaffId: Int) {
        Timber.d("goBookingConfirm")
        val confirmationFragment = menuController.bookingTemplate.createConfirmationFragment(
                calendarItem, selectedStaffId)
        replaceFragment(confirmationFragment, true, BaseBookingConfirmFragment.TAG, true)
    }

    /**
     * The result of onBackPressed is discarded here. If the current fragment does not consume the
     * press, nothing else happens.
     */
    override fun goBack() {
        Timber.d("goBack")
        onBackPressed()
    }

    /**
     * This is called by the action bar controller when the drawer has closed. Any deferred drawer
     * action runs now, after the close, and is cleared so it cannot run a second time.
     */
    override fun onMenuClosed() {
        Timber.d("onDrawerClosed")
        if (pendingFragmentRunnable != null) {
            pendingFragmentRunnable?.run()
            pendingFragmentRunnable = null
        }
    }

    /**
     * commitAllowingStateLoss lets the transaction go through even after the activity has saved
     * its state, instead of throwing, at the cost of possibly losing it on restore. The tag is
     * used both as the fragment tag and as the back stack entry name.
     */
    internal fun executeReplaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Unlike replace, add leaves the previous fragment in the container beneath the new one.
     * Popping this entry removes only the added fragment.
     */
    internal fun executeAddFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The enter, exit and shared element transitions are set only on Lollipop and later. On older
     * versions the transaction still runs, but without these animations. This path always adds to
     * the back stack, so a back press reverses it.
     */
    internal fun executeReplaceFragmentWithTransition(fragment: Fragment, tag: String,
                                                      sharedView: View, transitionName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.sharedElementEnterTransition = DetailsTransition()
            fragment.enterTransition = Fade()
            fragment.exitTransition = Fade()
            fragment.sharedElementReturnTransition = DetailsTransition()
        }
        // The view's transition name must equal the name given to addSharedElement. Otherwise the
        // shared element cannot be matched to the target view during the transition.
        ViewCompat.setTransitionName(sharedView, transitionName)

        val transaction = fragmentManager.beginTransaction()
        transaction.addSharedElement(sharedView, transitionName)
        transaction.replace(R.id.fragment_container, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    @CallSuper
    open fun onBackPressed(): Boolean {
        val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
        return fragment is OnBackPressListener
                && (fragment as OnBackPressListener).onBackPressed()
    }

    /**
     * Subclasses decide how each kind of navigation is carried out. The internal execute helpers
     * are available for committing the actual transactions.
     */
    protected abstract fun addFragment(fragment: Fragment, addToBackStack: Boolean, tag: String)

    protected abstract fun replaceFragment(fragment: Fragment, addToBackStack: Boolean,
                                           tag: String, checkIfExist: Boolean)

    /**
     * Drawer Runnables call this method, and openingSection is already set by the time it runs.
     */
    protected abstract fun openDrawerFragment(fragment: Fragment, addToBackStack: Boolean, tag: String)

    protected abstract fun replaceFragmentWithTransition(fragment: Fragment, tag: String,
                                                         sharedView: View, transitionName: String)

    companion object {
        private val TAG = "BaseNavigationController"
        private val NOTIFICATION_TYPE_EXTRA = "NOTIFICATION_TYPE_EXTRA"
        // The value -1 marks an intent that carries no notification type. It routes handling to
        // the intent action instead of a numbered case.
        private val NOTIFICATION_TYPE_DEFAULT_VALUE = -1
        private val NOTIFICATION_DATA = "NOTIFICATION_DATA"
        private val NOTIFICATION_ID = "NOTIFICATION_ID"

        // This builds the extras that handleNotificationIntent reads back. It uses the same three
        // keys, so a type of 10 with a numeric id here leads to the business page. Null data or a
        // null id is stored as null.
        fun createNotificationExtras(type: Int, data: String?, id: String?): Bundle {
            val bundle = Bundle()
            bundle.putInt(NOTIFICATION_TYPE_EXTRA, type)
            bundle.putString(NOTIFICATION_DATA, data)
            bundle.putString(NOTIFICATION_ID, id)
            return bundle
        }
    }
}
