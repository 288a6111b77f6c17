/*
 * Bottom sheet that shows additional services in a horizontal list and relays the user's choices
 * outward through three listener interfaces. The host must call setAdditionalServices before the
 * view is created, because onViewCreated reads the list from the arguments with !!. The host must
 * also set every listener first, since all are lateinit and are used on next click, item toggle
 * and dismiss. menuController comes from the attaching activity and supplies the adapter's context
 * and the button's brand gradient. Each view creation refills the list and calls unSelectAll, so
 * the adapter starts with nothing selected.
 */
package com.ralvevex.app2449.fragment.booking.services

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.AdditionalService
import com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice.SubstanceAdditionalServiceAdapter
import com.ralvevex.app2449.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg

import timber.log.Timber

class SubstanceBookingAdditionalServicesPanelFragment : BottomSheetDialogFragment(),
        BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener {

    companion object {
        val TAG = SubstanceBookingAdditionalServicesPanelFragment::class.java.simpleName!!

        private const val EXTRA_ADDITIONAL_SERVICES = "EXTRA_ADDITIONAL_SERVICES"

        fun newInstance() = SubstanceBookingAdditionalServicesPanelFragment()
    }

    private val recyclerAdditionalServices: RecyclerView by view(R.id.recycler_additional_services)
    private val nextButton: Button by view(R.id.next_button)

    /**
     * Set in onAttach, which runs before onViewCreated, so initAdditionalRecyclerView and the
     * button styling can rely on it.
     */
    private lateinit var menuController: MenuController

    private lateinit var additionalRecyclerAdapter: SubstanceAdditionalServiceAdapter
    /**
     * Reading any of these listeners before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBookingServiceNextButtonClickListener: OnBookingServiceNextButtonClickListener
    private lateinit var onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener
    private lateinit var onPanelCollapsedListener: OnPanelCollapsedListener

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        Timber.d("onAttach")

        // The attaching activity must be usable as a MenuController, because every later step
        // depends on this reference.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_booking_additional_services_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the setAdditionalServices call below, because that call needs the
        // adapter this creates.
        initAdditionalRecyclerView()

        nextButton.background = substanceButtonBg(nextButton.resources, menuController.brandGradient)
        nextButton.setOnClickListener { onBookingServiceNextButtonClickListener.onBookingServiceNextButtonClicked() }

        // Throws NullPointerException if setAdditionalServices was never called, because arguments
        // is then null.
        additionalRecyclerAdapter.setAdditionalServices(arguments!!.getParcelableArrayList(EXTRA_ADDITIONAL_SERVICES))
        additionalRecyclerAdapter.unSelectAll()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)

        // Fires on every dismiss, including swipes and outside taps, not only after the next
        // button.
        onPanelCollapsedListener.onPanelCollapsed()
    }

    /**
     * Passes the id and add/remove flag through unchanged, so the host keeps the selection state.
     */
    override fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        Timber.d("onAdditionalServiceItemClick")
        onAdditionalServiceItemClickListener.onAdditionalServiceItemClick(additionalServiceId, isAdd)
    }

    private fun initAdditionalRecyclerView() = with(recyclerAdditionalServices) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The adapter gets this fragment as its item listener, so toggles go through
        // onAdditionalServiceItemClick to the host's listener.
        additionalRecyclerAdapter = SubstanceAdditionalServiceAdapter(menuController, this@SubstanceBookingAdditionalServicesPanelFragment)

        addItemDecoration(HorizontalSpaceItemDecoration(context))

        adapter = additionalRecyclerAdapter
    }

    fun setOnNextButtonClickListener(onBookingServiceNextButtonClickListener: OnBookingServiceNextButtonClickListener) {
        this.onBookingServiceNextButtonClickListener = onBookingServiceNextButtonClickListener
    }

    fun setOnAdditionalServiceClickListener(onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener) {
        this.onAdditionalServiceItemClickListener = onAdditionalServiceItemClickListener
    }

    fun setOnPanelCollapsedListener(onPanelCollapsedListener: OnPanelCollapsedListener) {
        this.onPanelCollapsedListener = onPanelCollapsedListener
    }

    fun setAdditionalServices(additionalServices: List<AdditionalService>) {
        val args = Bundle()
        // The cast succeeds only when the caller passes an ArrayList, and this call replaces any
        // existing arguments bundle.
        args.putParcelableArrayList(EXTRA_ADDITIONAL_SERVICES, additionalServices as ArrayList<AdditionalService>)
        arguments = args
    }

    interface OnBookingServiceNextButtonClickListener {
        fun onBookingServiceNextButtonClicked()
    }

    interface OnAdditionalServiceItemClickListener {
        fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean)
    }

    interface OnPanelCollapsedListener {
        fun onPanelCollapsed()
    }
}
