/*
 * Base for profile screens: it inflates the subclass layout, binds the shared app-bar, toolbar and
 * flipper views, and drives a fixed setup sequence through abstract hooks. The host activity is
 * taken as a MenuController on attach and is used later for image downloads. Once the view exists,
 * subclasses read their arguments, set up the toolbar, create a presenter and request data, in
 * that order. On each resume they recompute the title into mTitle and apply it. On view teardown
 * the fragment leaves the EventBus and clears its view bindings.
 */
package com.ralvevex.app2449.fragment.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.util.CastHelper;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseProfileFragment extends BaseFragment {

    /**
     * Position of the content view among the flipper's children, used by
     * displayViewFlipperContentChild.
     */
    private static final int CONTENT_CHILD = 1;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.collapse_toolbar)
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.content_container)
    protected CoordinatorLayout mContentContainer;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.profile_view_flipper)
    protected ViewFlipper mViewFlipper;

    protected MenuController mMenuController;
    protected String mTitle;
    protected Unbinder mUnbinder;

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void getBundleData();

    protected abstract void initToolbar();

    protected abstract void initPresenter();

    protected abstract void requestProfileData();

    /**
     * Expected to store the title in mTitle rather than return it; onResume reads that field right
     * after the call.
     */
    protected abstract void getTitle();

    protected abstract void setToolbarTitle(String title);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Timber.d("onAttach");
        // Kept for the fragment's lifetime; initUserAvatar and subclasses reach image loading and
        // navigation through it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Timber.d("onCreateView");

        View view = inflater.inflate(getLayoutId(), container, false);

        // The Unbinder is kept so onDestroyView can release these view references.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");

        // Order matters: subclasses' requestProfileData calls into the presenter, so initPresenter
        // has to run before it.
        getBundleData();
        initToolbar();
        initPresenter();
        requestProfileData();
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume");

        // Recomputed on every resume, which comes after onViewCreated has already created the
        // presenter that subclasses read the title from.
        getTitle();
        setToolbarTitle(mTitle);
    }

    protected void displayViewFlipperContentChild() {
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
    }

    protected void initUserAvatar(ImageView view, String imageName) {
        // Passes the image name, the target view and two placeholder drawables to the activity's
        // image downloader.
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.round_image_placeholder,
                R.drawable.placeholder_user_image, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Timber.d("onDestroyView");

        // Subclasses register with the EventBus; unregistering on view teardown stops events from
        // reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);

        // After this the bound view fields are null, so no callback may touch them once the view
        // is destroyed.
        mUnbinder.unbind();
    }
}
