/*
 * Declares the app's REST endpoints as a Retrofit service interface, grouped by screen:
 * authentication, device settings and push registration, main configuration, account, add-ons,
 * gallery, events, booking, comments, wishlist, shop, purchases, feedback, uploads, feed, chat and
 * the app store. Each method returns an RxJava Observable. @Path values are substituted into the
 * relative URL, @Query values are appended to it, and @Body objects are serialized by the
 * registered converter. Paginated lists take a nullable last-cached item id, and Retrofit drops a
 * null @Query, so passing null sends no cursor at all.
 */
package com.ralvevex.app2449.component.network;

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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Methods that return ResponseBody hand back the raw, unparsed reply, and an OkHttp body must be
 * closed once it has been read.
 */
public interface RalveVexApi {
    
    //AUTHENTICATION
    
    @POST("Store/Install/{appId}/{fromSearch}")
    Observable<ResponseBody> installApp(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, 
            @Path("appId") int appId, @Path("fromSearch") boolean fromSearch);
    
    /**
     * The device is identified through the UniqueDeviceIdentifier header rather than the path;
     * Retrofit leaves the header out when the value is null.
     */
    @POST("Store/Remove/{appId}")
    Observable<ResponseBody> removeApp(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, 
            @Path("appId") int appId);
    
    /**
     * Has the same header and path shape as removeApp, so swapping the two methods still compiles
     * and calls the other endpoint.
     */
    @POST("Store/Uninstall/{appId}")
    Observable<ResponseBody> unInstallApp(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, 
            @Path("appId") int appId);
	
	/**
	 * Sent as a form-encoded body, not JSON. The email argument travels under the field name
	 * username, and the lower-case appId and password differ from the capitalised AppId and
	 * Password that register sends.
	 */
	@FormUrlEncoded
	@POST("Token")
	Observable<AccessTokenResponseModel> login(@Field("username") String email, @Field("password") String password, @Field("grant_type") String type, 
                                               @Field("role") int role, @Field("appId") int appId);
	
	/**
	 * The device identifier goes into the URL path, where Retrofit percent-encodes it, while the
	 * credentials go in form fields.
	 */
	@FormUrlEncoded
	@POST("account/register/{uniqueDeviceIdentifier}")
	Observable<AccessTokenResponseModel> register(@Field("email") String email, @Field("Password") String password, 
            @Field("AppId") int appId, @Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);
	
    @POST("account/App/ForgotPassword")
    Observable<ResponseBody> forgetPassword(@Body ForgetPasswordRequest request);
    
    /**
     * Sent as a PUT with a JSON body; only the raw reply comes back.
     */
    @PUT("Client/ChangePassword")
    Observable<ResponseBody> changePassword(@Body ChangePasswordRequest request);
    
    /**
     * The body is a RefreshTokenBody, which Gson writes as a JSON object with the single key
     * token. The reply has the same AccessTokenResponseModel type that login and register return.
     */
    @POST("account/App/RefreshToken")
    Observable<AccessTokenResponseModel> refreshToken(@Body RefreshTokenBody refreshToken);

    //SETTINGS
    
    @GET("Settings/Device/{uniqueDeviceIdentifier}")
    Observable<AccountSettings> getSettings(@Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);
    
    /**
     * Writes back the same AccountSettings type that getSettings reads, keyed by the device
     * identifier in the path.
     */
    @PUT("Settings/Device/{uniqueDeviceIdentifier}")
    Observable<ResponseBody> setSettings(@Body AccountSettings settings, @Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);
    
    /**
     * GCM and Baidu registrations use separate PUT endpoints with separate models.
     */
    @PUT("Client/DeviceToken")
    Observable<ResponseBody> registerGcmDevice(@Body RegisterGcmDeviceModel model);
    
    @PUT("Client/BaiduDevice")
    Observable<ResponseBody> registerBaiduDevice(@Body RegisterBaiduDeviceModel model);
    
    /**
     * Posts the UnregisterDeviceModel to the Client/Logout path.
     */
    @POST("Client/Logout")
    Observable<ResponseBody> unRegisterDevice(@Body UnregisterDeviceModel model);
    
