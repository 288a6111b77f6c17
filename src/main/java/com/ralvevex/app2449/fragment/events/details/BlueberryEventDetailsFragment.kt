/*
 * Shows one event's details in the Blueberry style, building on BaseEventDetailsFragment, which
 * supplies the presenter, toolbar, menu controller and the attend views it recolors. It adds a
 * date line, an address line, and share and location buttons. It colors the attend button from the
 * event's subscription state when the views are set up, then again from the subscribe and
 * unsubscribe success callbacks. The presenter handles sharing, and MapActivity opens the
 * location.
 */
package com.ralvevex.app2449.fragment.events.details

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.maps.MapActivity
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.MultiplyClickPreventor
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.getDefaultDate
import timber.log.Timber

class BlueberryEventDetailsFragment : BaseEventDetailsFragment() {
    private val statusBar: View by view(R.id.status_bar)

    private val dateView: TextView by view(R.id.date)
    private val containerShare: LinearLayout by view(R.id.container_share)
    private val containerLocation: LinearLayout by view(R.id.container_location)

    override fun getLayoutRes(): Int =
            R.layout.fragment_event_details_blueberry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Styles the toolbar and status bar before the base class runs its own view setup.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun fillData(event: Event) {
        super.fillData(event)
        // The base fill runs first, then the date and address are written over its output.
        dateView.text = getDefaultDate(event.startDate)
        locationView.text = event.location.address()
    }

    override fun initViews(event: Event) {
        super.initViews(event)
        // Brand color from the menu controller drives both attend states. Subscribed gets a brand
        // background with white text; not subscribed gets a white background with brand-colored
        // text.
        val brandColor = menuController.brandColor
        ColorFilterHelper.colorifyBackgroundStroke(containerAttend, brandColor)
        if (event.isSubscribed) {
            initAttendTextView(brandColor, R.drawable.ic_event_blueberry_attended, R.string.ATTENDING, Color.WHITE)
        } else {
            initAttendTextView(Color.WHITE, R.drawable.ic_event_blueberry_attend, R.string.ATTEND, brandColor)
            // This must follow initAttendTextView, which swaps in a new drawable. Tinting earlier
            // would color the old drawable, which is then replaced.
            ColorFilterHelper.colorifyDrawable(attendIconView.drawable, brandColor)
        }
    }

    override fun setListeners(event: Event) {
        super.setListeners(event)

        containerShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Timber.d("onShareClicked")
                // The click preventor is called before the action so one tap leads to a single
                // share.
                MultiplyClickPreventor.prevent(containerShare)
                presenter.shareEvent(this@BlueberryEventDetailsFragment, event)
            }
        })

        containerLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Timber.d("onLocationClicked")
                MultiplyClickPreventor.prevent(containerLocation)
                // Opens the map for the event's location captured when listeners were set, not a
                // reloaded copy.
                MapActivity.start(context, event.location, 1)
            }
        })
    }

    /**
     * Shared by initViews and both subscription callbacks so each state is drawn the same way. It
     * needs the fragment attached, because context!! throws when the context is null.
     */
    private fun initAttendTextView(containerAttendColor: Int, @DrawableRes drawableRes: Int, @StringRes textRes: Int, textColor: Int) {
        ColorFilterHelper.colorifyBackgroundShape(containerAttend, containerAttendColor)
        attendIconView.setImageDrawable(ContextCompat.getDrawable(context!!, drawableRes))
        attendTextView.text = attendTextView.context.getString(textRes)
        attendTextView.setTextColor(textColor)
    }

    /**
     * Same look as the subscribed branch of initViews. The presenter has already flipped the
     * event's flags before calling this.
     */
    override fun onSubscribeSuccess() {
        initAttendTextView(menuController.brandColor, R.drawable.ic_event_blueberry_attended, R.string.ATTENDING, Color.WHITE)
    }

    /**
     * Mirrors the unsubscribed branch of initViews, including tinting the newly set icon.
     */
    override fun onUnSubscribeSuccess() {
        val brandColor = menuController.brandColor
        initAttendTextView(Color.WHITE, R.drawable.ic_event_blueberry_attend, R.string.ATTEND, brandColor)
        ColorFilterHelper.colorifyDrawable(attendIconView.drawable, brandColor)
    }

    companion object {

        /**
         * The event id goes into the arguments bundle, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(eventId: Long): BlueberryEventDetailsFragment {
            val bundle = Bundle()
            bundle.putLong("EXTRA_EVENT_ID", eventId)

            val fragment = BlueberryEventDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
