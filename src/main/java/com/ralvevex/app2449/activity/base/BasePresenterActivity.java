/*
 * Adds presenter teardown to BaseActivity: once the base onDestroy finishes, the subclass's
 * presenter gets its own onDestroy call.
 */
package com.ralvevex.app2449.activity.base;

import com.ralvevex.app2449.base.fragment.BasePresenter;

public abstract class BasePresenterActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    protected abstract BasePresenter getPresenter();
}
