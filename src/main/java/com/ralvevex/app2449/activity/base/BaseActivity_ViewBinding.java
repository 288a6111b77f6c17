/*
 * Sets BaseActivity.mPrimaryColor from the colorPrimary resource. Both shorter constructors lead
 * to the Context one, using the activity itself or the view's context. unbind has nothing to
 * release, since only a colour value was stored.
 */
package com.ralvevex.app2449.activity.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.ralvevex.app2449.R;

public class BaseActivity_ViewBinding implements Unbinder {

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity activity) {
        this(activity, activity);
    }

    @Deprecated
    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, Context context) {
        target.mPrimaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @CallSuper
    @Override
    public void unbind() {
    }

}
