/*
 * Blueberry-styled screen for the events list, built on BaseEventsFragment. It supplies only the
 * styled pieces through overrides: its own layout, a BlueberryEventAdapter, vertical spacing
 * between rows, and a toolbar plus status bar set up by ToolbarInitializer. Loading, paging and
 * click handling stay with the base fragment and the presenter.
 */
package com.ralvevex.app2449.fragment.events.list

import android.os.Bundle
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app2449.recycler.adapter.event.list.BlueberryEventAdapter
import com.ralvevex.app2449.recycler.decoration.VerticalSpaceItemDecoration
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

class BlueberryEventsFragment : BaseEventsFragment() {

    /**
     * Resolved from R.id.status_bar through the view delegate and handed to ToolbarInitializer
     * along with the toolbar.
     */
    private val statusBar by view<View>(R.id.status_bar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, so the base setup has finished before the toolbar and status bar are
        // styled.
        super.onViewCreated(view, savedInstanceState)
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun setToolbarTitle(title: String) {
        // The title goes straight onto the plain toolbar.
        toolbar.title = title
    }

    override fun initRecycler() {
        super.initRecycler()
        // The spacing is added after the base recycler setup; calling this again would stack a
        // second decoration.
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(context))
    }

    override fun getRecyclerAdapter(menuController: MenuController,
                                    onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
                                    onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                    onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
                                    onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
    ): BlueberryEventAdapter {
        // Forwards the menu controller and all four listeners unchanged, in the order the adapter
        // constructor takes them.
        return BlueberryEventAdapter(menuController, onEventItemClickListener, onEventShareItemClickListener,
                onEventAttendItemClickListener, onEventLocationClickListener)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_events_blueberry
    }

    companion object {

        val TAG: String = BlueberryEventsFragment::class.java.name

        /**
         * Takes no arguments, so no Bundle extras are set.
         */
        fun newInstance(): BlueberryEventsFragment {
            return BlueberryEventsFragment()
        }
    }
}
