/*
 * Forwards app requests to RalveVexApi endpoints, sometimes first packing arguments into a request
 * model, a multipart part or a built URL. Most methods hand the resulting Observable to the
 * private subscribe(), which runs it on a new thread, delivers results on the Android main thread
 * and routes errors to handleError(). handleError() is the only code that uses AccountManager: on
 * a 401 while an account is stored, it refreshes the token pair, saves it and re-subscribes the
 * original Observable with the same subscriber. A few config, booking and event methods return the
 * raw Observable, so their callers choose threads and get no token refresh.
 */
package com.ralvevex.app2449.component.network;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.model.DeviceLocationModel;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.about.AppDetailsModel;
import com.ralvevex.app2449.model.about.AppDetailsOnMapModel;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.account.AccountSettings;
import com.ralvevex.app2449.model.account.AppProfile;
import com.ralvevex.app2449.model.account.ClientContactInfo;
import com.ralvevex.app2449.model.account.User;
import com.ralvevex.app2449.model.account.UserProfile;
import com.ralvevex.app2449.model.addon.AppPagesModel;
import com.ralvevex.app2449.model.booking.Appointment;
import com.ralvevex.app2449.model.booking.BookingCategory;
import com.ralvevex.app2449.model.booking.BookingService;
import com.ralvevex.app2449.model.booking.RecommendedDate;
import com.ralvevex.app2449.model.booking.requestmodel.BookingConfirmRequestModel;
import com.ralvevex.app2449.model.booking.requestmodel.CalendarRequestModel;
import com.ralvevex.app2449.model.booking.requestmodel.SuggestedDatesRequestModel;
import com.ralvevex.app2449.model.booking.single.DefaultCalendar;
import com.ralvevex.app2449.model.booking.suggested.SuggestedCalendar;
import com.ralvevex.app2449.model.chat.ChatCreateMessage;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.ChatSeenModel;
import com.ralvevex.app2449.model.chat.ConversationId;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.model.comment.EditCommentModel;
import com.ralvevex.app2449.model.comment.newcomment.FeedNewCommentModel;
import com.ralvevex.app2449.model.comment.newcomment.GalleryNewCommentModel;
import com.ralvevex.app2449.model.event.Event;
import com.ralvevex.app2449.model.event.EventCalendarItem;
import com.ralvevex.app2449.model.event.EventsResponseModel;
import com.ralvevex.app2449.model.feed.EditFeedModel;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.feed.LikeModel;
import com.ralvevex.app2449.model.feed.NewFeedModel;
import com.ralvevex.app2449.model.feed.ReportModel;
import com.ralvevex.app2449.model.feed.ToggleFeedLikeModel;
import com.ralvevex.app2449.model.feedback.AnswerModel;
import com.ralvevex.app2449.model.feedback.FeedbackModel;
import com.ralvevex.app2449.model.file.UploadedFileModel;
import com.ralvevex.app2449.model.gallery.Album;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.model.gallery.ToggleAlbumItemLikeModel;
import com.ralvevex.app2449.model.history.WishModel;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.model.network.AccessTokenResponseModel;
import com.ralvevex.app2449.model.network.ChangePasswordRequest;
import com.ralvevex.app2449.model.network.ForgetPasswordRequest;
import com.ralvevex.app2449.model.push.RegisterBaiduDeviceModel;
import com.ralvevex.app2449.model.push.RegisterGcmDeviceModel;
import com.ralvevex.app2449.model.push.UnregisterDeviceModel;
import com.ralvevex.app2449.model.settings.AppConfig;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;
import com.ralvevex.app2449.model.shop.CategoryProductsModel;
import com.ralvevex.app2449.model.shop.ProductIdModel;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.shop.coupon.CouponModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseRequestModel;
import com.ralvevex.app2449.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.util.ServerUrlBuilder;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestManager {
    /**
     * Sent as the grant type argument of every login() request; login() is the only method that
     * reads it.
     */
    private static final String GRANT_TYPE = "password";
    /**
     * Passed unchanged as the role argument of every login() request; no other method uses it.
     */
    private static final int CLIENT_ROLE = 1;

    /**
     * Endpoint interface every request goes through, used both by the public methods and by the
     * token refresh inside handleError().
     */
    private final RalveVexApi mServerApi;
    /**
     * Used only inside handleError(): it decides whether a 401 may trigger a refresh, supplies the
     * stored refresh token and receives the new token pair.
     */
    private final AccountManager mAccountManager;

    /**
     * Stores both collaborators unchanged; no method replaces them later, so a RequestManager
     * always talks to the api and account store it was built with.
     */
    public RequestManager(RalveVexApi serverApi, AccountManager accountManager) {
        mServerApi = serverApi;
        mAccountManager = accountManager;
    }

    /**
     * Only the raw ResponseBody comes back, so the subscriber learns success or failure rather
     * than a parsed model.
     */
    public Subscription sendLocation(DeviceLocationModel deviceLocationModel,
                                                ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendLocation(deviceLocationModel), subscriber);
    }

    /**
     * The api takes appId third, between password and email, so the order here differs from the
     * call below. Swapping userName, password or email would still compile because all three are
     * strings, so the order has to be kept by hand.
     */
    public Subscription register(int appId,
                                 String userName,
                                 String password,
                                 String email,
                                 ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        return subscribe(mServerApi.register(userName, password, appId, email), subscriber);
    }

    /**
     * passwordHash is sent as given, next to the fixed GRANT_TYPE and CLIENT_ROLE values; nothing
     * here hashes or changes it. The token response arrives through the usual subscribe() path.
     */
    public Subscription login(int appId,
                              String userName,
                              String passwordHash,
                              ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        return subscribe(mServerApi.login(userName, passwordHash, GRANT_TYPE, CLIENT_ROLE, appId), subscriber);
    }

    /**
     * appId and email are packed into one ForgetPasswordRequest through its create() factory
     * instead of being sent as separate arguments.
     */
    public Subscription forgotPassword(int appId,
                                                  String email,
                                                  ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.forgetPassword(ForgetPasswordRequest.create(appId, email)), subscriber);
    }

    /**
     * Public refresh for callers that build their own RefreshTokenBody. Unlike the refresh inside
     * handleError(), this one goes through subscribe(), so its own errors are also run through
     * handleError().
     */
    public Subscription refreshToken(RefreshTokenBody refreshTokenBody,
                                                ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        return subscribe(mServerApi.refreshToken(refreshTokenBody), subscriber);
    }

    /**
     * Push registration has one method per push service, each with its own request model and
     * endpoint.
     */
    public Subscription registerGcmDevice(RegisterGcmDeviceModel registerDeviceModel,
                                                     ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.registerGcmDevice(registerDeviceModel), subscriber);
    }

    public Subscription registerBaiduDevice(RegisterBaiduDeviceModel model,
                                            ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.registerBaiduDevice(model), subscriber);
    }

    public Subscription unRegisterDevice(UnregisterDeviceModel unregisterDeviceModel,
                                                    ResponseSubscriber<ResponseBody> responseSubscriber) {
        return subscribe(mServerApi.unRegisterDevice(unregisterDeviceModel), responseSubscriber);
    }

    /**
     * Returns the api Observable as is: no schedulers are applied and errors bypass handleError().
     * The caller chooses the threads it runs and observes on, and a 401 gets no token refresh.
     */
    public Observable<AppConfig> getAppConfig(int appId) {
        return mServerApi.getAppConfig(appId);
    }

    /**
     * Same raw-Observable contract as getAppConfig(), but it takes no app id.
     */
    public Observable<MenuConfig> getMenuConfig() {
        return mServerApi.getMenuConfig();
    }

    /**
     * The only method here that takes the access token as an explicit argument; it is forwarded as
     * given.
     */
    public Subscription getSettings(String accessToken, ResponseSubscriber<AccountSettings> subscriber) {
        return subscribe(mServerApi.getSettings(accessToken), subscriber);
    }

    /**
     * The user id travels as a separate argument next to the settings body.
     */
    public Subscription setSettings(AccountSettings accountSettings,
                                                   String userId,
                                                   ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.setSettings(accountSettings, userId), subscriber);
    }

    public Subscription getAccount(ResponseSubscriber<Account> subscriber) {
        return subscribe(mServerApi.getAccount(), subscriber);
    }

    public Subscription saveAccount(Account account,
                                               ResponseSubscriber<Account> subscriber) {
        return subscribe(mServerApi.saveAccount(account), subscriber);
    }

    /**
     * Both passwords are expected already hashed and are wrapped together in one
     * ChangePasswordRequest body.
     */
    public Subscription changePassword(String oldHashedPassword,
                                                  String newHashedPassword,
                                                  ResponseSubscriber<ResponseBody> subscriber) {
        ChangePasswordRequest changePasswordRequest = ChangePasswordRequest.create(oldHashedPassword, newHashedPassword);
        return subscribe(mServerApi.changePassword(changePasswordRequest), subscriber);
    }

    /**
     * The keyword is forwarded unchanged; an empty keyword is not filtered out here.
     */
    public Subscription searchUsers(String keyword,
                                               ResponseSubscriber<List<User>> subscriber) {
        return subscribe(mServerApi.searchUsers(keyword), subscriber);
    }

    public Subscription changeContactInfo(ClientContactInfo clientContactInfo, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.changeContactInfo(clientContactInfo), subscriber);
    }

    /**
     * page is a boxed Integer, so null may be passed and is forwarded unchanged to the api.
     */
    public Subscription requestFeedPaginationInfo(Integer page,
                                                      ResponseSubscriber<PaginationResponse<FeedModel>> subscriber) {
        return subscribe(mServerApi.getFeedPaginationInfo(page), subscriber);
    }

    public Subscription postFeed(NewFeedModel newFeedModel,
                                            ResponseSubscriber<FeedModel> subscriber) {
        return subscribe(mServerApi.postFeed(newFeedModel), subscriber);
    }

    public Subscription editFeed(EditFeedModel feedModel, ResponseSubscriber<EditFeedModel> subscriber) {
        return subscribe(mServerApi.editFeed(feedModel), subscriber);
    }

    public Subscription deleteFeed(int feedId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteFeed(feedId), subscriber);
    }

    /**
     * The api's middle argument is always sent as null from here; only feedId and page come from
     * the caller.
     */
    public Subscription getFeedCommentsPaginated(int feedId,
                                                     Integer page,
                                                     ResponseSubscriber<PaginationResponse<CommentModel>> subscriber) {
        return subscribe(mServerApi.getFeedCommentsPaginated(feedId, null, page), subscriber);
    }

    public Subscription postComment(FeedNewCommentModel commentModel,
                                              ResponseSubscriber<CommentModel> subscriber) {
        return subscribe(mServerApi.postComment(commentModel), subscriber);
    }

    public Subscription editComment(EditCommentModel editCommentModel,
                                               ResponseSubscriber<ResponseBody> responseResponseSubscriber) {
        return subscribe(mServerApi.editComment(editCommentModel), responseResponseSubscriber);
    }

    public Subscription deleteComment(int commentId,
                                                 ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteComment(commentId), subscriber);
    }

    public Subscription getFeedLikes(int feedId, ResponseSubscriber<List<LikeModel>> subscriber) {
        return subscribe(mServerApi.getFeedLikes(feedId), subscriber);
    }

    public Subscription toggleFeedLike(ToggleFeedLikeModel toggleFeedLikeModel,
                                                  ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.toggleFeedLike(toggleFeedLikeModel), subscriber);
    }

    public Subscription reportFeed(ReportModel reportModel,
                                              ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.reportFeed(reportModel), subscriber);
    }

    /**
     * Both page and pageSize are nullable and forwarded as given.
     */
    public Subscription getGalleryAlbums(Integer page, Integer pageSize,
                                                    ResponseSubscriber<PaginationResponse<Album>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbums(page, pageSize), subscriber);
    }

    public Subscription getGalleryAlbumItems(Integer albumId,
                                                        Integer page,
                                                        Integer pageSize,
                                                        ResponseSubscriber<PaginationResponse<AlbumFile>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbumItems(albumId, page, pageSize), subscriber);
    }

    /**
     * Differs from getGalleryAlbumItems() only in sending no page, just the album id and pageSize.
     */
    public Subscription getGalleryAlbumAllItems(Integer albumId,
                                                           Integer pageSize,
                                                           ResponseSubscriber<PaginationResponse<AlbumFile>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbumAllItems(albumId, pageSize), subscriber);
    }

    /**
     * Gallery file comments take the file id plus page and pageSize, whereas feed comments expose
     * only the page.
     */
    public Subscription getGalleryAlbumFileCommentsPaginationInfo(int fileId,
                                                                      Integer page,
                                                                      Integer pageSize,
                                                                      ResponseSubscriber<PaginationResponse<CommentModel>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbumFileCommentsPaginationInfo(fileId, page, pageSize), subscriber);
    }

    public Subscription postGalleryComment(GalleryNewCommentModel commentModel,
                                                      ResponseSubscriber<CommentModel> subscriber) {
        return subscribe(mServerApi.postGalleryComment(commentModel), subscriber);
    }

    /**
     * EditCommentModel is shared with editComment(), so a change to that model affects both the
     * feed and gallery edit requests.
     */
    public Subscription editGalleryComment(EditCommentModel editCommentModel,
                                                      ResponseSubscriber<ResponseBody> responseSubscriber) {
        return subscribe(mServerApi.editGalleryComment(editCommentModel), responseSubscriber);
    }

    public Subscription deleteGalleryComment(int commentId,
                                                        ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteGalleryComment(commentId), subscriber);
    }

    public Subscription toggleAlbumItemLike(ToggleAlbumItemLikeModel toggleAlbumItemLikeModel,
                                                       ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.toggleAlbumItemLike(toggleAlbumItemLikeModel), subscriber);
    }

    /**
     * Only the id is sent; the result is a raw ResponseBody.
     */
    public Subscription incrementAmountOfShares(int incrementSharesId,
                                                           ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.incrementAmountOfShares(incrementSharesId), subscriber);
    }

    public Subscription getBookingCategories(ResponseSubscriber<List<BookingCategory>> subscriber) {
        return subscribe(mServerApi.getBookingCategories(), subscriber);
    }

    public Subscription getBookingServices(int categoryId, ResponseSubscriber<List<BookingService>> subscriber) {
        return subscribe(mServerApi.getBookingServices(categoryId), subscriber);
    }

    /**
     * First of the booking calls that return the raw Observable, like getAppConfig(): subscribe()
     * and handleError() are bypassed, so the caller applies schedulers and handles a 401.
     */
    public Observable<Appointment> getAppointment(int appointmentId) {
        return mServerApi.getAppointment(appointmentId);
    }

    public Observable<List<RecommendedDate>> getRecommendedDates(int bookingServiceId,
                                                                 SuggestedDatesRequestModel suggestedDatesModel) {
        return mServerApi.getRecommendedDates(bookingServiceId, suggestedDatesModel);
    }

    /**
     * getCalendar() is keyed by category id while getSuggestedCalendar() is keyed by service id,
     * though both send the same CalendarRequestModel.
     */
    public Observable<DefaultCalendar> getCalendar(int categoryId,
                                                   CalendarRequestModel calendarData) {
        return mServerApi.getCalendar(categoryId, calendarData);
    }

    public Observable<SuggestedCalendar> getSuggestedCalendar(int serviceId,
                                                              CalendarRequestModel calendarData) {
        return mServerApi.getSuggestedCalendar(serviceId, calendarData);
    }

    /**
     * Booking confirmation answers with the same PurchaseResponse type that makePurchase() uses.
     */
    public Subscription confirmBooking(BookingConfirmRequestModel bookingConfirmRequestModel,
                                                     ResponseSubscriber<PurchaseResponse> subscriber) {
        return subscribe(mServerApi.confirmBooking(bookingConfirmRequestModel), subscriber);
    }

    /**
     * The coupon is checked against a list of booking service ids, mirroring getCouponDiscount(),
     * which checks against product ids.
     */
    public Subscription applyBookingCoupon(String couponCode,
                                                      List<Integer> services,
                                                      ResponseSubscriber<CouponModel> subscriber) {
        return subscribe(mServerApi.applyBookingCoupon(couponCode, services), subscriber);
    }

    /**
     * A null categoryId is sent as an empty string and any other value as its decimal text, e.g.
     * 12 becomes "12"; the api is called with a String here.
     */
    public Subscription getShopCategories(Integer categoryId,
                                                     ResponseSubscriber<List<ShopCategoryModel>> subscriber) {
        return subscribe(mServerApi.getShopCategories(categoryId != null ? String.valueOf(categoryId) : ""), subscriber);
    }

    public Subscription getShopCategoryProducts(int categoryId,
                                                           Integer page,
                                                           ResponseSubscriber<CategoryProductsModel> subscriber) {
        return subscribe(mServerApi.getShopCategoryProducts(categoryId, page), subscriber);
    }

    public Subscription getProductInfo(int productId, ResponseSubscriber<ProductModel> subscriber) {
        return subscribe(mServerApi.getProductInfo(productId), subscriber);
    }

    /**
     * The coupon code and the product id list are forwarded unchanged; the discount arrives as a
     * CouponModel.
     */
    public Subscription getCouponDiscount(String couponCode,
                                                     List<Integer> productIdsList,
                                                     ResponseSubscriber<CouponModel> subscriber) {
        return subscribe(mServerApi.getCouponDiscount(couponCode, productIdsList), subscriber);
    }

    public Subscription makePurchase(PurchaseRequestModel purchaseModel,
                                                ResponseSubscriber<PurchaseResponse> subscriber) {
        return subscribe(mServerApi.makePurchase(purchaseModel), subscriber);
    }

    /**
     * timeStamp is a boxed Long, so null is forwarded as given; the by-date and calendar event
     * queries below take a primitive long and return raw Observables.
     */
    public Subscription getEvents(Long timeStamp, ResponseSubscriber<EventsResponseModel> subscriber) {
        return subscribe(mServerApi.getEvents(timeStamp), subscriber);
    }

    /**
     * Subscribing to and unsubscribing from an event use separate endpoints keyed by the same long
     * id, and both answer with a raw body.
     */
    public Subscription subscribeEvent(long eventId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.subscribeEvent(eventId), subscriber);
    }

    public Subscription unSubscribeEvent(long eventId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.unSubscribeEvent(eventId), subscriber);
    }

    public Subscription getEventDetails(long eventId, ResponseSubscriber<Event> subscriber) {
        return subscribe(mServerApi.getEventDetails(eventId), subscriber);
    }

    /**
     * Raw Observable like getAppConfig(); the public name differs from the api method it calls,
     * getEventsByDate().
     */
    public Observable<List<Event>> getEventByDate(long timestamp) {
        return mServerApi.getEventsByDate(timestamp);
    }

    public Observable<List<EventCalendarItem>> getEventsCalendar(long timestamp) {
        return mServerApi.getEventsCalendar(timestamp);
    }

    public Subscription getWishProducts(ResponseSubscriber<List<ProductModel>> subscriber) {
        return subscribe(mServerApi.getWishProducts(), subscriber);
    }

    /**
     * Adding wraps the id in a ProductIdModel body, while deleteProductFromWishlist() passes the
     * bare int id.
     */
    public Subscription addProductToWishlist(ProductIdModel idModel,
                                                        ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.addProductToWishlist(idModel), subscriber);
    }

    public Subscription deleteProductFromWishlist(int productId,
                                                             ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteProductFromWishlist(productId), subscriber);
    }

    /**
     * Questions are fetched per activity id; sendAnswers() posts replies through the api's
     * sendAnswer().
     */
    public Subscription getQuestions(int activityId, ResponseSubscriber<List<FeedbackModel>> subscriber) {
        return subscribe(mServerApi.getQuestions(activityId), subscriber);
    }

    public Subscription sendAnswers(AnswerModel answerModel, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendAnswer(answerModel), subscriber);
    }

    /**
     * getAppProfile() takes no id, while getUserProfile() needs the user id.
     */
    public Subscription getAppProfile(ResponseSubscriber<AppProfile> subscriber) {
        return subscribe(mServerApi.getAppProfile(), subscriber);
    }

    public Subscription getUserProfile(int userId, ResponseSubscriber<UserProfile> subscriber) {
        return subscribe(mServerApi.getUserProfile(userId), subscriber);
    }

    /**
     * Among the history calls only this one exposes pageSize; the purchase, appointment and wish
     * list variants below send just the page.
     */
    public Subscription getMyFeedPaginationInfo(Integer page,
                                                    Integer pageSize,
                                                    ResponseSubscriber<PaginationResponse<FeedModel>> subscriber) {
        return subscribe(mServerApi.getMyFeedPaginationInfo(page, pageSize), subscriber);
    }

    public Subscription getMyPurchaseProductsPaginationInfo(Integer page,
                                                                     ResponseSubscriber<PaginationResponse<PurchaseModel>> subscriber) {
        return subscribe(mServerApi.getMyPurchaseProductsPaginationInfo(page), subscriber);
    }

    public Subscription getMyPurchaseProduct(int productId,
                                                        ResponseSubscriber<PurchaseModel> subscriber) {
        return subscribe(mServerApi.getMyPurchaseProduct(productId), subscriber);
    }

    public Subscription getMyAppointmentPaginationInfo(Integer page,
                                                               ResponseSubscriber<PaginationResponse<AppointmentModel>> subscriber) {
        return subscribe(mServerApi.getMyAppointmentPaginationInfo(page), subscriber);
    }

    public Subscription getMyAppointmentInfo(int appointmentId, ResponseSubscriber<AppointmentModel> subscriber) {
        return subscribe(mServerApi.getMyAppointmentInfo(appointmentId), subscriber);
    }

    public Subscription getMyWishListPaginationInfo(Integer page,
                                                            ResponseSubscriber<PaginationResponse<WishModel>> subscriber) {
        return subscribe(mServerApi.getMyWishListPaginationInfo(page), subscriber);
    }

    /**
     * deletePurchase() takes an int id, while declineBooking() takes the booking id as a String.
     */
    public Subscription deletePurchase(int purchaseId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deletePurchase(purchaseId), subscriber);
    }

    public Subscription declineBooking(String bookingId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.declineBooking(bookingId), subscriber);
    }

    /**
     * Sending answers with a ChatMessage, which the subscriber receives through onNext.
     */
    public Subscription sendMessage(ChatCreateMessage message,
                                    ResponseSubscriber<ChatMessage> subscriber) {
        return subscribe(mServerApi.sendMessage(message), subscriber);
    }

    public Subscription getConversationWithAdmin(ResponseSubscriber<ChatConversationModel> subscriber) {
        return subscribe(mServerApi.getConversationWithAdmin(), subscriber);
    }

    public Subscription getConversations(ResponseSubscriber<List<ChatConversationModel>> subscriber) {
        return subscribe(mServerApi.getConversations(), subscriber);
    }

    /**
     * conversationId is a plain String here, while sendIsTyping() wraps it in a ConversationId
     * body.
     */
    public Subscription getConversationMessages(String conversationId,
                                                Integer page,
                                                ResponseSubscriber<PaginationResponse<ChatMessage>> subscriber) {
        return subscribe(mServerApi.getConversationMessages(conversationId, page), subscriber);
    }

    public Subscription sendIsTyping(ConversationId conversationId,
                                     ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendIsTyping(conversationId), subscriber);
    }

    public Subscription sendSeen(ChatSeenModel chatSeenModel,
                                 ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendSeen(chatSeenModel), subscriber);
    }

    /**
     * filter and query go unchanged to the api's getSearchedModels(); page is a primitive int, so
     * unlike most paged calls here it cannot be null.
     */
    public Subscription getChatSearchResult(String filter,
                                              String query,
                                              int page,
                                              ResponseSubscriber<PaginationResponse<ChatConversationModel>> subscriber) {
        return subscribe(mServerApi.getSearchedModels(filter, query, page), subscriber);
    }

    /**
     * page may be null here, but pageSize is a primitive and always has a value.
     */
    public Subscription getChatSearchNewUser(String query, Integer page,
                                                     int pageSize,
                                                     ResponseSubscriber<PaginationResponse<NewUserConversationModel>> subscriber) {
        return subscribe(mServerApi.getSearchedNewUser(query, page, pageSize), subscriber);
    }

    /**
     * Deleting answers with a ChatMessage rather than a raw body.
     */
    public Subscription deleteMessage(int messageId, ResponseSubscriber<ChatMessage> subscriber) {
        return subscribe(mServerApi.deleteMessage(messageId), subscriber);
    }

    public Subscription getAppDetails(int appId, ResponseSubscriber<AppDetailsModel> subscriber) {
        return subscribe(mServerApi.getAppDetails(appId), subscriber);
    }

    public Subscription getAllBusinessesLocation(ResponseSubscriber<List<AppDetailsOnMapModel>> subscriber) {
        return subscribe(mServerApi.getAllBusinessesLocation(), subscriber);
    }

    /**
     * Uses the installed app id, not the app id that getAppDetails() takes.
     */
    public Subscription getAppPages(int installedAppId, ResponseSubscriber<AppPagesModel> subscriber) {
        return subscribe(mServerApi.getAppPages(installedAppId), subscriber);
    }

    /**
     * Builds one form-data part from the file at uri.getPath(); e.g. a Uri whose path is
     * /storage/x/photo.jpg gives a part named partName with file name photo.jpg. Only the path
     * component of the Uri is used, so it must name a readable file. The body is a
     * ProgressRequestBody handed the same subscriber that later gets the upload result.
     */
    private MultipartBody.Part createMultipartBody(Uri uri,
                                                   String partName,
                                                   ProgressResponseSubscriber<List<UploadedFileModel>> subsctiber) {
        File file = new File(uri.getPath());
        ProgressRequestBody requestBody = new ProgressRequestBody(file, subsctiber);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    /**
     * The part name "picture" is the form field the api receives; the video, audio and file
     * uploads below differ only in that name and the endpoint they call.
     */
    public Subscription uploadImage(Uri imagePath,
                                      ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part multipartBody = createMultipartBody(imagePath, "picture", subscriber);
        return subscribe(mServerApi.uploadImage(multipartBody), subscriber);
    }

    public Subscription uploadVideo(Uri videoPath,
                                      ProgressResponseSubscriber<List<UploadedFileModel>> responseSubscriber) {
        MultipartBody.Part videoBody = createMultipartBody(videoPath, "video", responseSubscriber);
        return subscribe(mServerApi.uploadVideo(videoBody), responseSubscriber);
    }

    public Subscription uploadAudio(Uri audioPath,
                                      ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part audioBody = createMultipartBody(audioPath, "audio", subscriber);
        return subscribe(mServerApi.uploadAudio(audioBody), subscriber);
    }

    public Subscription uploadFile(Uri filePath,
                                      ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part fileBody = createMultipartBody(filePath, "file", subscriber);
        return subscribe(mServerApi.uploadFile(fileBody), subscriber);
    }

    /**
     * The three download methods share the api's downloadFile() and differ only in which
     * ServerUrlBuilder method expands the given url.
     */
    public Subscription downloadImage(String url, ResponseSubscriber<ResponseBody> responseSubscriber) {
        return subscribe(mServerApi.downloadFile(ServerUrlBuilder.imageUrl(url)), responseSubscriber);
    }

    public Subscription downloadVideo(String url, ResponseSubscriber<ResponseBody> responseSubscriber) {
        return subscribe(mServerApi.downloadFile(ServerUrlBuilder.videoUrl(url)), responseSubscriber);
    }

    public Subscription downloadFile(String url, ResponseSubscriber<ResponseBody> responseSubscriber) {
        return subscribe(mServerApi.downloadFile(ServerUrlBuilder.fileUrl(url)), responseSubscriber);
    }

    /**
     * type and the coordinates are sent with longitude before latitude, in the order the api call
     * below takes them.
     */
    public Subscription getNearbyApps(String type,
                                                 double lat,
                                                 double lng,
                                                 int radius,
                                                 ResponseSubscriber<List<App>> subscriber) {
        return subscribe(mServerApi.getNearbyApps(type, lng, lat), subscriber);
    }

    /**
     * All three values are forwarded unchanged; as an int, millisecondsSinceCreation cannot exceed
     * Integer.MAX_VALUE, about 24.8 days.
     */
    public Subscription installApp(String packageName,
                                               int millisecondsSinceCreation,
                                               boolean showStoreName,
                                               ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.installApp(packageName, millisecondsSinceCreation, showStoreName), subscriber);
    }

    /**
     * unInstallApp() and removeApp() take the same arguments but call different endpoints.
     */
    public Subscription unInstallApp(String appId, int installedAppId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.unInstallApp(appId, installedAppId), subscriber);
    }

    public Subscription removeApp(String appId, int installedAppId, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.removeApp(appId, installedAppId), subscriber);
    }

    public Subscription getPopularSearches(String catId,
                                                      ResponseSubscriber<List<App>> subscriber) {
        return subscribe(mServerApi.getPopularSearches(catId), subscriber);
    }

    /**
     * Adds a free-text query to the category filter that getPopularSearches() uses on its own.
     */
    public Subscription getSearchesResult(String query, String catId,
                                                     ResponseSubscriber<List<App>> subscriber) {
        return subscribe(mServerApi.getSearchesResult(query, catId), subscriber);
    }

    /**
     * The url reaches the api untouched, unlike the download methods, which expand it through
     * ServerUrlBuilder first.
     */
    public Subscription getWebPage(String url, ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.getWebPage(url), subscriber);
    }

    /**
     * Shared path for every method that takes a ResponseSubscriber: it wraps the caller's
     * subscriber so that values and completion pass straight through while errors are diverted to
     * handleError(). The returned Subscription covers this attempt.
     */
    private <T> Subscription subscribe(final Observable<T> observable, final ResponseSubscriber<T> subscriber) {
        // Each call subscribes on a fresh thread and delivers callbacks on the Android main
        // thread. unsafeSubscribe skips RxJava's SafeSubscriber wrapping, so an exception thrown
        // inside the caller's callbacks is not turned into an onError call.
        return observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsafeSubscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The original observable is passed along so handleError() can
                        // re-subscribe the same request after a token refresh.
                        handleError(observable, subscriber, e);
                    }

                    @Override
                    public void onNext(T responseObject) {
                        subscriber.onNext(responseObject);
                    }
                });
    }

    /**
     * Decides whether a failure is final or worth one token refresh. Because subscribe() observes
     * on the main thread, this runs there, and so do the AccountManager calls it makes.
     */
    private <T> void handleError(final Observable<T> observable, final ResponseSubscriber<T> subscriber, final Throwable e) {
        // Only a RetrofitException carries an HTTP response; any other error leaves response null
        // and goes straight to the caller's onError.
        Response response = e instanceof RetrofitException ? ((RetrofitException) e).getResponse() : null;
        // Refresh is tried only for a 401 while an account is stored; e.g. a 401 with no stored
        // account, or a 500, is forwarded unchanged.
        if (response != null && response.code() == 401 && mAccountManager.isAccountExist()) {
            RefreshTokenBody refreshTokenBody = new RefreshTokenBody();
            // The refresh body carries only the refresh token restored from the account manager.
            refreshTokenBody.setToken(mAccountManager.restoreRefreshToken());
            // The refresh call runs on a new thread and reports back on the main thread, but its
            // own failures go straight to the refresh subscriber rather than through handleError().
            mServerApi.refreshToken(refreshTokenBody)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsafeSubscribe(new ResponseSubscriber<AccessTokenResponseModel>() {
                @Override
                public void onSuccess(AccessTokenResponseModel successResponse) {
                    // The new access and refresh tokens are stored before the retry starts, so the
                    // new pair is kept even if the retried request then fails.
                    mAccountManager.storeToken(successResponse.accessToken(), successResponse.refreshToken());
                    // Runs the whole original request again through subscribe() with the same
                    // subscriber, so on success the caller gets onNext as if the first attempt had
                    // worked.
                    subscribe(observable, subscriber);
                }

                @Override
                public void onError(RetrofitException refreshError,
                                    @StringRes Integer errorMessageId,
                                    String errorMessage) {
                    // A failed refresh reports the original error e, not refreshError, so the
                    // caller sees the first 401 and never the refresh failure itself.
                    subscriber.onError(e);
                }
            });
        } else {
            // Every error that does not qualify for a refresh reaches the caller unchanged.
            subscriber.onError(e);
        }
    }
}
