/*
 * Base for login-related fragments that have no presenter of their own; it holds a suffix color
 * starting at -1, a paint flag and a brand color for subclasses.
 */
package com.ralvevex.app2449.fragment.account;

import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;

public abstract class BaseLoginFragment extends BaseFragment {

    protected int suffixColor = -1;
    protected int suffixPaintFlag;
    protected int brandColor;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
