/*
 * Supplies one visual style, Substance, to code that works through AbstractMainTemplate. Simple
 * getters return layout, drawable and dimension resource ids, and factory methods build the
 * Substance fragments, dialogs and RecyclerView view holders. Callers that hold only the abstract
 * template get this style's version of a resource or screen without naming any Substance class.
 * Each view holder factory inflates a Substance layout from the parent ViewGroup and hands it to
 * the holder's constructor, together with the shared MenuController and, for the user's own chat
 * messages, the click callback. The class keeps no state of its own, so its methods can be called
 * in any order.
 */
package com.ralvevex.app2449.model.template.substance

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.about.aboutus.AboutUsType
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment
import com.ralvevex.app2449.fragment.about.aboutus.SubstanceAboutUsFragment
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.fragment.account.editprofile.SubstanceEditProfileFragment
import com.ralvevex.app2449.fragment.account.forgotpassword.SubstanceForgotPasswordFragment
import com.ralvevex.app2449.fragment.account.login.SubstanceSignInFragment
import com.ralvevex.app2449.fragment.account.logindialog.SubstanceLoginDialogFragment
import com.ralvevex.app2449.fragment.account.signup.SubstanceSignUpFragment
import com.ralvevex.app2449.fragment.account.usernamephonesetter.SubstanceUserDataInputDialog
import com.ralvevex.app2449.fragment.account.websociallogin.WebSocialLoginFragment
import com.ralvevex.app2449.fragment.addon.SubstanceAddonFragment
import com.ralvevex.app2449.fragment.chat.history.SubstanceChatHistoryFragment
import com.ralvevex.app2449.fragment.chat.room.SubstanceChatRoomFragment
import com.ralvevex.app2449.fragment.chat.search.SubstanceChatSearchFragment
import com.ralvevex.app2449.fragment.events.calendar.SubstanceEventCalendarFragment
import com.ralvevex.app2449.fragment.events.details.SubstanceEventDetailsFragment
import com.ralvevex.app2449.fragment.events.list.SubstanceEventsFragment
import com.ralvevex.app2449.fragment.history.myappointmentinfo.SubstanceMyAppointmentInfoFragment
import com.ralvevex.app2449.fragment.history.myappointmentlist.SubstanceMyAppointmentListFragment
import com.ralvevex.app2449.fragment.history.myfeedlist.SubstanceMyFeedListFragment
import com.ralvevex.app2449.fragment.history.mypurchaseinfo.SubstanceMyPurchaseInfoFragment
import com.ralvevex.app2449.fragment.history.mypurchaselist.SubstanceMyPurchaseListFragment
import com.ralvevex.app2449.fragment.history.mywishlist.SubstanceMyWishListFragment
import com.ralvevex.app2449.fragment.profile.myprofile.SubstanceMyProfileFragment
import com.ralvevex.app2449.fragment.profile.userprofile.SubstanceUserProfileFragment
import com.ralvevex.app2449.model.chat.ChatConversationData
import com.ralvevex.app2449.model.chat.search.ChatConversationModel
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMainTemplate
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.holder.chat.message.myfile.SubstanceMySingleFileMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mylocation.SubstanceMyLocationMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mymessage.SubstanceMyMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio.SubstanceMySingleAudioMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage.SubstanceMySingleImageMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysinglevideo.SubstanceMySingleVideoMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile.SubstanceSomebodySingleFileMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation.SubstanceSomebodyLocationMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio.SubstanceSomebodySingleAudioMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage.SubstanceSomebodySingleImageMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo.SubstanceSomebodySingleVideoMessageViewHolder
import com.ralvevex.app2449.recycler.holder.event.calendar.SubstanceEventCalendarItemViewHolder
import com.ralvevex.app2449.recycler.holder.history.appointment.SubstanceMyAppointmentListViewHolder
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct.SubstanceMyPurchaseInfoProductViewHolder
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist.SubstanceMyPurchaseListViewHolder
import com.ralvevex.app2449.recycler.holder.history.wish.SubstanceMyWishListViewHolder
import com.ralvevex.app2449.util.extension.android.inflate
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.util.stylefactory.substanceButtonStrokeBg

import java.util.Calendar

/**
 * Every override either returns a constant resource id or forwards its arguments unchanged to a
 * Substance constructor or newInstance. Beyond those arguments, the only runtime inputs read are
 * the MenuController brand colour and gradient, a button's resources and context, and a passed
 * Context's resources.
 */
