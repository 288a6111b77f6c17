/*
 * Themed About Us screen that fills fragment_substance_about_us through the hooks it overrides
 * from BaseAboutUsFragment. onViewInflated caches the toolbar and the title layout, styles the
 * bottom button and the business terms text with the brand gradient and colour, and then sets up
 * the toolbar. Scrolling the app bar has no effect here, and the app details put the first
 * location's address and the app image into the title layout.
 */
package com.ralvevex.app2449.fragment.about.aboutus;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.about.ShopSchedule;
import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.model.tool.ShopScheduleHelper;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.substance.SubstanceTitleLayout;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;
import com.google.android.gms.R;

public class SubstanceAboutUsFragment extends BaseAboutUsFragment {
    private Toolbar mToolbar;
    private SubstanceTitleLayout mSubstanceTitleLayout;

    public static BaseAboutUsFragment newInstance(AboutUsType type) {
        SubstanceAboutUsFragment fragment = new SubstanceAboutUsFragment();
        fragment.setArguments(getArgumentsBundle(type));
        return fragment;
    }

    public static BaseAboutUsFragment newInstance(int appIndex, String appFolder, AboutUsType type) {
        SubstanceAboutUsFragment fragment = new SubstanceAboutUsFragment();
        fragment.setArguments(getArgumentsBundle(appIndex, appFolder, type));
        return fragment;
    }

    /**
     * Scrolling the app bar changes nothing on this screen.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    protected void onViewInflated(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        SubstanceToolbarLayout toolbarLayout = view.findViewById(com.ralvevex.app2449.R.id.substance_toolbar);
        mSubstanceTitleLayout = view.findViewById(com.ralvevex.app2449.R.id.substance_title_layout);

        // The bottom button text gets a gradient background from the brand gradient.
        mBottomButtonTv.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(), mMenuController.getBrandGradient()));
        initBusinessTermsTv();
        // Toolbar setup comes last, after the toolbar and its layout have been looked up.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, toolbarLayout, mToolbar);
    }

    private void initBusinessTermsTv() {
        int brandColor = mMenuController.getBrandColor();
        mBusinessTermsTv.setTextColor(brandColor);
        // Index 0 of the relative compound drawables is the start drawable, tinted here to match
        // the brand-coloured text.
        ColorFilterHelper.colorifyDrawable(mBusinessTermsTv.getCompoundDrawablesRelative()[0], brandColor);
    }

    @Override
    protected int getLayoutRes() {
        return com.ralvevex.app2449.R.layout.fragment_substance_about_us;
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected void initAppName(String appName) {
        mSubstanceTitleLayout.setTitle(appName);
    }

    @Override
    protected void hideBusinessTerms() {
        mBusinessTermsTv.setVisibility(View.GONE);
    }

    @Override
    protected void hideStatusContainer() {
        mStatusTv.setVisibility(View.GONE);
    }

    @Override
    protected void initAboutUsNotificationView() {
        mBusinessTermsTv.setVisibility(View.GONE);
    }

    @Override
    protected void onAppDetailsReceived() {
        // Expects at least one location, because get(0) on an empty list throws; only the first
        // location's address is shown.
        Location location = mAppDetails.locations().get(0);
        mSubstanceTitleLayout.setLocation(location.address());
        ImageDownloader imageDownloader = mMenuController.getImageDownloader();
        // The app image goes into the title layout's image view, with the generic placeholder
        // shown while it loads.
        imageDownloader.downloadArtyGeekImage(
                mAppDetails.imageName(),
                com.ralvevex.app2449.R.drawable.image_placeholder,
                mSubstanceTitleLayout.getImageView());
    }

    @Override
    protected void initStatusView(ShopSchedule shopSchedule) {
        mStatusTv.setVisibility(View.VISIBLE);
        // Only the text changes with open or closed status; the text colour stays as the layout
        // defines it.
        if (ShopScheduleHelper.isShopOpenNow(shopSchedule)) {
            mStatusTv.setText(com.ralvevex.app2449.R.string.OPEN_NOW);
        } else {
            mStatusTv.setText(com.ralvevex.app2449.R.string.CLOSE_NOW);
        }
    }

    @Override
    protected void customizeAboutBusinessButton() {
        BrandGradient brandGradient = mMenuController.getBrandGradient();
        // The app link gets a filled gradient background and the website link an outlined gradient
        // one, both from the same brand gradient.
        mOurAppContainerView.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(), brandGradient));
        mOurWebsiteContainerView.setBackground(ButtonStyleFactoryKt.substanceButtonStrokeBg(getResources(), brandGradient));
    }
}
