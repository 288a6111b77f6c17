/*
 * Base fragment that, on view destruction, first posts a CancelPopupsEvent to the default
 * EventBus. It then runs framework teardown and calls its presenter's onDestroy.
 */
package com.ralvevex.app2449.base.fragment;

import android.support.v4.app.Fragment;

import com.ralvevex.app2449.model.eventbus.event.CancelPopupsEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        EventBus.getDefault().post(new CancelPopupsEvent());
        super.onDestroyView();
        getPresenter().onDestroy();
    }

    protected abstract BasePresenter getPresenter();

}