class SubstanceMainTemplate : AbstractMainTemplate() {

    /**
     * The name of this row layout says about data, but the about-us screens built below choose
     * their own layouts.
     */
    override fun getAppDataLayoutId(): Int = R.layout.item_substance_about_data

    override fun getChatRoomAttachmentIcon(): Int = R.drawable.ic_attachment_subsance

    override fun getChatRoomDateLayoutId(): Int = R.layout.item_chat_date_substance

    override fun getChatRoomMessageEditTextBackground(): Int = R.drawable.background_profile_edit_edittext_substance

    override fun getChatRoomMicroIcon(): Int = R.drawable.ic_microphone_substance

    /**
     * All four positions of the user's own bubble (bottom, middle, single, top) resolve to one
     * drawable, so consecutive own messages look the same wherever they fall in a run. To give a
     * position its own shape, change only its getter.
     */
    override fun getChatRoomMineBottomBgDrawable(): Int = R.drawable.chat_mine_msg_bg_substance

    override fun getChatRoomMineMiddleBgDrawable(): Int = R.drawable.chat_mine_msg_bg_substance

    override fun getChatRoomMineSingleBgDrawable(): Int = R.drawable.chat_mine_msg_bg_substance

    override fun getChatRoomMineTopBgDrawable(): Int = R.drawable.chat_mine_msg_bg_substance

    /**
     * The other side follows the same rule: all four positions of another user's bubble share
     * chat_other_msg_bg_substance.
     */
    override fun getChatRoomOtherBottomBgDrawable(): Int = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomOtherMiddleBgDrawable(): Int = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomOtherSingleBgDrawable(): Int = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomOtherTopBgDrawable(): Int = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomSomebodyMessageLayoutId(): Int = R.layout.item_somebody_message_substance

    /**
     * Returns the same layout as getConversationItemLayoutId below, so conversation rows in search
     * results and in the conversation list look alike here; changing either id separates them.
     */
    override fun getChatSearchConversationItemLayoutId(): Int = R.layout.item_substance_search_conversation

    override fun getChatSearchDelimiterLayoutId(): Int = R.layout.item_chat_search_delimeter_substance

    override fun getChatSearchUserItemLayoutId(): Int = R.layout.item_search_user_substance

    override fun getConversationItemLayoutId(): Int = R.layout.item_substance_search_conversation

    override fun getMyAppointmentInfoServiceItemLayoutId(): Int = R.layout.item_my_appointment_info_service_substance

    override fun getMyAppointmentInfoStaffItemLayoutId(): Int = R.layout.item_my_appointment_info_staff_substance

    override fun getPlaceholderImage(): Int = R.drawable.ic_substance_placeholder

    override fun getPurchaseInfoProductIngredientLayoutId(): Int = R.layout.item_purchase_info_ingredient_substance

    override fun getScheduleLayoutId(): Int = R.layout.item_substance_schedule

    /**
     * Returns -1 for every categoryType, so this style gives no category a tab icon. The value is
     * not a valid resource id, only a marker.
     */
    override fun getTabIcon(categoryType: Int): Int = -1

    override fun getTabLayoutId(): Int = R.layout.item_my_tab_category_substance

    /**
     * The listener goes to the new fragment unchanged, which lets the fragment report a finished
     * login; sign-up below does the same, while forgot-password takes no listener.
     */
    override fun getSignInFragment(onLoginCompletedListener: OnLoginCompletedListener): SubstanceSignInFragment {
        return SubstanceSignInFragment.newInstance(onLoginCompletedListener)
    }

    override fun getSignUpFragment(onLoginCompletedListener: OnLoginCompletedListener): SubstanceSignUpFragment {
        return SubstanceSignUpFragment.newInstance(onLoginCompletedListener)
    }

    override fun getForgotPasswordFragment(): SubstanceForgotPasswordFragment {
        return SubstanceForgotPasswordFragment.newInstance()
    }

    /**
     * The !! turns a null from newInstance into a NullPointerException at this call, which keeps
     * the non-null return type true. The login popup, edit-profile, chat-search and chat-room
     * factories below use the same pattern.
     */
    override fun getWebSocialLoginFragment(onLoginCompletedListener: OnLoginCompletedListener): WebSocialLoginFragment =
        WebSocialLoginFragment.newInstance(onLoginCompletedListener)!!

