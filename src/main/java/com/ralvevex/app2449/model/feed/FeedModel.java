/*
 * Represents one feed post as filled by Gson from the JSON keys in the annotations, and as a
 * java.io.Serializable object. Beyond plain accessors, its main job is type(). That method turns
 * the remote feedViewType code, the logged-in-only flag, the product files and the attachment list
 * into one of the local TYPE_ constants. A group of helpers reads the first attachment or the
 * owner and supplies null or a fallback when either is absent. The setters change this instance in
 * place, so callers can patch a loaded post, such as its like state and counts.
 */
package com.ralvevex.app2449.model.feed;

import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.OpenGraph;
import com.ralvevex.app2449.model.Owner;
import com.ralvevex.app2449.model.account.TaggedUser;
import com.ralvevex.app2449.model.event.Event;
import com.ralvevex.app2449.model.file.MediaSize;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.model.shop.coupon.CouponFeed;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedModel implements Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes previously serialized instances
     * fail to deserialize. Serialization also succeeds only if every non-null object the fields
     * reference is itself serializable.
     */
    private static final long serialVersionUID = 34272775528108977L;
    /**
     * Local view types returned by type(). Their values do not match the numbers in
     * RemoteFeedViewType, so a remote code must pass through type() before it is compared with
     * them.
     */
    public static final int TYPE_TEXT_ONLY = 0;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_MULTIPLE = 3;
    public static final int TYPE_PRODUCT_IMAGE = 4;
    public static final int TYPE_PRODUCT_VIDEO = 5;
    /**
     * Returned ahead of every other type when the post is limited to logged-in users and the
     * caller is not authorized.
     */
    public static final int TYPE_POST_UNAVAILABLE = 6;
    public static final int TYPE_YOUTUBE = 7;
    public static final int TYPE_BOOKING = 8;
    public static final int TYPE_EVENT = 9;
    public static final int TYPE_COUPON = 10;

    /**
     * Codes found in feedViewType. COMMON (0) has no branch of its own in type(), so such posts
     * are typed by their attachments. The other codes map to differently numbered local types; for
     * example, remote EVENT (1) becomes TYPE_EVENT (9).
     */
    private static class RemoteFeedViewType {

        static final int COMMON = 0;
        static final int EVENT = 1;
        static final int PRODUCT = 2;
        static final int BOOKING = 3;
        static final int COUPON = 4;
    }

    @SerializedName("feedViewType")
    private int feedViewType;
    @SerializedName("createdOn")
    private long createdOn;
    /**
     * Checked first in type(): when true, the post is reported as unavailable to callers that are
     * not authorized.
     */
    @SerializedName("isOnlyForLoggedUsers")
    private boolean isOnlyForLoggedUsers;
    /**
     * A boolean here, while EditFeedModel carries the same key as a String.
     */
    @SerializedName("isWithTitle")
    private boolean isWithTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("visibilityType")
    private int visibilityType;
    @SerializedName("pinnedDateTime")
    private long pinnedDateTime;
    @SerializedName("imageName")
    private String imageName;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("url")
    private String url;
    @SerializedName("description")
    private String description;
    @SerializedName("location")
    private Location location;

    @SerializedName("id")
    private int mId;
    /**
     * Raw owner type code; isClient() treats 1 as a client.
     */
    @SerializedName("ownerType")
    private int mOwnerType;
    @SerializedName("isFixed")
    private boolean mIsFixed;
    @SerializedName("owner")
    private Owner mFeedOwner;
    @SerializedName("isLiked")
    private boolean mIsLiked;
    @SerializedName("amountOfLikes")
    private int mLikesCount;
    @SerializedName("amountOfComments")
    private int mCommentsCount;
    @SerializedName("amountOfReports")
    private int amountOfReports;
    @SerializedName("openGraph")
    private OpenGraph openGraph;
    /**
     * Drives the attachment branches of type() and every first...() helper. Gson leaves it null
     * when the JSON omits the key.
     */
    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;
    /**
     * Read by type() only when feedViewType is PRODUCT; its first file decides between the image
     * and video types.
     */
    @SerializedName("product")
    private ProductModel productModel;
    @SerializedName("event")
    private Event eventModel;
    @SerializedName("booking")
    private NewsPostBooking booking;
    @SerializedName("coupon")
    private CouponFeed couponFeed;
    @SerializedName("taggedUsers")
    private List<TaggedUser> taggedUsers;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * Checks, in order, the login gate, then the coupon, booking, event and product codes, then
     * the attachment list, and the first match wins. A coupon post that has attachments is
     * therefore still TYPE_COUPON. Example: feedViewType 0 with two attachments gives
     * TYPE_MULTIPLE (3), with one attachment of type 6 gives TYPE_YOUTUBE (7), and with no
     * attachments gives TYPE_TEXT_ONLY (0).
     */
    public int type(boolean isUserAuthorized) {
        if (isOnlyForLoggedUsers && !isUserAuthorized){
            return TYPE_POST_UNAVAILABLE;
        }
        if (feedViewType == RemoteFeedViewType.COUPON) {
            return TYPE_COUPON;
        }
        if (feedViewType == RemoteFeedViewType.BOOKING) {
            return TYPE_BOOKING;
        }
        if (feedViewType == RemoteFeedViewType.EVENT) {
            return TYPE_EVENT;
        }
        if (feedViewType == RemoteFeedViewType.PRODUCT) {
            // A product with no files falls back to the image type instead of reaching get(0).
            if (Utils.isEmpty(productModel.getFiles())) {
                return TYPE_PRODUCT_IMAGE;
            }

            // product file type 1 is a video
            int fileType = productModel.getFiles().get(0).type();
            // Only the first product file counts; for example, files of types 1 then 0 give
            // TYPE_PRODUCT_VIDEO (5).
            if (fileType == 1) {
                return TYPE_PRODUCT_VIDEO;
            }
            return TYPE_PRODUCT_IMAGE;
        }
        if (!Utils.isEmpty(mAttachments)) {
            // Exactly one attachment picks a type from its own type code; two or more give
            // TYPE_MULTIPLE whatever their types.
            if (mAttachments.size() == 1) {
                // attachment type 1 is a video, 6 is a YouTube link
                int type = mAttachments.get(0).getType();
                switch (type) {
                    case 1: return TYPE_VIDEO;
                    case 6: return TYPE_YOUTUBE;
                    // Any attachment type other than 1 and 6, including unknown codes, is shown as
                    // an image.
                    default: return TYPE_IMAGE;
                }
            } else {
                return TYPE_MULTIPLE;
            }
        } else {
            return TYPE_TEXT_ONLY;
        }
    }

    /**
     * Repeats the one-attachment, type 1 test from type() but ignores feedViewType and the login
     * gate. A product or coupon post with a single video attachment therefore also returns true.
     */
    public boolean isSingleVideo() {
        return !Utils.isEmpty(mAttachments) && mAttachments.size() == 1 && mAttachments.get(0).getType() == 1;
    }

    /**
     * Returns null instead of reaching get(0) when Utils.isEmpty reports no attachments, and the
     * three helpers below use the same guard.
     */
    public ServerAttachment firstAttachment() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0);
    }

    public String firstThumbnail() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0).getThumbnail();
    }

    public String firstFileName() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0).getFileName();
    }

    public MediaSize firstMediaSize() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0).getMediaSize();
    }

    public CouponFeed getCouponFeed() {
        return couponFeed;
    }

    public void setCouponFeed(CouponFeed couponFeed) {
        this.couponFeed = couponFeed;
    }

    public void setOwnerType(int ownerType){
        mOwnerType = ownerType;
    }

    public int ownerType(){
        return mOwnerType;
    }

    // owner type 1 is a client
    public boolean isClient(){
        return mOwnerType == 1;
    }

    public void setIsFixed(boolean isFixed) {
        mIsFixed = isFixed;
    }

    public boolean isFixed() {
        return mIsFixed;
    }

    public void setFeedOwner(Owner owner) {
        mFeedOwner = owner;
    }

    public Owner owner() {
        return mFeedOwner;
    }

    /**
     * Boxed so it can return null when the post has no owner.
     */
    public Integer userId(){
        return mFeedOwner == null ? null : mFeedOwner.id();
    }

    public String userName() {
        // Falls back to the literal "Unknown" when there is no owner or the owner's name is empty,
        // so callers get a displayable string. userImageName below returns null in the same cases
        // instead.
        return mFeedOwner == null || Utils.isEmpty(mFeedOwner.userName()) ? "Unknown" : mFeedOwner.userName();
    }

    public String userImageName() {
        return mFeedOwner == null || Utils.isEmpty(mFeedOwner.imageName()) ? null : mFeedOwner.imageName();
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean liked) {
        mIsLiked = liked;
    }

    public int likesCount() {
        return mLikesCount;
    }

    public void setLikesCount(int likesCount) {
        mLikesCount = likesCount;
    }

    /**
     * commentsCount and getCommentsCount read the same field.
     */
    public int commentsCount() {
        return mCommentsCount;
    }

    public int getCommentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        mCommentsCount = commentsCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show in this post;
     * getAttachments below returns the same list.
     */
    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public List<ServerAttachment> getAttachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public boolean isOnlyForLoggedUsers() {
        return isOnlyForLoggedUsers;
    }

    public void setOnlyForLoggedUsers(boolean onlyForLoggedUsers) {
        isOnlyForLoggedUsers = onlyForLoggedUsers;
    }

    public boolean isWithTitle() {
        return isWithTitle;
    }

    public void setWithTitle(boolean withTitle) {
        isWithTitle = withTitle;
    }

    public int getVisibilityType() {
        return visibilityType;
    }

    public void setVisibilityType(int visibilityType) {
        this.visibilityType = visibilityType;
    }

    public long getPinnedDateTime() {
        return pinnedDateTime;
    }

    public void setPinnedDateTime(long pinnedDateTime) {
        this.pinnedDateTime = pinnedDateTime;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public OpenGraph getOpenGraph() {
        return openGraph;
    }

    public void setOpenGraph(OpenGraph openGraph) {
        this.openGraph = openGraph;
    }

    public int getFeedViewType() {
        return feedViewType;
    }

    public void setFeedViewType(int feedViewType) {
        this.feedViewType = feedViewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmountOfReports() {
        return amountOfReports;
    }

    public void setAmountOfReports(int amountOfReports) {
        this.amountOfReports = amountOfReports;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public Event getEventModel() {
        return eventModel;
    }

    public void setEventModel(Event eventModel) {
        this.eventModel = eventModel;
    }

    public List<TaggedUser> getTaggedUsers() {
        return taggedUsers;
    }

    public void setTaggedUsers(List<TaggedUser> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public NewsPostBooking getBooking() {
        return booking;
    }

    public void setBooking(NewsPostBooking booking) {
        this.booking = booking;
    }

    @Override
    public String toString() {
        // Includes every field, with nested objects printed by their own toString.
        return "FeedModel{" + "feedViewType=" + feedViewType +
                ", createdOn=" + createdOn +
                ", isOnlyForLoggedUsers=" + isOnlyForLoggedUsers +
                ", isWithTitle=" + isWithTitle +
                ", title='" + title + '\'' +
                ", visibilityType=" + visibilityType +
                ", pinnedDateTime=" + pinnedDateTime +
                ", imageName='" + imageName + '\'' +
                ", videoName='" + videoName + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", location=" + location +
                ", mId=" + mId +
                ", mOwnerType=" + mOwnerType +
                ", mIsFixed=" + mIsFixed +
                ", mFeedOwner=" + mFeedOwner +
                ", mIsLiked=" + mIsLiked +
                ", mLikesCount=" + mLikesCount +
                ", mCommentsCount=" + mCommentsCount +
                ", amountOfReports=" + amountOfReports +
                ", openGraph=" + openGraph +
                ", attachments=" + mAttachments +
                ", productModel=" + productModel +
                ", eventModel=" + eventModel +
                ", booking=" + booking +
                ", couponFeed=" + couponFeed +
                ", taggedUsers=" + taggedUsers +
                '}';
    }
}
