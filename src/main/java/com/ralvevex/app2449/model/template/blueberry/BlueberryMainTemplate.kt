/*
 * Gives the app its Blueberry look by overriding AbstractMainTemplate's factory hooks with
 * Blueberry fragments, view holders, layout ids and drawable ids. Screens ask the template for
 * what to show, and it only builds and returns that. It has no fields, so every call stands alone
 * and calls can come in any order. Fragments come from each class's newInstance factory. Recycler
 * view holders are built by inflating a Blueberry layout into the given parent and passing the
 * MenuController on. A few hooks style views directly, such as buttons and chat user photos.
 */
package com.ralvevex.app2449.model.template.blueberry

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.about.aboutus.AboutUsType
import com.ralvevex.app2449.fragment.about.aboutus.BaseAboutUsFragment
import com.ralvevex.app2449.fragment.about.aboutus.BlueberryAboutUsFragment
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.fragment.account.editprofile.BlueberryEditProfileFragment
import com.ralvevex.app2449.fragment.account.forgotpassword.BlueberryForgotPasswordFragment
import com.ralvevex.app2449.fragment.account.login.BlueberrySignInFragment
import com.ralvevex.app2449.fragment.account.logindialog.BlueberryLoginDialogFragment
import com.ralvevex.app2449.fragment.account.signup.BlueberrySignUpFragment
import com.ralvevex.app2449.fragment.account.usernamephonesetter.BlueberryUserDataInputDialog
import com.ralvevex.app2449.fragment.account.websociallogin.WebSocialLoginFragment
import com.ralvevex.app2449.fragment.addon.BlueberryAddonFragment
import com.ralvevex.app2449.fragment.chat.history.BlueberryChatHistoryFragment
import com.ralvevex.app2449.fragment.chat.room.BlueberryChatRoomFragment
import com.ralvevex.app2449.fragment.chat.search.BlueberryChatSearchFragment
import com.ralvevex.app2449.fragment.events.calendar.BlueberryEventCalendarFragment
import com.ralvevex.app2449.fragment.events.details.BlueberryEventDetailsFragment
import com.ralvevex.app2449.fragment.events.list.BlueberryEventsFragment
import com.ralvevex.app2449.fragment.history.myappointmentinfo.BlueberryMyAppointmentInfoFragment
import com.ralvevex.app2449.fragment.history.myappointmentlist.BlueberryMyAppointmentListFragment
import com.ralvevex.app2449.fragment.history.myfeedlist.BlueberryMyFeedListFragment
import com.ralvevex.app2449.fragment.history.mypurchaseinfo.BlueberryMyPurchaseInfoFragment
import com.ralvevex.app2449.fragment.history.mypurchaselist.BlueberryMyPurchaseListFragment
import com.ralvevex.app2449.fragment.history.mywishlist.BlueberryMyWishListFragment
import com.ralvevex.app2449.fragment.profile.myprofile.BlueberryMyProfileFragment
import com.ralvevex.app2449.fragment.profile.userprofile.BlueberryUserProfileFragment
import com.ralvevex.app2449.model.chat.ChatConversationData
import com.ralvevex.app2449.model.chat.search.ChatConversationModel
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMainTemplate
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.holder.chat.message.myfile.BlueberryMySingleFileMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mylocation.BlueberryMyLocationMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mymessage.BlueberryMyMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio.BlueberryMySingleAudioMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage.BlueberryMySingleImageMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.mysinglevideo.BlueberryMySingleVideoMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile.BlueberrySomebodySingleFileMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation.BlueberrySomebodyLocationMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio.BlueberrySomebodySingleAudioMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage.BlueberrySomebodySingleImageMessageViewHolder
import com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo.BlueberrySomebodySingleVideoMessageViewHolder
import com.ralvevex.app2449.recycler.holder.event.calendar.BlueberryEventCalendarItemViewHolder
import com.ralvevex.app2449.recycler.holder.history.appointment.BlueberryMyAppointmentListViewHolder
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct.BlueberryMyPurchaseInfoProductViewHolder
import com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist.BlueberryMyPurchaseListViewHolder
import com.ralvevex.app2449.recycler.holder.history.wish.BlueberryMyWishListViewHolder
import com.ralvevex.app2449.util.ColorButtonHelper
import com.ralvevex.app2449.util.extension.android.inflate

