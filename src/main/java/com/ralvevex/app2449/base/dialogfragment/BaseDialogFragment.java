/*
 * Base dialog fragment that calls its presenter's onDestroy after the framework's own view
 * teardown. A subclass must return a non-null presenter.
 */
package com.ralvevex.app2449.base.dialogfragment;

import android.support.v4.app.DialogFragment;

import com.ralvevex.app2449.base.fragment.BasePresenter;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroy();
    }

    protected abstract BasePresenter getPresenter();

}
