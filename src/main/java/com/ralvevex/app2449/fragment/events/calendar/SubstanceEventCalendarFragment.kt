/*
 * Shows the event calendar with the Substance toolbar and fonts, on top of
 * BaseEventCalendarFragment, which supplies calendarView, presenter, menuController and toolbar.
 * onViewCreated styles the toolbar, then hands over to the base setup. initCalendarView adds a
 * date listener after the base has set up the calendar. setToolbarTitle ignores its argument.
 */
package com.ralvevex.app2449.fragment.events.calendar

import android.os.Bundle
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class SubstanceEventCalendarFragment : BaseEventCalendarFragment() {

    companion object {
        fun newInstance(): SubstanceEventCalendarFragment {
            return SubstanceEventCalendarFragment()
        }
    }

    override val HEADER_FONT_PATH = "fonts/substance/Avenir-Black.ttf"
    override val TEXT_FONT_PATH = "fonts/substance/Avenir-Roman.ttf"
    override val layoutRes: Int = R.layout.fragment_event_calendar_substance

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    /**
     * Built on first access rather than at construction, so menuController is read only when the
     * adapter is first needed.
     */
    override val recyclerAdapter: EventCalendarRecyclerAdapter by lazy {
        EventCalendarRecyclerAdapter(menuController, this)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Styled before super.onViewCreated, as in the Blueberry twin.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
    }

    override fun initCalendarView() {
        super.initCalendarView()
        // As in the Blueberry twin: a picked day loads that day's events, at today's time of day.
        calendarView.post {
            calendarView.setOnDateChangedListener { _, date, _ ->
                val calendar = Calendar.getInstance(Locale.getDefault())
                // Calendar.set with year, month and day keeps the current hour, minute, second and
                // millisecond. Picking day 5 at 14:30 therefore sends day 5, 14:30, as
                // milliseconds.
                calendar.set(date.year, date.month, date.day)
                presenter.loadEventsByDate(calendar.timeInMillis)
            }
        }
    }

    override fun setToolbarTitle(title: String) {
        // Like the Blueberry twin, this screen always shows the CALENDAR string.
        substanceToolbar.setTitle(getString(R.string.CALENDAR))
    }
}