import java.util.Calendar

/**
 * Has no state or constructor arguments. Everything it adds comes from the overrides below, and
 * any hook not overridden here keeps AbstractMainTemplate's behaviour.
 */
class BlueberryMainTemplate : AbstractMainTemplate() {

    /**
     * The listener goes straight into the fragment's factory, and the template keeps no reference
     * to it.
     */
    override fun getSignInFragment(onLoginCompletedListener: OnLoginCompletedListener): BlueberrySignInFragment =
            BlueberrySignInFragment.newInstance(onLoginCompletedListener)

    override fun getSignUpFragment(onLoginCompletedListener: OnLoginCompletedListener): BlueberrySignUpFragment =
            BlueberrySignUpFragment.newInstance(onLoginCompletedListener)

    override fun getForgotPasswordFragment(): BlueberryForgotPasswordFragment =
            BlueberryForgotPasswordFragment.newInstance()

    /**
     * This is the shared WebSocialLoginFragment, not a Blueberry variant. The !! turns a null from
     * newInstance into a NullPointerException at this call, so the declared non-null return type
     * holds.
     */
    override fun getWebSocialLoginFragment(onLoginCompletedListener: OnLoginCompletedListener): WebSocialLoginFragment =
            WebSocialLoginFragment.newInstance(onLoginCompletedListener)!!

    /**
     * As above, the !! makes a null factory result fail here instead of later, wherever the dialog
     * would be shown.
     */
    override fun createLoginPopupFragment(): BlueberryLoginDialogFragment =
            BlueberryLoginDialogFragment.newInstance()!!