    @PUT("PushTracker/Location")
    Observable<ResponseBody> sendLocation(@Body DeviceLocationModel deviceLocationModel);

    //MAIN SCREEN
    
    @GET("Config/Menu")
    Observable<MenuConfig> getMenuConfig();
    
    /**
     * The app id fills the path segment after AppConfigV2; getMenuConfig above takes no
     * parameters.
     */
    @GET("Application/AppConfigV2/{appId}")
    Observable<AppConfig> getAppConfig(@Path("appId") int appId);
    
    //ACCOUNT ACTIVITY
    
    @GET("Client/AppProfile")
    Observable<Account> getAccount();
    
    /**
     * Hits the same GET Client/AppProfile path as getAccount but parses the reply into AppProfile,
     * so both model classes are read from one JSON response shape.
     */
    @GET("Client/AppProfile")
    Observable<AppProfile> getAppProfile();
    
    /**
     * PUTs an Account to the same AppProfile path and gets an Account back.
     */
    @PUT("Client/AppProfile")
    Observable<Account> saveAccount(@Body Account appProfile);
    
    @PUT("Client/ContactInfo")
    Observable<ResponseBody> changeContactInfo(@Body ClientContactInfo clientContactInfo);
    
    
    //ADDON FRAGMENT
    
    @GET("AppDetails/AppV2/{appId}")
    Observable<AppDetailsModel> getAppDetails(@Path("appId") int appId);
    
    /**
     * Takes no app id, unlike getAppDetails, and returns a list.
     */
    @GET("AppDetails/AppAllOnMap")
    Observable<List<AppDetailsOnMapModel>> getAllBusinessesLocation();
    
    @GET("AppPages/{pageId}")
    Observable<AppPagesModel> getAppPages(@Path("pageId") int pageId);
    
    @GET
    Observable<ResponseBody> getWebPage(@Url String url);
    
    //GALLERY ACTIVITY

    @GET("v2/Album")
    Observable<PaginationResponse<Album>> getGalleryAlbums(@Query("id") Integer lastCachedItemId, @Query("count") Integer maxItemsInPage);
    
    @GET("v2/AlbumFiles")
    Observable<PaginationResponse<AlbumFile>> getGalleryAlbumItems(@Query("albumId") Integer albumId, 
            @Query("id") Integer lastCachedItemId, @Query("count") Integer maxItemsInPage);
    
    /**
     * Lists files across all albums, using the same id and count paging as getGalleryAlbumItems.
     */
    @GET("AlbumFiles/All")
    Observable<PaginationResponse<AlbumFile>> getGalleryAlbumAllItems(@Query("id") Integer lastCachedItemId, @Query("count") Integer maxItemsInPage);
    
    /**
     * The parameter order is album file id, cursor, then count. getFeedCommentsPaginated takes
     * count before cursor, and because both are Integer, swapping them still compiles.
     */
    @GET("AlbumFile/Comments/{albumFileId}")
    Observable<PaginationResponse<CommentModel>> getGalleryAlbumFileCommentsPaginationInfo(@Path("albumFileId") int albumFileId, 
            @Query("id") Integer lastCachedItemId, @Query("count") Integer maxItemsInPage);
    
    /**
     * Returns the created CommentModel, while edit and delete return raw bodies.
     */
    @POST("AlbumFileComment")
    Observable<CommentModel> postGalleryComment(@Body GalleryNewCommentModel body);
    
    @PUT("AlbumFileComment")
    Observable<ResponseBody> editGalleryComment(@Body EditCommentModel body);
    
    @DELETE("AlbumFileComment/{id}")
    Observable<ResponseBody> deleteGalleryComment(@Path("id") int id);
    
    @POST("AlbumFiles/Like")
    Observable<ResponseBody> toggleAlbumItemLike(@Body ToggleAlbumItemLikeModel body);
    
    /**
     * Sends no body, only the album file id in the path.
     */
    @POST("AlbumFiles/IncrementAmountOfShares/{albumFileId}")
    Observable<ResponseBody> incrementAmountOfShares(@Path("albumFileId") int albumFileId);
    
    //EVENTS ACTIVITY
    
