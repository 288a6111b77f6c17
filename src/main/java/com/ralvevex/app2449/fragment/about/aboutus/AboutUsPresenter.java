/*
 * Presenter for the about-us screen, holding the request manager and marketing popup config taken
 * from the MenuController at construction. requestAppDetails fetches details asynchronously and
 * passes success or error straight to the view. Its subscription is handed to the base presenter.
 * getSocialLinks turns the filled-in social URLs into icon-and-link entries.
 */
package com.ralvevex.app2449.fragment.about.aboutus;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.model.about.AppDetailsModel;
import com.ralvevex.app2449.model.about.SocialLink;
import com.ralvevex.app2449.model.about.SocialModel;
import com.ralvevex.app2449.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import timber.log.Timber;

class AboutUsPresenter extends AboutUsContract.Presenter {

    private final AboutUsContract.View mView;

    private final RequestManager mRequestManager;
    private final MarketingPopupConfig mMarketingPopupConfig;

    AboutUsPresenter(AboutUsContract.View view, MenuController controller) {
        mView = view;

        mRequestManager = controller.getRequestManager();
        mMarketingPopupConfig = controller.getMarketingPopupConfig();
    }

    @Override
    public void requestAppDetails(int id) {
        // The result arrives later through these callbacks, and each is forwarded unchanged to the
        // view.
        Subscription subscription = mRequestManager.getAppDetails(id, new ResponseSubscriber<AppDetailsModel>() {

            @Override
            public void onSuccess(AppDetailsModel appDetailsModel) {
                Timber.d("getAppDetails, onSuccess");
                mView.onRequestAppDetailsSuccess(appDetailsModel);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorMessageId, String errorMessage) {
                Timber.d("getAppDetails, onError");
                mView.onRequestAppDetailsError(errorMessageId, errorMessage);
            }
        });

        // Passed to the base presenter's addSubscription instead of kept here, so this class holds
        // no subscription field of its own.
        addSubscription(subscription);
    }

    @Override
    public void setAppSharedTrue() {
        mMarketingPopupConfig.setIsSharedTrue();
    }

    @Override
    List<SocialModel> getSocialLinks(SocialLink socialLinks) {
        List<SocialModel> socialLinksList = new ArrayList<>();
        if (!Utils.isEmpty(socialLinks.getFacebookUrl())) {
            socialLinksList.add(new SocialModel(R.drawable.ic_facebook, socialLinks.getFacebookUrl()));
        }
        if (!Utils.isEmpty(socialLinks.getInstagramUrl())) {
            socialLinksList.add(new SocialModel(R.drawable.ic_instagram, socialLinks.getInstagramUrl()));
        }
        if (!Utils.isEmpty(socialLinks.getGoogleUrl())) {
            socialLinksList.add(new SocialModel(R.drawable.ic_google, socialLinks.getGoogleUrl()));
        }
        if (!Utils.isEmpty(socialLinks.getLinkedinUrl())) {
            socialLinksList.add(new SocialModel(R.drawable.ic_linked_in, socialLinks.getLinkedinUrl()));
        }
        if (!Utils.isEmpty(socialLinks.getTwitterUrl())) {
            socialLinksList.add(new SocialModel(R.drawable.ic_twitter, socialLinks.getTwitterUrl()));
        }
        return socialLinksList;
    }
}
