/*
 * Event-list adapter with a single row style. Every position inflates the same layout and gets an
 * EventSubstanceViewHolder wired with the share, attend and location listeners. Binding, row
 * clicks and list updates all come from the base adapter.
 */
package com.ralvevex.app2449.recycler.adapter.event.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.event.list.BaseEventViewHolder
import com.ralvevex.app2449.recycler.holder.event.list.EventSubstanceViewHolder

class SubstanceEventAdapter(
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

    /**
     * viewType is ignored because neither this class nor its base overrides getItemViewType, so
     * every row has the same type and the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_substance, parent, false)
        return EventSubstanceViewHolder(
            view,
            menuController,
            onEventShareItemClickListener,
            onEventAttendItemClickListener,
            onEventLocationClickListener
        )
    }
}