    @GET("AppEvent/ByMonthDay")
    Observable<List<EventCalendarItem>> getEventsCalendar(@Query("dateStamp") long dateStamp);
    
    /**
     * appEventId is a boxed Long, so null omits it. The calendar and by-date calls take a
     * primitive long dateStamp, which is always sent.
     */
    @GET("AppEvent")
    Observable<EventsResponseModel> getEvents(@Query("appEventId") Long appEventId);
    
    @GET("AppEvent/ByDate")
    Observable<List<Event>> getEventsByDate(@Query("dateStamp") long dateStamp);

    /**
     * Event ids here are long, whereas booking appointment ids are int.
     */
    @GET("AppEvent/{eventId}")
    Observable<Event> getEventDetails(@Path("eventId") long eventId);
    
    /**
     * Subscribing and unsubscribing are issued as GET requests with no body.
     */
    @GET("AppEvent/{eventId}/Subscribe")
    Observable<ResponseBody> subscribeEvent(@Path("eventId") long eventId);
    
    @GET("AppEvent/{eventId}/Unsubscribe")
    Observable<ResponseBody> unSubscribeEvent(@Path("eventId") long eventId);
    
    //BOOKING ACTIVITY
    
    @GET("v2/categories")
    Observable<List<BookingCategory>> getBookingCategories();
    
    /**
     * categoryId is a primitive int, so it is always sent.
     */
    @GET("v2/appointments")
    Observable<List<BookingService>> getBookingServices(@Query("categoryId") int categoryId);
    
    /**
     * Returns PurchaseResponse, the same type that makePurchase returns.
     */
    @POST("v2/bookings")
    Observable<PurchaseResponse> confirmBooking(@Body BookingConfirmRequestModel request);
    
    @GET("v2/appointments/{appointmentId}")
    Observable<Appointment> getAppointment(@Path("appointmentId") int appointmentId);

    /**
     * Calendar reads are POSTs because the CalendarRequestModel travels in the body. The suggested
     * variant differs only by the /suggested suffix and its response type.
     */
    @POST("v2/calendar/{appointmentId}")
    Observable<DefaultCalendar> getCalendar(@Path("appointmentId") int appointmentId, @Body CalendarRequestModel requestBody);
    
    @POST("v2/calendar/{appointmentId}/suggested")
    Observable<SuggestedCalendar> getSuggestedCalendar(@Path("appointmentId") int appointmentId, @Body CalendarRequestModel requestBody);
    
    @POST("v2/calendar/{appointmentId}/dates")
    Observable<List<RecommendedDate>> getRecommendedDates(@Path("appointmentId") int appointmentId, @Body SuggestedDatesRequestModel requestBody);

    /**
     * The reference number is a String path segment, which Retrofit percent-encodes.
     */
    @DELETE("v2/bookings/{referenceNumber}")
    Observable<ResponseBody> declineBooking(@Path("referenceNumber") String referenceNumber);
    
    /**
     * The coupon code goes in the query string and the product ids go in the body as a JSON array;
     * for example, ids 3 and 7 are posted as [3,7].
     */
    @POST("Coupon/shop")
    Observable<CouponModel> getCouponDiscount(@Query("couponCode") String couponCode, @Body List<Integer> products);
    
    /**
     * Same shape as getCouponDiscount, but posts booking ids to Coupon/booking.
     */
    @POST("Coupon/booking")
    Observable<CouponModel> applyBookingCoupon(@Query("couponCode") String couponCode, @Body List<Integer> bookingsIds);
    
    /**
     * The purchase id is a query parameter here, while getMyPurchaseProduct puts it in the path.
     */
    @DELETE("Purchase")
    Observable<ResponseBody> deletePurchase(@Query("purchaseId") int purchaseId);
    
    //COMMENTS
    
    @GET("Feed/{id}/CommentsPaginated")
    Observable<PaginationResponse<CommentModel>> getFeedCommentsPaginated(@Path("id") int id, 
            @Query("count") Integer maxItemsInPage, @Query("commentId") Integer lastCachedItemId);
    
    /**
     * Feed comments are added under Feed/App but edited through the generic Comment path.
     */
    @POST("Feed/App/AddComment")
    Observable<CommentModel> postComment(@Body FeedNewCommentModel body);
    
