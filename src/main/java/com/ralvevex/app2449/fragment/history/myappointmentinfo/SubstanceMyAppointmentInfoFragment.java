/*
 * Substance-styled variant that uses its own layout, divider and toolbar container. After the base
 * content is filled, it writes total duration and total price into two separate fields. Its
 * deposit and discount texts are bare formatted amounts, with no label text added in code.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceMyAppointmentInfoFragment extends BaseMyAppointmentInfoFragment {

    @BindView(R.id.substance_toolbar) SubstanceToolbarLayout mSubstanceToolbar;
    @BindView(R.id.appointment_total_duration) TextView mAppointmentTotalDuration;
    @BindView(R.id.appointment_total_price) TextView mAppointmentTotalPrice;

    public static SubstanceMyAppointmentInfoFragment newInstance(int id) {
        SubstanceMyAppointmentInfoFragment fragment = new SubstanceMyAppointmentInfoFragment();
        fragment.setArguments(putBundleData(id));
        return fragment;
    }

    @Override
    protected void initToolbar() {
        // Both the substance toolbar container and the base toolbar are passed in, since the base
        // class later sets the title on mToolbar.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void initContent(AppointmentModel model) {
        // super runs first because it stores mAppointment and fills the shared fields before the
        // totals are written.
        super.initContent(model);
        mAppointmentTotalDuration.setText(getString(R.string.TOTAL_APPOINTMENT_DURATION,
                model.getDuration()));
        mAppointmentTotalPrice.setText(PriceFormatter.format(model.getCurrency(), model.getPrice()));
    }
    
    @Override
    protected String getDepositAmountText() {
        // Reads mAppointment, which the base initContent has already set when it calls this
        // getter.
        return PriceFormatter.format(mAppointment.getCurrency(), mAppointment.getDeposit());
    }
    
    @Override
    protected String getDiscountAmountText() {
        return PriceFormatter.format(mAppointment.getCurrency(), mAppointment.getDiscount());
    }

    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_substance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_appointment_info_substance;
    }
}
