/*
 * Declares, as abstract members only, what a subclass must provide to build the main screens. This
 * covers fragment factories for profile, events, about-us, account, chat, add-on and history
 * screens; layout and drawable resource ids; view holder factories for chat, event calendar and
 * history lists; and two methods that style a given Button. Nothing is implemented here, so every
 * call resolves to the subclass's override, and this class keeps no state. Resource getters return
 * plain Int ids, and most carry @LayoutRes or @DrawableRes so lint can check how callers use them.
 */
package com.ralvevex.app2449.model.template.abstracttemplate

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v7.widget.CardView
import android.view.ViewGroup
import android.widget.Button

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.about.aboutus.AboutUsType
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.fragment.account.editprofile.BaseEditProfileFragment
import com.ralvevex.app2449.fragment.account.forgotpassword.BaseForgotPasswordFragment
import com.ralvevex.app2449.fragment.account.login.BaseSignInFragment
import com.ralvevex.app2449.fragment.account.logindialog.BaseLoginDialogFragment
import com.ralvevex.app2449.fragment.account.signup.BaseSignUpFragment
import com.ralvevex.app2449.fragment.account.usernamephonesetter.BaseUserDataInputDialog
import com.ralvevex.app2449.fragment.account.websociallogin.WebSocialLoginFragment
import com.ralvevex.app2449.fragment.addon.BaseAddonFragment
import com.ralvevex.app2449.fragment.chat.history.BaseChatHistoryFragment
import com.ralvevex.app2449.fragment.chat.room.BaseChatRoomFragment
import com.ralvevex.app2449.fragment.chat.search.BaseChatSearchFragment
import com.ralvevex.app2449.fragment.events.calendar.BaseEventCalendarFragment
import com.ralvevex.app2449.fragment.events.details.BaseEventDetailsFragment
import com.ralvevex.app2449.fragment.events.list.BaseEventsFragment
import com.ralvevex.app2449.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment
import com.ralvevex.app2449.fragment.history.myappointmentlist.BaseMyAppointmentListFragment
import com.ralvevex.app2449.fragment.history.myfeedlist.BaseMyFeedListFragment
import com.ralvevex.app2449.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment
import com.ralvevex.app2449.fragment.history.mypurchaselist.BaseMyPurchaseListFragment
import com.ralvevex.app2449.fragment.history.mywishlist.BaseMyWishListFragment
import com.ralvevex.app2449.fragment.profile.myprofile.BaseMyProfileFragment
import com.ralvevex.app2449.fragment.profile.userprofile.BaseUserProfileFragment
import com.ralvevex.app2449.model.chat.ChatConversationData
import com.ralvevex.app2449.model.chat.search.ChatConversationModel
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.holder.chat.message.myfile.BaseMySingleFileMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mylocation.BaseMyLocationMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mymessage.BaseMyMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio.BaseMySingleAudioMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage.BaseMySingleImageMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysinglevideo.BaseMySingleVideoMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile.BaseSomebodySingleFileMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation.BaseSomebodyLocationMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio.BaseSomebodySingleAudioMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage.BaseSomebodySingleImageMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo.BaseSomebodySingleVideoMessageViewHolder
import com.ralvevex.app2449.recycler.holder.event.calendar.BaseEventCalendarItemViewHolder
import com.ralvevex.app2449.recycler.holder.history.appointment.BaseMyAppointmentListViewHolder
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct.BaseMyPurchaseInfoProductViewHolder
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist.BaseMyPurchaseListViewHolder
import com.ralvevex.app2449.recycler.holder.history.wish.BaseMyWishListViewHolder

import java.util.Calendar

/**
 * Has no fields or constructor parameters. A non-abstract subclass fails to compile until it
 * overrides every abstract member.
 */