    override fun initButton(button: Button, menuController: MenuController) {
        // Reads the brand color from menuController at call time. A brand color that changes
        // afterwards only shows on a button after this runs again.
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), button)
    }

    /**
     * Stroke buttons keep whatever their layout gives them. Nothing is read from menuController or
     * set on the button.
     */
    override fun initStrokeButton(button: Button, menuController: MenuController) {
        // don't init
    }

    /**
     * A drawable id, not a loaded drawable. The caller resolves it.
     */
    override fun getPlaceholderImage() = R.drawable.ic_blueberry_placeholder

    override fun createEventsFragment(): BlueberryEventsFragment = BlueberryEventsFragment.newInstance()

    /**
     * eventId is forwarded unchanged, and no check for zero or negative ids happens here.
     */
    override fun createEventDetailsFragment(eventId: Long): BlueberryEventDetailsFragment = BlueberryEventDetailsFragment.newInstance(eventId)

    override fun createEventCalendarFragment() = BlueberryEventCalendarFragment.newInstance()

    /**
     * Each call inflates a new calendar cell into parent and wraps it in a new holder. Reusing
     * holders is left to the RecyclerView that calls this.
     */
    override fun createCalendarRecyclerViewHolder(menuController: MenuController, parent: ViewGroup): BlueberryEventCalendarItemViewHolder =
            BlueberryEventCalendarItemViewHolder(parent.inflate(R.layout.item_event_calendar_blueberry), menuController)

    override fun getScheduleLayoutId() = R.layout.item_blueberry_schedule

    /**
     * The !! again makes a null result from newInstance throw at this point.
     */
    override fun createEditProfileFragment(): BlueberryEditProfileFragment = BlueberryEditProfileFragment.newInstance()!!

    override fun createChatHistoryFragment(): BlueberryChatHistoryFragment = BlueberryChatHistoryFragment.newInstance()

    /**
     * The conversations list is handed over as given, including when it is empty. The template
     * neither copies nor filters it.
     */
    override fun createChatSearchFragment(conversations: List<ChatConversationModel>): BlueberryChatSearchFragment =
            BlueberryChatSearchFragment.newInstance(conversations)!!

    override fun createChatRoomFragment(conversationData: ChatConversationData): BlueberryChatRoomFragment =
            BlueberryChatRoomFragment.newInstance(conversationData)!!

    /**
     * Resources.getDimension scales the dimen by display density and returns pixels as a float. So
     * despite the name, the value is in pixels: a 12dp dimen on a density 2.0 screen gives 24.0.
     */
    override fun getChatRoomImgCornerRadiusDp(context: Context) =
            context.resources.getDimension(R.dimen.chat_room_message_corner_radius_blueberry)

    /**
     * Icons are returned as fixed resource ids and do not depend on context or brand color.
     */
    override fun getChatRoomAttachmentIcon() = R.drawable.ic_plus_circle

    override fun getChatRoomMicroIcon() = R.drawable.ic_record_mic

    /**
     * Returns 0 instead of a drawable reference. 0 is never a generated resource id.
     */
    override fun getChatRoomMessageEditTextBackground() = 0

    /**
     * Own-message holders receive the MessagesActionCallback. The somebody variants below are
     * built without it, so only the user's own messages get the callback when they are
     * constructed.
     */
    override fun getChatRoomMyMessageViewHolder(menuController: MenuController, parent: ViewGroup,
            onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMyMessageViewHolder =
            BlueberryMyMessageViewHolder(parent.inflate(R.layout.item_my_message_blueberry), menuController, onMessageItemClicked)

    override fun getChatRoomMySingleImageViewHolder(menuController: MenuController, parent: ViewGroup,
            onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleImageMessageViewHolder =
            BlueberryMySingleImageMessageViewHolder(parent.inflate(R.layout.item_my_single_image_message_blueberry),
                    menuController, onMessageItemClicked)

    /**
     * The safe call skips a null userPhoto. INVISIBLE hides the photo but keeps its space, so
     * message rows keep the same alignment whether or not a photo shows: a mine message gets
     * VISIBLE and any other gets INVISIBLE.
     */
    override fun setUserPhotoVisibility(isMineMsg: Boolean, userPhoto: CardView?) {
        userPhoto?.visibility = if (isMineMsg) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Built with the menuController only. No click callback is passed, unlike
     * getChatRoomMySingleImageViewHolder.
     */
    override fun getChatRoomSomebodySingleImageViewHolder(menuController: MenuController,
            parent: ViewGroup): BlueberrySomebodySingleImageMessageViewHolder =
            BlueberrySomebodySingleImageMessageViewHolder(parent.inflate(R.layout.item_somebody_single_image_message_blueberry),
                    menuController)

    /**
     * Returns a layout id rather than a holder. Inflating it is left to the caller.
     */
    override fun getChatRoomSomebodyMessageLayoutId() = R.layout.item_somebody_message_blueberry

    /**
     * Always white. menuController is not read, so the brand color never tints other users'
     * message bubbles.
     */
    override fun getChatRoomSomebodyMessageBackgroundColor(menuController: MenuController): Int {
        return Color.WHITE
    }

    /**
     * Follows the same pattern as the other own-message holders: a Blueberry audio layout,
     * menuController and the action callback.
     */
    override fun getChatRoomMySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked:
            ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleAudioMessageViewHolder =
            BlueberryMySingleAudioMessageViewHolder(parent.inflate(R.layout.item_my_single_audio_message_blueberry),
                    menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleAudioViewHolder(menuController: MenuController,
            parent: ViewGroup): BlueberrySomebodySingleAudioMessageViewHolder =
            BlueberrySomebodySingleAudioMessageViewHolder(parent.inflate(R.layout.item_somebody_single_audio_message_blueberry),
                    menuController)

    /**
     * Location messages use the same own-message pattern as the other types: a Blueberry layout,
     * menuController and the action callback.
     */
    override fun getChatRoomMyLocationViewHolder(menuController: MenuController, parent: ViewGroup,
            onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMyLocationMessageViewHolder =
            BlueberryMyLocationMessageViewHolder(parent.inflate(R.layout.item_my_location_message_blueberry), menuController,
                    onMessageItemClicked)

    override fun getChatRoomSomebodyLocationViewHolder(
            menuController: MenuController,
            parent: ViewGroup
    ): BlueberrySomebodyLocationMessageViewHolder =
            BlueberrySomebodyLocationMessageViewHolder(parent.inflate(R.layout.item_somebody_location_message_blueberry), menuController)

    /**
     * Video holders pair up the same way as images and audio: this own-message variant takes the
     * callback, and the somebody variant does not.
     */
    override fun getChatRoomMyVideoViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked:
            ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleVideoMessageViewHolder =
            BlueberryMySingleVideoMessageViewHolder(parent.inflate(R.layout.item_my_single_video_message_blueberry), menuController,
                    onMessageItemClicked)

    override fun getChatRoomSomebodyVideoViewHolder(menuController: MenuController,
            parent: ViewGroup): BlueberrySomebodySingleVideoMessageViewHolder =
            BlueberrySomebodySingleVideoMessageViewHolder(parent.inflate(R.layout.item_somebody_single_video_message_blueberry),
                    menuController)

    /**
     * File holders complete the pairs. Each message type has a my-holder with callback and a
     * somebody-holder without.
     */
    override fun getChatRoomMySingleFileViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked:
            ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleFileMessageViewHolder =
            BlueberryMySingleFileMessageViewHolder(parent.inflate(R.layout.item_my_single_file_message_blueberry),
                    menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleFileViewHolder(menuController: MenuController,
            parent: ViewGroup): BlueberrySomebodySingleFileMessageViewHolder =
            BlueberrySomebodySingleFileMessageViewHolder(parent.inflate(R.layout.item_somebody_single_file_message_blueberry),
                    menuController)

    /**
     * The date separator row is given as a layout id, so the caller inflates it.
     */
    override fun getChatRoomDateLayoutId(): Int = R.layout.item_chat_date_blueberry

    /**
     * Each background getter returns a fixed drawable id. None depends on context, brand color or
     * message content.
     */
    override fun getChatRoomMineTopBgDrawable() = R.drawable.chat_mine_top_msg_bg
    override fun getChatRoomMineMiddleBgDrawable() = R.drawable.chat_mine_middle_msg_bg
    override fun getChatRoomMineBottomBgDrawable() = R.drawable.chat_mine_bottom_msg_bg
    override fun getChatRoomMineSingleBgDrawable() = R.drawable.chat_mine_single_msg_bg

    override fun getChatRoomOtherTopBgDrawable() = R.drawable.chat_other_top_msg_bg
    override fun getChatRoomOtherMiddleBgDrawable() = R.drawable.chat_other_middle_msg_bg
    override fun getChatRoomOtherBottomBgDrawable() = R.drawable.chat_other_bottom_msg_bg
    override fun getChatRoomOtherSingleBgDrawable() = R.drawable.chat_mine_single_msg_bg

    /**
     * The three overloads all build BlueberryAboutUsFragment and differ only in which arguments
     * reach newInstance.
     */
    override fun createAboutUsFragment(aboutUsType: AboutUsType): BaseAboutUsFragment =
            BlueberryAboutUsFragment.newInstance(aboutUsType)

    override fun createAboutUsFragment(appId: Int, notificationMessage: String, aboutUsType: AboutUsType): BaseAboutUsFragment =
            BlueberryAboutUsFragment.newInstance(appId, notificationMessage, aboutUsType)

    /**
     * Works like the three-argument overload with the notification message set to null.
     */
    override fun createAboutUsFragment(appId: Int, aboutUsType: AboutUsType): BaseAboutUsFragment =
            BlueberryAboutUsFragment.newInstance(appId, null, aboutUsType)

    /**
     * Layout id for the about data item, returned as a constant.
     */
    override fun getAppDataLayoutId() = R.layout.item_blueberry_about_data

    override fun createAddonFragment(itemId: Int): BlueberryAddonFragment =
            BlueberryAddonFragment.newInstance(itemId)

    /**
     * Returns the same layout as getChatSearchConversationItemLayoutId, so editing that one file
     * changes both places.
     */
    override fun getConversationItemLayoutId(): Int = R.layout.item_blueberry_search_conversation

    /**
     * The delimiter layout is a separate Blueberry file from the conversation and user item
     * layouts.
     */
    override fun getChatSearchDelimiterLayoutId(): Int = R.layout.item_chat_search_delimeter_blueberry

    override fun getChatSearchConversationItemLayoutId(): Int = R.layout.item_blueberry_search_conversation

    /**
     * Each chat search row type has its own getter, so search results can mix delimiter,
     * conversation and user items.
     */
    override fun getChatSearchUserItemLayoutId(): Int = R.layout.item_search_user_blueberry

    /**
     * No !! here, so the return type follows newInstance directly.
     */
    override fun createUserNamePhonePopup(): BlueberryUserDataInputDialog =
            BlueberryUserDataInputDialog.newInstance()

    /**
     * Layout ids for purchase and appointment detail rows are plain constants, and inflating them
     * is up to the caller.
     */
    override fun getPurchaseInfoProductIngredientLayoutId(): Int =
            R.layout.item_purchase_info_ingredient_blueberry

    override fun getMyAppointmentInfoServiceItemLayoutId() =
            R.layout.item_my_appointment_info_service_blueberry

    override fun getMyAppointmentInfoStaffItemLayoutId() =
            R.layout.item_my_appointment_info_staff_blueberry

    /**
     * focusTab is forwarded as is, and no range check happens here.
     */
    override fun createMyProfileFragment(focusTab: Int) = BlueberryMyProfileFragment.newInstance(focusTab)

    /**
     * Layout id for a profile tab item.
     */
    override fun getTabLayoutId() = R.layout.item_my_tab_category_blueberry

    /**
     * Maps a profile tab index to its icon. Only 0 to 5 are accepted, and any other value throws
     * IllegalArgumentException, so adding a tab means adding a branch here as well.
     */
    override fun getTabIcon(categoryType: Int): Int = when (categoryType) {
        // For example, categoryType 3 yields ic_profile_wishes, while 6 or -1 reaches the else
        // branch and throws.
        0 -> R.drawable.ic_profile_my_posts
        1 -> R.drawable.ic_profile_purchases
        2 -> R.drawable.ic_profile_appointments
        3 -> R.drawable.ic_profile_wishes
        4 -> R.drawable.ic_profile_loyalty
        5 -> R.drawable.ic_profile_notifications
        else -> throw IllegalArgumentException("CategoryType is not supported")
    }

    /**
     * userId is passed through with no validation.
     */
    override fun createUserProfileFragment(userId: Int) = BlueberryUserProfileFragment.newInstance(userId)

    override fun createMyFeedListFragment() = BlueberryMyFeedListFragment.newInstance()

    /**
     * Inflates item_purchase_history_blueberry into parent and gives the holder the
     * menuController. A new view and holder are made on every call.
     */
    override fun createPurchaseListAdapterViewHolder(parent: ViewGroup, menuController: MenuController): BlueberryMyPurchaseListViewHolder {
        return BlueberryMyPurchaseListViewHolder(parent.inflate(R.layout.item_purchase_history_blueberry), menuController)
    }

    /**
     * Fragment factories in this history group take no arguments, except the info screens, which
     * take an id.
     */
    override fun createMyPurchaseListFragment() = BlueberryMyPurchaseListFragment.newInstance()

    /**
     * purchaseId is forwarded unchanged to the info fragment's factory.
     */
    override fun createMyPurchaseInfoFragment(purchaseId: Int) =
            BlueberryMyPurchaseInfoFragment.newInstance(purchaseId)

    /**
     * The return type is inferred from the constructor, so it stays the Blueberry holder type and
     * is not widened.
     */
    override fun createMyPurchaseInfoProductAdapterViewHolder(parent: ViewGroup, menuController: MenuController) =
            BlueberryMyPurchaseInfoProductViewHolder(parent.inflate(R.layout.item_purchase_info_product_blueberry), menuController)


    /**
     * currentTime is passed to the holder as the same Calendar reference and is not copied here.
     * Any later change the caller makes to that object can reach the holder.
     */
    override fun createMyAppointmentListAdapterViewHolder(parent: ViewGroup, currentTime: Calendar, menuController: MenuController) =
            BlueberryMyAppointmentListViewHolder(parent.inflate(R.layout.item_my_appointment_blueberry), currentTime, menuController)

    override fun createMyAppointmentListFragment() = BlueberryMyAppointmentListFragment.newInstance()

    /**
     * appointmentId is forwarded unchanged, like purchaseId above.
     */
    override fun createMyAppointmentInfoFragment(appointmentId: Int) =
            BlueberryMyAppointmentInfoFragment.newInstance(appointmentId)

    override fun createMyWishListFragment() = BlueberryMyWishListFragment.newInstance()

    /**
     * Like the other holder factories, each call inflates a fresh item_my_wish_blueberry view into
     * parent and wraps it with the menuController.
     */
    override fun createMyWishListAdapterViewHolder(parent: ViewGroup, menuController: MenuController) =
            BlueberryMyWishListViewHolder(parent.inflate(R.layout.item_my_wish_blueberry), menuController)
}