    @PUT("Comment")
    Observable<ResponseBody> editComment(@Body EditCommentModel body);
    
    @DELETE("Feed/App/DeleteComment/{id}")
    Observable<ResponseBody> deleteComment(@Path("id") int id);

	//MY BOOKINGS
    
    @GET("v2/bookings/Profile")
    Observable<PaginationResponse<AppointmentModel>> getMyAppointmentPaginationInfo(@Query("bookingInfoId") Integer lastCachedItemId);
    
    /**
     * bookingInfoId is a path segment here but the query cursor name in
     * getMyAppointmentPaginationInfo.
     */
    @GET("v2/bookings/{bookingInfoId}")
    Observable<AppointmentModel> getMyAppointmentInfo(@Path("bookingInfoId") int bookingInfoId);
    
	//WISHLIST
	
	@GET("Wish")
	Observable<List<ProductModel>> getWishProducts();

	/**
	 * Adds a product by posting a ProductIdModel body, while deletion puts the product id in the
	 * path.
	 */
	@POST("Wish")
	Observable<ResponseBody> addProductToWishlist(@Body ProductIdModel productId);
	
	@DELETE("Wish/{id}")
	Observable<ResponseBody> deleteProductFromWishlist(@Path("id") int productId);
	
	/**
	 * Paged with the wishId query cursor; getWishProducts above returns an unpaged list.
	 */
	@GET("Wish/Paginated")
	Observable<PaginationResponse<WishModel>> getMyWishListPaginationInfo(@Query("wishId") Integer lastCachedItemId);
	
    //SHOP
	
	@GET("CategoryProduct/app/{parentId}")
	Observable<List<ShopCategoryModel>> getShopCategories(@Path("parentId") String parentId);
	
    /**
     * Both parameters are nullable Integers that are dropped when null, unlike getShopCategories,
     * whose parent id is a String path segment.
     */
    @GET("v2/Product/App/ByCategory")
    Observable<CategoryProductsModel> getShopCategoryProducts(@Query("categoryId") Integer categoryId, @Query("id") Integer lastCachedItemId);
   
    @GET("v2/Product/App/{id}")
    Observable<ProductModel> getProductInfo(@Path("id") int productId);

    @POST("v2/Purchase/Create")
    Observable<PurchaseResponse> makePurchase(@Body PurchaseRequestModel request);
    
    //MY PURCHASE PRODUCTS
    
    @GET("Purchase/MyPurchases")
    Observable<PaginationResponse<PurchaseModel>> getMyPurchaseProductsPaginationInfo(@Query("purchaseId") Integer lastCachedItemId);
    
    @GET("Purchase/{purchaseId}")
    Observable<PurchaseModel> getMyPurchaseProduct(@Path("purchaseId") int purchaseId);
    
    /**
     * The feedback type is an int placed in the path.
     */
    @GET("Feedback/App/{type}")
    Observable<List<FeedbackModel>> getQuestions(@Path("type") int feedbackType);
    
    @POST("Answer/Create")
    Observable<ResponseBody> sendAnswer(@Body AnswerModel answer);

	//UPLOADS AND DOWNLOADS
    
	@Multipart
    @POST("Upload")
    Observable<List<UploadedFileModel>> uploadImage(@Part MultipartBody.Part file);
    
    /**
     * convert=true is fixed in the relative URL, so it is sent with every video upload. Each
     * upload method takes a single caller-built part and returns a list of UploadedFileModel.
     */
    @Multipart
    @POST("Upload/Video?convert=true")
    Observable<List<UploadedFileModel>> uploadVideo(@Part MultipartBody.Part file);
    
    @Multipart
    @POST("Upload/Sound")
    Observable<List<UploadedFileModel>> uploadAudio(@Part MultipartBody.Part file);
    
    @Multipart
    @POST("Upload/File")
    Observable<List<UploadedFileModel>> uploadFile(@Part MultipartBody.Part file);
    
