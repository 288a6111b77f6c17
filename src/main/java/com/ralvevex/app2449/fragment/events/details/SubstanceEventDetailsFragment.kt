/*
 * Shows an event's details in a "substance" styled screen, on top of BaseEventDetailsFragment.
 * newInstance stores the event id in the arguments under "EXTRA_EVENT_ID". The overrides add a
 * toolbar title, a date-plus-address location line, share and map click handlers, and the attend
 * button's look. That look is set in one place, initContainerAttend, which is called from
 * initViews by subscription state and again from the subscribe and unsubscribe callbacks, so both
 * paths show the same two styles.
 */
package com.ralvevex.app2449.fragment.events.details

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.maps.MapActivity
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.util.MultiplyClickPreventor
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.util.stylefactory.substanceButtonStrokeBg
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceEventDetailsFragment : BaseEventDetailsFragment() {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val share: ImageView by view(R.id.share)

    companion object {
        private val TAG = SubstanceEventDetailsFragment::class.java.name

        fun newInstance(eventId: Long): SubstanceEventDetailsFragment {
            val fragment = SubstanceEventDetailsFragment()
            val args = Bundle()
            args.putLong("EXTRA_EVENT_ID", eventId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes() = R.layout.fragment_event_details_substance

    public override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The substance toolbar is set up before super.onViewCreated, so it is ready before any
        // base-class work in that call.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun fillData(event: Event) {
        super.fillData(event)
        // Prefixes the address with the start date in "MMM dd" form, for example "Mar 07, "
        // followed by event.location.address().
        locationView.text = "${event.startDate.toString("MMM dd")}, ${event.location.address()}"
    }

    override fun initViews(event: Event) {
        super.initViews(event)
        // A subscribed event gets the filled gradient background, the "attended" icon, ATTENDING
        // and white text. Otherwise it gets the stroke-only gradient background, the "attend"
        // icon, ATTEND and the substance primary text color.
        if (event.isSubscribed) {
            initContainerAttend(resources.substanceButtonBg(menuController.brandGradient), R.drawable.ic_event_substance_attended,
                    R.string.ATTENDING, Color.WHITE)
        } else {
            initContainerAttend(resources.substanceButtonStrokeBg(menuController.brandGradient),
                R.drawable.ic_event_substance_attend, R.string.ATTEND, ContextCompat.getColor(context!!, R.color.text_primary_substance))
        }
    }

    override fun setListeners(event: Event) {
        super.setListeners(event)
        share.setOnClickListener { v ->
            Timber.d("onShareClicked")
            // Each handler passes the clicked view to MultiplyClickPreventor before it acts.
            MultiplyClickPreventor.prevent(v)
            presenter.shareEvent(this, event)
        }
        locationView.setOnClickListener { v ->
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(v)
            MapActivity.start(context, event.location, 1)
        }
    }

    /**
     * Sets the background, icon, label and text color together, so the container never mixes the
     * two states. The `context!!` throws if the fragment is not attached.
     */
    private fun initContainerAttend(bgContainerAttend: StateListDrawable, @DrawableRes attendIcon: Int,
                                    @StringRes attendText: Int, attendColor: Int) {
        containerAttend.background = bgContainerAttend
        attendIconView.setImageDrawable(ContextCompat.getDrawable(context!!, attendIcon))
        attendTextView.run {
            text = context.getString(attendText)
            setTextColor(attendColor)
        }
    }

    /**
     * Matches the subscribed branch of initViews, so a successful subscribe looks the same as a
     * freshly loaded subscribed event.
     */
    override fun onSubscribeSuccess() {
        initContainerAttend(resources.substanceButtonBg(menuController.brandGradient), R.drawable.ic_event_substance_attended,
                R.string.ATTENDING, Color.WHITE)
    }

    /**
     * Matches the unsubscribed branch of initViews.
     */
    override fun onUnSubscribeSuccess() {
        initContainerAttend(resources.substanceButtonStrokeBg(menuController.brandGradient),
            R.drawable.ic_event_substance_attend, R.string.ATTEND, ContextCompat.getColor(context!!, R.color.text_primary_substance))
    }
}
