/*
 * Declares the screens the menu activity can open, with one go method per destination and
 * overloads for different inputs, so callers never build screens themselves. In this document
 * callers reach it through MenuController.getNavigationController(). The drawers call goLogOut and
 * then goHomePage, and completed payments call goHomePage and then attemptShowRateDialog.
 * getDrawerRunnables differs from the rest: it returns an action that the caller stores and runs
 * later, on a drawer click, instead of navigating at once.
 */
package com.ralvevex.app2449.activity.menu;

import android.widget.ImageView;

import com.ralvevex.app2449.model.account.User;
import com.ralvevex.app2449.model.booking.CalendarItem;
import com.ralvevex.app2449.model.chat.ChatInitialMessage;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.model.gallery.Album;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.shop.productdetails.Description;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

import java.util.List;

public interface NavigationController {
    void goBack();

    void goInitialChatRoom(User user);

    void goInitialChatRoom(NewUserConversationModel model);

    void goAdminChatRoom(ChatInitialMessage message);

    void goAdminChatRoom();

    void goExistedChatRoom(ChatConversationModel existedConversation);

    void goChatSearch(List<ChatConversationModel> activeChats);

    void goWebPayment(String url, boolean purchase);

    void goWebPaymentApproved(boolean purchase);

    void goSubProducts(ProductModel product);

    void goProductDetails(int productId);

    void goNewPost();

    void goEditPost(FeedModel feedItem);

    void goComments(FeedModel feedItem);

    void goComments(AlbumFile feedItem);

    void goFeedLikes(int cardId);

    void goFeedReport(int feedId);

    void goProfile(int userId);

    void goProfileWithTransition(int userId, ImageView view);

    void goLoginSignIn();

    void goEditProfile();

    void goEditProfileAfterLogin();

    void goChangePassword();

    void goGalleryAlbum(Album album);

    void goGalleryItem(List<AlbumFile> albums, int position);

    void goFullScreenGallery(ImageView view, List<GeekFile> albumFiles, int position);

    void goMyCart();

    void goFinalize();

    void goEventDetails(Long eventId);

    void goEventsCalendar();

    void goImageFullScreen(ImageView imageView, String imagePath);

    void goVideoFullScreen(ImageView imageView, String path, String urlExtension);

    void goShopCategory();

    void goShopCategory(ShopCategoryModel category);

    void goBookingServices(int categoryId);

    void goBookingCalendar(int serviceId, List<Integer> employeeIdList);

    void goBookingConfirm(CalendarItem item, int serviceId);

    void goPurchaseInfo(int orderId);

    void goAppointmentInfo(int bookingId);

    void goAllBusinessesMap();

    void goHomePage();

    void goAboutUs();

    void goAboutProduct(List<Description> description);

    /**
     * Both drawer log-out buttons in this document call goHomePage immediately after this.
     */
    void goLogOut();

    void goMySettings();

    void goMySettingsAfterLogin();

    void goSomeBusinessAbout(int businessId, String title);

    void goPdfView(String url, String title);

    /**
     * PaymentCompletionHelper calls this right after goHomePage, once a purchase or a booking
     * completes.
     */
    void attemptShowRateDialog();

    /**
     * Every drawer entry in this document gets its click action from here with drawerShown set to
     * true. The list rows fetch it at build time; the settings and profile views fetch it at click
     * time. The type argument is also the index into the drawers' icon arrays, 0 to 10, where 6 is
     * settings and 2 is profile.
     */
    Runnable getDrawerRunnables(int navigationItemType, int itemId, boolean drawerShown);
}
