/*
 * Shows the blueberry-styled event calendar screen on top of the base calendar fragment, adding a
 * sliding panel, a date label and an empty-state container. When the view is created, the toolbar
 * and status bar are set up, the panel is sized and the label shows today's date. After that, each
 * date change on the calendar rewrites the label and asks the presenter for that day's events.
 * Results come back through onLoadEventsSuccess, which toggles the empty container before the base
 * class handles the list.
 */
package com.ralvevex.app2449.fragment.events.calendar

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.getSpaceDate
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.Calendar
import java.util.Locale
import org.joda.time.LocalDateTime
import timber.log.Timber

class BlueberryEventCalendarFragment : BaseEventCalendarFragment() {

    companion object {

        private const val SLIDING_PANEL_SHADOW_HEIGHT = 0

        fun newInstance(): BlueberryEventCalendarFragment {
            return BlueberryEventCalendarFragment()
        }
    }

    override val HEADER_FONT_PATH = "fonts/blueberry/Montserrat-Medium.ttf"
    override val TEXT_FONT_PATH = "fonts/blueberry/Montserrat-Regular.ttf"
    override val layoutRes: Int = R.layout.fragment_event_calendar_blueberry

    private val statusBar: View by view(R.id.status_bar_view)
    private val slidingLayout: SlidingUpPanelLayout by view(R.id.sliding_layout)
    private val dateView: TextView by view(R.id.date)
    private val containerEmpty: LinearLayout by view(R.id.container_empty)

    /**
     * Built lazily on first access, so menuController is only read at that point.
     */
    override val recyclerAdapter: EventCalendarRecyclerAdapter by lazy {
        EventCalendarRecyclerAdapter(menuController, this)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")

        initSlidingLayout()
        val time = LocalDateTime.now()
        dateView.text = time.getSpaceDate()
    }

    private fun initSlidingLayout() {
        slidingLayout.shadowHeight = SLIDING_PANEL_SHADOW_HEIGHT
        // getDimension returns pixels as a Float, which is truncated here to a whole pixel count.
        slidingLayout.panelHeight = slidingLayout.resources.getDimension(R.dimen.events_calendar_panel_height).toInt()
    }

    override fun initCalendarView() {
        super.initCalendarView()
        calendarView.apply {
            // Posting defers attaching the listener until the view's message queue runs this
            // runnable, after the base initialization above has finished.
            post {
                setOnDateChangedListener { _, date, _ ->
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    calendar.set(date.year, date.month, date.day)
                    val time = LocalDateTime.fromCalendarFields(calendar)
                    dateView.text = time.getSpaceDate()
                    presenter.loadEventsByDate(calendar.timeInMillis)
                }
            }
        }
    }

    override fun setToolbarTitle(title: String) {
        // The passed title is ignored; the toolbar always shows the CALENDAR string resource.
        toolbar.title = getString(R.string.CALENDAR)
    }

    override fun onLoadEventsSuccess(events: List<Event>) {
        containerEmpty.setVisible(events.isEmpty())
        super.onLoadEventsSuccess(events)
    }
}