    /**
     * Like getWebPage, this takes a full URL and returns the raw bytes as a ResponseBody for the
     * caller to read and close.
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
	
    //FEED
    
    @GET("v2/Feed/App/Pagination")
    Observable<PaginationResponse<FeedModel>> getFeedPaginationInfo(@Query("feedId") Integer lastCachedItemId);
    

    @GET("Feed/{id}/Likes")
    Observable<List<LikeModel>> getFeedLikes(@Path("id") int feedId);
    
    /**
     * The v2 feed create and edit calls return a model, while deletion returns a raw body.
     */
    @POST("v2/Feed/App")
    Observable<FeedModel> postFeed(@Body NewFeedModel body);

    @PUT("v2/Feed/Client")
    Observable<EditFeedModel> editFeed(@Body EditFeedModel body);
    
    @DELETE("v2/Feed/Client/{id}")
    Observable<ResponseBody> deleteFeed(@Path("id") int id);
    
    @POST("Feed/App/Like")
    Observable<ResponseBody> toggleFeedLike(@Body ToggleFeedLikeModel body);
    
    @POST("Feed/App/AddReport")
    Observable<ResponseBody> reportFeed(@Body ReportModel body);
    
    //HISTORY
    
    @GET("v2/Feed/Profile")
    Observable<PaginationResponse<FeedModel>> getMyFeedPaginationInfo(@Query("feedId") Integer lastCachedItemId,
            @Query("anotherProfileClientId") Integer anotherUserId);
    
    //CHAT
    
    @GET("v2/Chat/App/{conversationId}")
    Observable<PaginationResponse<ChatMessage>> getConversationMessages(@Path("conversationId") String conversationId,
            @Query("messageId") Integer maxId);
    
    /**
     * Returns the conversations as one unpaged list, unlike getSearchedModels.
     */
    @GET("Chat/App")
    Observable<List<ChatConversationModel>> getConversations();
    
    /**
     * Returns a single conversation rather than a list.
     */
    @GET("Chat/App/Support")
    Observable<ChatConversationModel> getConversationWithAdmin();
    
    @POST("Chat/App")
    Observable<ChatMessage> sendMessage(@Body ChatCreateMessage request);
    
    /**
     * Typing and seen notifications are PUTs whose replies come back as raw bodies.
     */
    @PUT("Chat/IsTyping")
    Observable<ResponseBody> sendIsTyping(@Body ConversationId request);
    
    @PUT("Chat/Seen")
    Observable<ResponseBody> sendSeen(@Body ChatSeenModel request);
    
    /**
     * Takes the message id as a query parameter and returns a ChatMessage rather than a raw body.
     */
    @DELETE("Chat/App")
    Observable<ChatMessage> deleteMessage(@Query("messageId") int messageId);

    @GET("Client/Profile/{id}")
    Observable<UserProfile> getUserProfile(@Path("id") int userId);
    
    /**
     * Retrofit URL-encodes keywords into the query string.
     */
    @GET("Client/App/Search")
    Observable<List<User>> searchUsers(@Query("keywords") String keywords);
    
    /**
     * count is a primitive int and is always sent; conversationId is a String cursor that is
     * dropped when null.
     */
    @GET("v2/Chat/App")
    Observable<PaginationResponse<ChatConversationModel>> getSearchedModels(@Query("search") String search,
            @Query("conversationId") String conversationId, @Query("count") int count);
    
    /**
     * Pages the same way as getSearchedModels but uses an Integer clientId cursor.
     */
    @GET("v2/Chat/App/Search")
    Observable<PaginationResponse<NewUserConversationModel>> getSearchedNewUser(@Query("search") String search,
            @Query("clientId") Integer clientId, @Query("count") int count);

    
    //STORE
    
    @GET("Store/Nearby")
    Observable<List<App>> getNearbyApps(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier,
            @Query("Longitude") double longitude, @Query("Latitude") double latitude);
    
    /**
     * getNearbyApps above takes longitude before latitude, and both are doubles, so swapped
     * arguments still compile.
     */
    @GET("Store/Search/Popular")
    Observable<List<App>> getPopularSearches(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier);
    
    /**
     * Adds the keywords query, which getPopularSearches does not send.
     */
    @GET("Store/Search")
    Observable<List<App>> getSearchesResult(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier,
            @Query("keywords") String searchKeyWords);
}
