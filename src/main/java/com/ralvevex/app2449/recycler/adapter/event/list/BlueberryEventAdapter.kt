/*
 * Picks one of two row layouts per event: a finished layout for past events and a default layout
 * otherwise. It then builds the matching holder, and the finished holder gets no attend listener.
 * getItemViewType returns the layout resource id itself, which onCreateViewHolder both inflates
 * and compares to choose the holder class.
 */
package com.ralvevex.app2449.recycler.adapter.event.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.event.list.EventDefaultBlueberryViewHolder
import com.ralvevex.app2449.recycler.holder.event.list.EventFinishedBlueberryViewHolder
import org.joda.time.LocalDateTime

class BlueberryEventAdapter(
        menuController: MenuController,
        onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
        onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
        onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
        onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
) : BaseEventAdapter(
    menuController,
    onEventItemClickListener,
    onEventShareItemClickListener,
    onEventAttendItemClickListener,
    onEventLocationClickListener
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventFinishedBlueberryViewHolder {
        // viewType is a layout id coming from getItemViewType, so it is inflated as is.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_event_finished_blueberry) {
            EventFinishedBlueberryViewHolder(
                view,
                menuController,
                onEventShareItemClickListener,
                onEventLocationClickListener
            )
        } else {
            EventDefaultBlueberryViewHolder(
                view,
                menuController,
                onEventShareItemClickListener,
                onEventAttendItemClickListener,
                onEventLocationClickListener
            ) as EventFinishedBlueberryViewHolder
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An event is past when its end date is before now. Without an end date it counts as past
        // one day after its start. For example, a start of yesterday 10:00 plus one day gives
        // today 10:00, which is before a current time of 11:00, so the row uses the finished
        // layout.
        val isPastEvent = events[position].endDate?.isBefore(LocalDateTime.now()) ?:
                events[position].startDate.plusDays(1).isBefore(LocalDateTime.now())

        return if (isPastEvent) {
            R.layout.item_event_finished_blueberry
        } else {
            R.layout.item_event_default_blueberry
        }
    }
}