abstract class AbstractMainTemplate {
    @LayoutRes abstract fun getAppDataLayoutId(): Int
    /**
     * The default of 0 belongs to this declaration. Kotlin forbids an override from restating it,
     * so a call on any subclass that omits focusTab passes 0.
     */
    abstract fun createMyProfileFragment(focusTab: Int = 0): BaseMyProfileFragment
    abstract fun createEventCalendarFragment(): BaseEventCalendarFragment
    @LayoutRes abstract fun getScheduleLayoutId(): Int
    /**
     * eventId is a Long while the other id parameters are Int. Kotlin does not widen Int to Long
     * implicitly, so an Int-typed id needs toLong() here.
     */
    abstract fun createEventDetailsFragment(eventId: Long): BaseEventDetailsFragment
    abstract fun createEventsFragment(): BaseEventsFragment
    /**
     * Three overloads build the same fragment type. They differ by whether an appId and a
     * notificationMessage are passed, and all take an AboutUsType.
     */
    abstract fun createAboutUsFragment(appId: Int, aboutUsType: AboutUsType): BaseAboutUsFragment
    abstract fun createAboutUsFragment(appId: Int, notificationMessage: String, aboutUsType: AboutUsType): BaseAboutUsFragment
    /**
     * This is the only overload without an appId, so which app it shows is left to the override.
     */
    abstract fun createAboutUsFragment(aboutUsType: AboutUsType): BaseAboutUsFragment
    /**
     * Returns Unit and acts on the view passed in. userPhoto is nullable, so an override must cope
     * with a null card.
     */
    abstract fun setUserPhotoVisibility(isMineMsg: Boolean, userPhoto: CardView?)
    /**
     * This factory and the next two take the same OnLoginCompletedListener type, so one listener
     * object can be passed to any of them. The forgot-password factory takes none.
     */
    abstract fun getWebSocialLoginFragment(onLoginCompletedListener: OnLoginCompletedListener): WebSocialLoginFragment
    abstract fun getSignUpFragment(onLoginCompletedListener: OnLoginCompletedListener): BaseSignUpFragment
    abstract fun getSignInFragment(onLoginCompletedListener: OnLoginCompletedListener): BaseSignInFragment
    abstract fun getForgotPasswordFragment(): BaseForgotPasswordFragment
    abstract fun createEditProfileFragment(): BaseEditProfileFragment
    abstract fun createUserNamePhonePopup(): BaseUserDataInputDialog
    abstract fun createLoginPopupFragment(): BaseLoginDialogFragment
    abstract fun createChatRoomFragment(conversationData: ChatConversationData): BaseChatRoomFragment
    @LayoutRes abstract fun getChatRoomSomebodyMessageLayoutId(): Int
    /**
     * Mine and Other each have top, middle, bottom and single variants, so a subclass supplies
     * eight background drawables. Which one a message gets is chosen by the caller, not here.
     */
    @DrawableRes abstract fun getChatRoomMineTopBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomMineMiddleBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomMineBottomBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomMineSingleBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomOtherTopBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomOtherMiddleBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomOtherBottomBgDrawable(): Int
    @DrawableRes abstract fun getChatRoomOtherSingleBgDrawable(): Int
    /**
     * Unlike the resource getters around it, this takes a Context and returns a Float. The Context
     * gives an override access to resources and display metrics when producing the value.
     */
    abstract fun getChatRoomImgCornerRadiusDp(context: Context): Float
    @DrawableRes abstract fun getChatRoomMessageEditTextBackground(): Int
    @DrawableRes abstract fun getChatRoomMicroIcon(): Int
    @DrawableRes abstract fun getChatRoomAttachmentIcon(): Int
    abstract fun createAddonFragment(itemId: Int): BaseAddonFragment
    abstract fun createMyAppointmentListFragment(): BaseMyAppointmentListFragment
    abstract fun createMyAppointmentInfoFragment(appointmentId: Int): BaseMyAppointmentInfoFragment
    abstract fun createMyPurchaseListFragment(): BaseMyPurchaseListFragment
    abstract fun createMyPurchaseInfoFragment(purchaseId: Int): BaseMyPurchaseInfoFragment
    abstract fun createMyWishListFragment(): BaseMyWishListFragment
    abstract fun createMyFeedListFragment(): BaseMyFeedListFragment
    abstract fun createChatHistoryFragment(): BaseChatHistoryFragment
    abstract fun createChatSearchFragment(conversations: List<ChatConversationModel>): BaseChatSearchFragment
    /**
     * The caller supplies currentTime, so holders built with the same Calendar instance share one
     * reference time. Calendar is mutable, so later changes to that instance are visible to any
     * holder that keeps it.
     */
    abstract fun createMyAppointmentListAdapterViewHolder(parent: ViewGroup, currentTime: Calendar, menuController: MenuController):
            BaseMyAppointmentListViewHolder
    abstract fun getChatSearchDelimiterLayoutId(): Int
    abstract fun getChatSearchUserItemLayoutId(): Int
    abstract fun getChatSearchConversationItemLayoutId(): Int

