/*
 * Substance-styled screen for the events list, built on BaseEventsFragment. It overrides only the
 * styled parts: its own layout, a SubstanceEventAdapter, divider lines between rows, and a
 * SubstanceToolbarLayout wrapped around the plain toolbar by ToolbarInitializer. Unlike the
 * Blueberry variant, titles go to the substance toolbar, so the plain toolbar never shows them
 * directly.
 */
package com.ralvevex.app2449.fragment.events.list

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app2449.recycler.adapter.event.list.SubstanceEventAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

class SubstanceEventsFragment : BaseEventsFragment() {

    /**
     * Public, unlike the private status bar field in the Blueberry variant, and resolved from
     * R.id.substance_toolbar through the view delegate.
     */
    val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first, so the base setup has finished before ToolbarInitializer receives both
        // the substance toolbar and the plain toolbar.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun setToolbarTitle(title: String) {
        // The title goes to the substance toolbar layout rather than the plain toolbar.
        substanceToolbar.setTitle(title)
    }

    override fun initRecycler() {
        super.initRecycler()
        // Vertical dividers are drawn between rows; they are added after the base recycler setup,
        // and calling this again would stack a second decoration.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun getRecyclerAdapter(menuController: MenuController,
                                    onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
                                    onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                    onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
                                    onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
    ): SubstanceEventAdapter {
        // Forwards the menu controller and all four listeners unchanged, in the order the adapter
        // constructor takes them.
        return SubstanceEventAdapter(menuController, onEventItemClickListener, onEventShareItemClickListener,
                onEventAttendItemClickListener, onEventLocationClickListener)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_events_substance
    }

    companion object {

        /**
         * Fully qualified class name, usable as a stable tag for this fragment.
         */
        val TAG: String = SubstanceEventsFragment::class.java.name

        /**
         * Takes no arguments, so no Bundle extras are set.
         */
        fun newInstance(): SubstanceEventsFragment {
            return SubstanceEventsFragment()
        }
    }
}