    override fun createLoginPopupFragment(): SubstanceLoginDialogFragment = SubstanceLoginDialogFragment.newInstance()!!

    /**
     * Replaces only the background with a fill built from the brand gradient; the text colour
     * stays as the button had it, unlike initStrokeButton. The gradient is read from the
     * MenuController on each call, so a brand change reaches every button styled after it.
     */
    override fun initButton(button: Button, menuController: MenuController) {
        button.background = substanceButtonBg(button.resources, menuController.getBrandGradient())
    }

    /**
     * This is the outline variant. The stroke background comes from the same brand gradient, and
     * because an outline leaves the fill behind the text visible, the text colour is also set.
     * That colour is resolved through the button's context.
     */
    override fun initStrokeButton(button: Button, menuController: MenuController) {
        button.background = substanceButtonStrokeBg(button.resources, menuController.getBrandGradient())
        button.setTextColor(ContextCompat.getColor(button.context, R.color.text_primary_substance))
    }

    /**
     * itemId is forwarded unchanged; this factory does no range or existence check.
     */
    override fun createAddonFragment(itemId: Int): SubstanceAddonFragment = SubstanceAddonFragment.newInstance(itemId)

    override fun createEventsFragment(): SubstanceEventsFragment = SubstanceEventsFragment.newInstance()

    /**
     * Events are identified by a Long, while purchases, appointments and users below take Int ids.
     */
    override fun createEventDetailsFragment(eventId: Long): SubstanceEventDetailsFragment {
        return SubstanceEventDetailsFragment.newInstance(eventId)
    }

    override fun createEventCalendarFragment(): SubstanceEventCalendarFragment = SubstanceEventCalendarFragment.newInstance()

    /**
     * The parameter order is menuController, then parent, the reverse of the purchase,
     * purchase-info, appointment and wish-list holder factories further down, so calls must follow
     * each signature.
     */
    override fun createCalendarRecyclerViewHolder(menuController: MenuController,
                                                  parent: ViewGroup): SubstanceEventCalendarItemViewHolder {
        // The layout is inflated through the project's inflate extension on the parent, and the
        // holder receives the resulting view as its item view.
        return SubstanceEventCalendarItemViewHolder(parent.inflate(R.layout.item_event_calendar_substance), menuController)
    }

    override fun createEditProfileFragment(): SubstanceEditProfileFragment = SubstanceEditProfileFragment.newInstance()!!

    override fun createChatHistoryFragment(): SubstanceChatHistoryFragment {
        return SubstanceChatHistoryFragment.newInstance()
    }

    /**
     * The already loaded conversation models go straight to the new fragment, so search starts
     * from the caller's list without a fresh load in this factory.
     */
    override fun createChatSearchFragment(conversations: List<ChatConversationModel>): SubstanceChatSearchFragment {
        return SubstanceChatSearchFragment.newInstance(conversations)!!
    }

    /**
     * The conversation data passes through as given. As with chat search, a null from newInstance
     * raises an exception here instead of reaching the caller.
     */
    override fun createChatRoomFragment(conversationData: ChatConversationData): SubstanceChatRoomFragment {
        return SubstanceChatRoomFragment.newInstance(conversationData)!!
    }

    /**
     * Returns a colour value, not a resource id like the getters above. The brand colour is read
     * on each call, so other users' bubbles follow the current brand.
     */
    override fun getChatRoomSomebodyMessageBackgroundColor(menuController: MenuController): Int =
            menuController.getBrandColor()

    /**
     * Resources.getDimension returns the dimension already converted to pixels for the current
     * display, as a Float, so the returned value is in pixels.
     */
    override fun getChatRoomImgCornerRadiusDp(context: Context): Float =
            context.resources.getDimension(R.dimen.chat_room_message_corner_radius_substance)

    /**
     * Holders for the user's own messages receive the onMessageItemClicked callback, while each
     * matching somebody holder gets only the MenuController. In this template, then, only own
     * messages are wired to the message action callback.
     */
    override fun getChatRoomMyMessageViewHolder(menuController: MenuController, parent: ViewGroup,
                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): SubstanceMyMessageViewHolder =
            SubstanceMyMessageViewHolder(parent.inflate(R.layout.item_my_message_substance), menuController,
                    onMessageItemClicked)

