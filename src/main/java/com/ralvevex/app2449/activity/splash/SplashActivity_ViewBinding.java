/*
 * Connects the SplashActivity view fields to their layout views and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument form lets the
 * base binding set up its part, then looks up each required view by id and type and fails if a
 * view is absent or of the wrong class. unbind nulls the target reference first, so a second call
 * throws, and then clears the four fields before the base bindings.
 */
package com.ralvevex.app2449.activity.splash;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity_ViewBinding;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressView'", CircularProgressView.class);
        target.mSplashPic = Utils.findRequiredViewAsType(source, R.id.splash_pic, "field 'mSplashPic'", ImageView.class);
        target.mLogoPic = Utils.findRequiredViewAsType(source, R.id.logo_pic, "field 'mLogoPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mProgressView = null;
        target.mSplashPic = null;
        target.mLogoPic = null;

        super.unbind();
    }
}
