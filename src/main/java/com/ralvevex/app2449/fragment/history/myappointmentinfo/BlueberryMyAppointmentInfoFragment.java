/*
 * Blueberry-styled variant that chooses its own layout and divider and sets up the toolbar
 * together with a status-bar view. After the base content is filled, it adds one total line
 * combining duration and formatted price. Its deposit and discount texts attach label text to
 * amounts formatted in the appointment's currency.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.ToolbarInitializer;

public class BlueberryMyAppointmentInfoFragment extends BaseMyAppointmentInfoFragment {

    @BindView(R.id.status_bar) View mStatusBar;
    @BindView(R.id.appointment_total_info) TextView mAppointmentTotalInfo;

    public static BlueberryMyAppointmentInfoFragment newInstance(int id) {
        BlueberryMyAppointmentInfoFragment fragment = new BlueberryMyAppointmentInfoFragment();
        fragment.setArguments(putBundleData(id));
        return fragment;
    }

    @Override
    protected void initToolbar() {
        // mStatusBar is bound by this class's binding, and initToolbar runs from onViewCreated
        // after binding, so the view is available here.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void initContent(AppointmentModel appointment) {
        // super runs first so mAppointment and the shared fields are set before the total line is
        // added.
        super.initContent(appointment);
        mAppointmentTotalInfo.setText(getString(R.string.TOTAL_APPOINTMENT_INFO_BLUEBERRY,
                appointment.getDuration(), PriceFormatter.format(appointment.getCurrency(),
                        appointment.getPrice())));
    }

    @Override
    protected String getDepositAmountText() {
        // The deposit amount is shown under the deposit label, in the appointment's currency.
        return getString(R.string.BOOKING_DEPOSIT) + " " + PriceFormatter.format(mAppointment.getCurrency(),
                mAppointment.getDeposit());
    }
    
    @Override
    protected String getDiscountAmountText() {
        // Unlike the deposit text, which joins a label, a space and the amount, the discount
        // amount is passed as a format argument of a string resource.
        return getString(R.string.DISCOUNT_WITH_TEXT, PriceFormatter.format(mAppointment.getCurrency(),
                mAppointment.getDiscount()));
    }

    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_blueberry;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_appointment_info_blueberry;
    }
}