    override fun getChatRoomMySingleImageViewHolder(menuController: MenuController, parent: ViewGroup,
                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): SubstanceMySingleImageMessageViewHolder =
            SubstanceMySingleImageMessageViewHolder(parent.inflate(R.layout.item_my_single_image_message_substance),
                    menuController, onMessageItemClicked)

    /**
     * isMineMsg is ignored, so the photo is shown beside both own and others' messages; when
     * userPhoto is null the safe call does nothing.
     */
    override fun setUserPhotoVisibility(isMineMsg: Boolean, userPhoto: CardView?) {
        userPhoto?.visibility = View.VISIBLE
    }

    /**
     * This holder takes no click callback, which matches every other somebody factory here.
     */
    override fun getChatRoomSomebodySingleImageViewHolder(menuController: MenuController,
            parent: ViewGroup): SubstanceSomebodySingleImageMessageViewHolder =
            SubstanceSomebodySingleImageMessageViewHolder(parent.inflate(R.layout.item_somebody_single_image_message_substance),
                    menuController)

    /**
     * Audio, location, video and file messages repeat the image pattern: one Substance layout for
     * each side, with the callback passed only to the own-message holder.
     */
    override fun getChatRoomMySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup,
                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): SubstanceMySingleAudioMessageViewHolder =
            SubstanceMySingleAudioMessageViewHolder(parent.inflate(R.layout.item_my_single_audio_message_substance),
                    menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleAudioViewHolder(menuController: MenuController,
            parent: ViewGroup): SubstanceSomebodySingleAudioMessageViewHolder =
            SubstanceSomebodySingleAudioMessageViewHolder(parent.inflate(R.layout.item_somebody_single_audio_message_substance),
                    menuController)

    /**
     * Location messages have their own Substance layout pair, one layout for the user's own
     * message and one for another user's.
     */
    override fun getChatRoomMyLocationViewHolder(menuController: MenuController, parent: ViewGroup,
                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): SubstanceMyLocationMessageViewHolder =
            SubstanceMyLocationMessageViewHolder(parent.inflate(R.layout.item_my_location_message_substance),
                    menuController, onMessageItemClicked)

    override fun getChatRoomSomebodyLocationViewHolder(menuController: MenuController,
            parent: ViewGroup): SubstanceSomebodyLocationMessageViewHolder =
            SubstanceSomebodyLocationMessageViewHolder(parent.inflate(R.layout.item_somebody_location_message_substance),
                    menuController)

    /**
     * Video holders follow the same split: the own-message holder gets the callback and the
     * somebody holder does not.
     */
    override fun getChatRoomMyVideoViewHolder(menuController: MenuController, parent: ViewGroup,
                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): SubstanceMySingleVideoMessageViewHolder =
            SubstanceMySingleVideoMessageViewHolder(parent.inflate(R.layout.item_my_single_video_message_substance),
                    menuController, onMessageItemClicked)

    override fun getChatRoomSomebodyVideoViewHolder(menuController: MenuController,
            parent: ViewGroup): SubstanceSomebodySingleVideoMessageViewHolder =
            SubstanceSomebodySingleVideoMessageViewHolder(parent.inflate(R.layout.item_somebody_single_video_message_substance),
                    menuController)

    /**
     * File messages end the media set, again pairing a my and a somebody layout with holders built
     * the same way.
     */
    override fun getChatRoomMySingleFileViewHolder(menuController: MenuController, parent: ViewGroup,
                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): SubstanceMySingleFileMessageViewHolder =
            SubstanceMySingleFileMessageViewHolder(parent.inflate(R.layout.item_my_single_file_message_substance),
                    menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleFileViewHolder(menuController: MenuController,
            parent: ViewGroup): SubstanceSomebodySingleFileMessageViewHolder =
            SubstanceSomebodySingleFileMessageViewHolder(parent.inflate(R.layout.item_somebody_single_file_message_substance),
                    menuController)

    /**
     * Three overloads build the same fragment class. This one passes only the type and leaves
     * appId and notification message to newInstance's own handling.
     */
    override fun createAboutUsFragment(aboutUsType: AboutUsType): BaseAboutUsFragment =
            SubstanceAboutUsFragment.newInstance(aboutUsType)

    /**
     * The notification message is forwarded as given, so the fragment can show it for the given
     * app.
     */
    override fun createAboutUsFragment(appId: Int, notificationMessage: String,
            aboutUsType: AboutUsType): BaseAboutUsFragment =
            SubstanceAboutUsFragment.newInstance(appId, notificationMessage, aboutUsType)

    /**
     * With no notification message, null fills that argument, so this call reaches the same
     * three-argument newInstance as the overload above.
     */
    override fun createAboutUsFragment(appId: Int, aboutUsType: AboutUsType): BaseAboutUsFragment =
            SubstanceAboutUsFragment.newInstance(appId, null, aboutUsType)

    /**
     * Unlike the other popup, the login dialog, this dialog's newInstance result is returned
     * without !!.
     */
    override fun createUserNamePhonePopup(): SubstanceUserDataInputDialog = SubstanceUserDataInputDialog.newInstance()

    /**
     * Unlike the login and chat factories, the profile and history factories below have no `!!`:
     * their return types are non-null like the template's, and `newInstance` is taken as it is.
     */
    override fun createMyProfileFragment(focusTab: Int): SubstanceMyProfileFragment =
            SubstanceMyProfileFragment.newInstance(focusTab)

    /**
     * The userId is forwarded unchanged, and no check here compares it with the signed-in user.
     */
    override fun createUserProfileFragment(userId: Int): SubstanceUserProfileFragment =
            SubstanceUserProfileFragment.newInstance(userId)

    override fun createMyFeedListFragment(): SubstanceMyFeedListFragment = SubstanceMyFeedListFragment.newInstance()

    /**
     * Purchase rows use their own Substance layout, and the holder gets the MenuController for its
     * brand styling.
     */
    override fun createPurchaseListAdapterViewHolder(parent: ViewGroup,
            menuController: MenuController): SubstanceMyPurchaseListViewHolder =
            SubstanceMyPurchaseListViewHolder(parent.inflate(R.layout.item_purchase_history_substance),
                    menuController)

    /**
     * Purchase, appointment and wish-list screens each pair a list fragment factory with a holder
     * factory for its rows; both halves belong to this style.
     */
    override fun createMyPurchaseListFragment(): SubstanceMyPurchaseListFragment =
            SubstanceMyPurchaseListFragment.newInstance()

    override fun createMyPurchaseInfoFragment(purchaseId: Int): SubstanceMyPurchaseInfoFragment =
            SubstanceMyPurchaseInfoFragment.newInstance(purchaseId)

    /**
     * This holder draws one product row inside a purchase's detail screen, separate from the
     * purchase list row above.
     */
    override fun createMyPurchaseInfoProductAdapterViewHolder(parent: ViewGroup,
            menuController: MenuController): SubstanceMyPurchaseInfoProductViewHolder =
            SubstanceMyPurchaseInfoProductViewHolder(parent.inflate(R.layout.item_purchase_info_product_substance),
                    menuController)

    /**
     * currentTime is passed to the holder by reference and no copy is made here, so the holder
     * shares the caller's Calendar and sees any later change the caller makes to it.
     */
    override fun createMyAppointmentListAdapterViewHolder(parent: ViewGroup, currentTime: Calendar,
            menuController: MenuController): SubstanceMyAppointmentListViewHolder =
            SubstanceMyAppointmentListViewHolder(parent.inflate(R.layout.item_my_appointment_substance),
                    currentTime, menuController)

    override fun createMyAppointmentListFragment(): SubstanceMyAppointmentListFragment =
            SubstanceMyAppointmentListFragment.newInstance()

    /**
     * appointmentId is forwarded unchanged to the detail fragment, as purchaseId is for purchase
     * info above.
     */
    override fun createMyAppointmentInfoFragment(appointmentId: Int): SubstanceMyAppointmentInfoFragment =
            SubstanceMyAppointmentInfoFragment.newInstance(appointmentId)

    override fun createMyWishListFragment(): SubstanceMyWishListFragment =
            SubstanceMyWishListFragment.newInstance()

    /**
     * Wish-list rows close the set of holder factories and use the same parent-then-menuController
     * order as the purchase and appointment holders.
     */
    override fun createMyWishListAdapterViewHolder(parent: ViewGroup,
            menuController: MenuController): SubstanceMyWishListViewHolder =
            SubstanceMyWishListViewHolder(parent.inflate(R.layout.item_my_wish_substance), menuController)

}
