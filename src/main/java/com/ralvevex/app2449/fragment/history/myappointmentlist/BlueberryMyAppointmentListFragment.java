/*
 * Appointment list fragment that uses the blueberry layout; all behaviour comes from
 * BaseMyAppointmentListFragment.
 */
package com.ralvevex.app2449.fragment.history.myappointmentlist;

import com.ralvevex.app2449.R;

public class BlueberryMyAppointmentListFragment extends BaseMyAppointmentListFragment {

    public static BlueberryMyAppointmentListFragment newInstance() {
        return new BlueberryMyAppointmentListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_recycler_layout_blueberry;
    }
}
