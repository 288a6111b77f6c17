/*
 * MVP contract for the about-us screen. The presenter, built on BasePresenter, fetches app details
 * by id, records that the app was shared, and turns social links into display models. The view
 * receives the details result and also serves as the map callback, section click listener,
 * pull-to-refresh listener, app bar offset listener and drawer option handler.
 */
package com.ralvevex.app2449.fragment.about.aboutus;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.about.AppDetailsModel;
import com.ralvevex.app2449.model.about.SocialLink;
import com.ralvevex.app2449.model.about.SocialModel;
import com.ralvevex.app2449.recycler.adapter.about.AboutDataAdapter;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

interface AboutUsContract {

    abstract class Presenter extends BasePresenter {
        abstract void requestAppDetails(int id);
        abstract void setAppSharedTrue();
        abstract List<SocialModel> getSocialLinks(SocialLink socialLinks);
    }

    interface View extends OnMapReadyCallback, AboutDataAdapter.OnSectionItemClickedListener,
            SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, OnDrawerOptionEnabled {

        void onRequestAppDetailsSuccess(AppDetailsModel appDetailsModel);
        /**
         * The message id is a boxed Integer, so a caller may get null here and must rely on
         * errorMessage instead.
         */
        void onRequestAppDetailsError(Integer messageId, String errorMessage);
    }
}