    /**
     * The history holder factories take (parent, menuController), while the chat holder factories
     * below take (menuController, parent). The types differ, so swapped arguments fail to compile.
     */
    abstract fun createPurchaseListAdapterViewHolder(parent: ViewGroup, menuController: MenuController): BaseMyPurchaseListViewHolder
    @LayoutRes abstract fun getPurchaseInfoProductIngredientLayoutId(): Int
    abstract fun createMyPurchaseInfoProductAdapterViewHolder(parent: ViewGroup, menuController: MenuController):
            BaseMyPurchaseInfoProductViewHolder
    @LayoutRes
    abstract fun getConversationItemLayoutId(): Int
    @DrawableRes
    abstract fun getPlaceholderImage(): Int
    abstract fun getChatRoomSomebodyVideoViewHolder(menuController: MenuController, parent: ViewGroup):
            BaseSomebodySingleVideoMessageViewHolder
    /**
     * Each My chat holder factory takes a MessagesActionCallback that the matching Somebody
     * factory lacks, so only the My variants receive that callback from here.
     */
    abstract fun getChatRoomMyVideoViewHolder(menuController: MenuController, parent: ViewGroup,
                                     onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BaseMySingleVideoMessageViewHolder
    abstract fun getChatRoomSomebodyLocationViewHolder(menuController: MenuController, parent: ViewGroup):
            BaseSomebodyLocationMessageViewHolder
    abstract fun getChatRoomMyLocationViewHolder(menuController: MenuController, parent: ViewGroup,
                                        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BaseMyLocationMessageViewHolder
    abstract fun getChatRoomSomebodySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup):
            BaseSomebodySingleAudioMessageViewHolder
    abstract fun getChatRoomMySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup,
                                           onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BaseMySingleAudioMessageViewHolder
    /**
     * Returns a plain Int with no resource annotation, so this declaration does not fix whether it
     * is a color value or a resource id.
     */
    abstract fun getChatRoomSomebodyMessageBackgroundColor(menuController: MenuController): Int
    abstract fun getChatRoomSomebodySingleFileViewHolder(menuController: MenuController, parent: ViewGroup): BaseSomebodySingleFileMessageViewHolder
    abstract fun getChatRoomMySingleFileViewHolder(menuController: MenuController, parent: ViewGroup,
                                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BaseMySingleFileMessageViewHolder
    abstract fun getChatRoomSomebodySingleImageViewHolder(menuController: MenuController, parent: ViewGroup): BaseSomebodySingleImageMessageViewHolder
    abstract fun getChatRoomMySingleImageViewHolder(menuController: MenuController, parent: ViewGroup,
                                     onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BaseMySingleImageMessageViewHolder
    abstract fun getChatRoomMyMessageViewHolder(menuController: MenuController, parent: ViewGroup,
                                     onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BaseMyMessageViewHolder
    /**
     * initButton and initStrokeButton return Unit and act on the Button passed in. Each also
     * receives the MenuController.
     */
    abstract fun initButton(button: Button, menuController: MenuController)
    abstract fun createCalendarRecyclerViewHolder(menuController: MenuController, parent: ViewGroup): BaseEventCalendarItemViewHolder
    /**
     * categoryType is a raw Int and the result is unannotated, so this declaration neither bounds
     * which category values are accepted nor says what kind of id comes back.
     */
    abstract fun getTabIcon(categoryType: Int): Int
    @LayoutRes abstract fun getTabLayoutId(): Int
    @LayoutRes abstract fun getChatRoomDateLayoutId(): Int
    @LayoutRes abstract fun getMyAppointmentInfoServiceItemLayoutId(): Int
    @LayoutRes abstract fun getMyAppointmentInfoStaffItemLayoutId(): Int
    abstract fun createUserProfileFragment(userId: Int): BaseUserProfileFragment
    abstract fun createMyWishListAdapterViewHolder(parent: ViewGroup, menuController: MenuController): BaseMyWishListViewHolder
    /**
     * Has the same shape as initButton, and the look each one produces is up to the override.
     */
    abstract fun initStrokeButton(button: Button, menuController: MenuController)
}
