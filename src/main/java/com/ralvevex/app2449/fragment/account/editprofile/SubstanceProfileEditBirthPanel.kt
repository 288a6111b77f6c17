/*
 * A bottom sheet that shows a horizontal list of text values and reports which one was tapped. A
 * caller creates it with newInstance, stores the values with setData and registers an
 * OnPanelItemClickListener before showing it. When the view is created, the recycler is set up and
 * filled from the fragment arguments. The adapter reports a tap through onProfileEditBirthClick,
 * which passes the position on to the listener and then closes the sheet.
 */
package com.ralvevex.app2449.fragment.account.editprofile

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.booking.services.SubstanceBookingAdditionalServicesPanelFragment
import com.ralvevex.app2449.recycler.adapter.profileedit.SubstanceProfileEditBirthAdapter
import com.ralvevex.app2449.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.extension.android.view

import timber.log.Timber

class SubstanceProfileEditBirthPanel : BottomSheetDialogFragment(), SubstanceProfileEditBirthAdapter.OnProfileEditBirthClickListener {

    /**
     * Looked up by id through the view delegate and first used in onViewCreated.
     */
    private val recyclerData by view<RecyclerView>(R.id.recycler_birth_data)

    private lateinit var menuController: MenuController
    private lateinit var recyclerAdapter: SubstanceProfileEditBirthAdapter
    /**
     * Must be set through setOnPanelItemClickListener before any item is tapped, or
     * onProfileEditBirthClick throws UninitializedPropertyAccessException.
     */
    private lateinit var onPanelItemClickListener: OnPanelItemClickListener

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d(SubstanceBookingAdditionalServicesPanelFragment.TAG, "onAttach")

        // The hosting activity is expected to implement MenuController; CastHelper.castActivity
        // does the lookup.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_edit_birth_panel, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created inside initRecyclerView, so this call has to come before setItems
        // on the next line.
        initRecyclerView()
        // Reads the list that setData stored; because of the non-null assertion, setData must run
        // before the view is created.
        recyclerAdapter.setItems(arguments!!.getCharSequenceArrayList(EXTRA_LIST_DATA))
    }

    private fun initRecyclerView() {
        recyclerData.setHasFixedSize(true)
        recyclerData.layoutManager = LinearLayoutManager(recyclerData.context, LinearLayoutManager.HORIZONTAL, false)
        // The panel passes itself as the click listener, so taps come back through
        // onProfileEditBirthClick.
        recyclerAdapter = SubstanceProfileEditBirthAdapter(this)
        recyclerData.addItemDecoration(HorizontalSpaceItemDecoration(recyclerData.context))
        recyclerData.adapter = recyclerAdapter
    }

    fun setOnPanelItemClickListener(onPanelItemClickListener: OnPanelItemClickListener) {
        this.onPanelItemClickListener = onPanelItemClickListener
    }

    fun setData(values: List<CharSequence>) {
        val bundle = Bundle()
        // The list has to be a java.util.ArrayList at runtime, such as one from arrayListOf or
        // mutableListOf, because the bundle stores that type.
        bundle.putCharSequenceArrayList(EXTRA_LIST_DATA, values as ArrayList<CharSequence>)
        // This replaces any earlier arguments, so only the values from the most recent call are
        // shown.
        arguments = bundle
    }

    override fun onProfileEditBirthClick(position: Int) {
        // The position is reported first and the sheet is dismissed afterwards, so the listener
        // runs while the panel is still attached.
        onPanelItemClickListener.onPanelItemClick(position)
        dismiss()
    }

    interface OnPanelItemClickListener {
        fun onPanelItemClick(position: Int)
    }

    companion object {
        @JvmStatic
        val TAG = "SubstanceProfileEditBirthPanel"

        /**
         * Bundle key shared by setData and onViewCreated.
         */
        private const val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"

        @JvmStatic
        fun newInstance(): SubstanceProfileEditBirthPanel {
            return SubstanceProfileEditBirthPanel()
        }
    }
}
