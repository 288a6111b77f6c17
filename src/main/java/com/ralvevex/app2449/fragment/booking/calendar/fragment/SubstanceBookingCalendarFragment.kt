/*
 * Provides a booking calendar screen in the substance style, built on BaseBookingCalendarFragment,
 * which supplies the shared recyclers, adapters, presenter and next button. This class plugs in
 * its own presenter, layout, toolbar and adapters, and connects the month arrows to the presenter.
 * Selections flow from adapter callbacks into the presenter. Choosing a staff member or a date
 * always clears the chosen time, both in the times adapter and in the presenter, so a stale time
 * is never kept. Picking a time is the only path here that sets a non-null calendar item.
 */
package com.ralvevex.app2449.fragment.booking.calendar.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app2449.fragment.booking.calendar.presenter.SubstanceBookingCalendarPresenter
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.recycler.adapter.booking.date.SubstanceBookingDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.recommendeddate.SubstanceRecommendedDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.staff.SubstanceBookingStaffAdapter
import com.ralvevex.app2449.recycler.adapter.booking.time.SubstanceBookingTimeAdapter
import com.ralvevex.app2449.recycler.decoration.BookingSubstanceSpaceItemDecoration
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import org.joda.time.LocalDateTime

import timber.log.Timber

class SubstanceBookingCalendarFragment : BaseBookingCalendarFragment(),
        BookingCalendarContract.SubstanceView {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val labelStaff: TextView by view(R.id.label_staff)

    private val arrowLeft: ImageView by view(R.id.calendar_arrow_left)
    private val arrowRight: ImageView by view(R.id.calendar_arrow_right)

    private val containerRecyclerDates: LinearLayout by view(R.id.container_recyclers_dates)
    private lateinit var bookingTimesAdapter: SubstanceBookingTimeAdapter

    companion object {

        val TAG: String = SubstanceBookingCalendarFragment::class.java.simpleName

        /**
         * Packs the ids into the arguments bundle under fixed keys. The list is copied into an
         * ArrayList because putIntegerArrayList takes only that type, so newInstance(5, listOf(7,
         * 8)) stores 5 and [7, 8].
         */
        fun newInstance(serviceId: Int, additionalServiceIds: List<Int>): SubstanceBookingCalendarFragment {
            val fragment = SubstanceBookingCalendarFragment()

            val args = Bundle()
            args.putInt("EXTRA_SERVICE_ID", serviceId)
            args.putIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS", ArrayList(additionalServiceIds))
            fragment.arguments = args

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // The toolbar must be set up after super.onViewCreated, because the view-bound fields can
        // only resolve once the view exists.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)

        nextButton.background = substanceButtonBg(resources, menuController.brandGradient)
    }

    override fun getBookingCalendarPresenter(serviceId: Int, additionalServiceIds: List<Int>):
            SubstanceBookingCalendarPresenter =
            SubstanceBookingCalendarPresenter(this, menuController, serviceId, additionalServiceIds)

    override val layoutRes: Int = R.layout.fragment_booking_calendar_substance

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun getStaffAdapter(): SubstanceBookingStaffAdapter =
            SubstanceBookingStaffAdapter(menuController, this)

    override fun getRecommendedDatesAdapter(): SubstanceRecommendedDateAdapter =
            SubstanceRecommendedDateAdapter(menuController, this)

    override fun getDatesAdapter(): SubstanceBookingDateAdapter = SubstanceBookingDateAdapter(this)

    override fun initViewsByAdditionalServiceIds(serviceId: Int, additionalServiceIds: List<Int>) {
        super.initViewsByAdditionalServiceIds(serviceId, additionalServiceIds)

        // Shows the staff label only when there are no additional services. An empty list makes it
        // visible, while listOf(3) hides it.
        labelStaff.setVisible(additionalServiceIds.isEmpty())
    }

    override fun initDatesRecycler() {
        super.initDatesRecycler()
        // Keeps the base setup and only adds the substance spacing decoration on top.
        recyclerDates.addItemDecoration(BookingSubstanceSpaceItemDecoration(context))
    }

    /**
     * Does not call super, so the base times setup is replaced entirely. It creates the lateinit
     * bookingTimesAdapter that setFreeTimes and the click handlers use. Touching that field before
     * this runs throws UninitializedPropertyAccessException.
     */
    override fun initTimesRecycler() {
        recyclerTimes.setHasFixedSize(true)
        recyclerTimes.addItemDecoration(
                BookingSubstanceSpaceItemDecoration(recyclerTimes.context))

        recyclerTimes.layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false)

        bookingTimesAdapter = SubstanceBookingTimeAdapter(this)
        recyclerTimes.adapter = bookingTimesAdapter
    }

    override fun initListeners() {
        super.initListeners()

        arrowLeft.setOnClickListener {
            presenter.onArrowLeftClicked()
        }
        arrowRight.setOnClickListener {
            presenter.onArrowRightClicked()
        }
    }

    override fun setMonthDates(dates: List<LocalDateTime>) {
        // An empty list leaves the container visibility and the current dates untouched. A
        // non-empty list shows the container, replaces the dates and scrolls back to the first
        // one.
        if (dates.isNotEmpty()) {
            containerRecyclerDates.setVisible(true)

            bookingDatesAdapter.setDates(dates)
            recyclerDates.scrollToPosition(0)
        }
    }

    override fun setFreeTimes(items: List<CalendarItem>) {
        bookingTimesAdapter.setItems(items)
    }

    override fun onBookingStaffItemClick(staffId: Int, position: Int) {
        super.onBookingStaffItemClick(staffId, position)

        // A new staff member invalidates any chosen time, so both the adapter highlight and the
        // presenter's item are cleared.
        bookingTimesAdapter.unSelectAll()
        presenter.setSelectedCalendarItem(null)
    }

    override fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int) {
        super.onRecommendedDateItemClick(recommendedDate, position)

        // A recommended date selects the same date in the dates list, when that date is shown.
        val datePosition = bookingDatesAdapter.getItemPositionByValue(recommendedDate.date)
        // NO_POSITION means the recommended date is not in the loaded dates, so nothing further is
        // selected.
        if (datePosition != RecyclerView.NO_POSITION) {
            onBookingDateClick(datePosition)
        }
    }

    override fun onBookingDateClick(position: Int) {
        bookingDatesAdapter.selectItem(position)
        bookingTimesAdapter.unSelectAll()

        // The item is reset and the position stored before onBookingDateClicked, so the presenter
        // sees the new date and no leftover time when it reacts.
        presenter.apply {
            setSelectedCalendarItem(null)
            setSelectedDatePosition(position)
            onBookingDateClicked()
        }
    }

    override fun onBookingTimeClick(calendarItem: CalendarItem, position: Int) {
        // Only this handler passes a non-null item to the presenter, which then holds the chosen
        // slot.
        bookingTimesAdapter.selectItem(position)
        presenter.setSelectedCalendarItem(calendarItem)
    }
}
