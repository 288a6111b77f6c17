/*
 * Appointment list fragment that uses the substance layout; all behaviour comes from
 * BaseMyAppointmentListFragment.
 */
package com.ralvevex.app2449.fragment.history.myappointmentlist;

import com.ralvevex.app2449.R;

public class SubstanceMyAppointmentListFragment extends BaseMyAppointmentListFragment {

    public static SubstanceMyAppointmentListFragment newInstance() {
        return new SubstanceMyAppointmentListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_recycler_layout_substance;
    }
}
