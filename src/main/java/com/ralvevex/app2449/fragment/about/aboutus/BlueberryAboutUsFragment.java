/*
 * Themed About Us screen that fills the views of fragment_about_us through the hooks it overrides
 * from BaseAboutUsFragment. onViewInflated looks up every view once, registers the fragment as the
 * app bar's offset listener and styles the bottom button, and the other overrides only write into
 * those cached fields. Scrolling the collapsing app bar switches pull-to-refresh on or off and
 * shrinks or restores the logo, with mIsPhotoHidden recording which animation ran last.
 */
package com.ralvevex.app2449.fragment.about.aboutus;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.about.ShopSchedule;
import com.ralvevex.app2449.model.tool.ShopScheduleHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.google.android.gms.R;

public class BlueberryAboutUsFragment extends BaseAboutUsFragment {

    /**
     * AppBarLayout reports 0 when fully expanded and a growing negative offset as it collapses, so
     * the logo hides once the bar has collapsed more than 100 pixels.
     */
    private static final int PROFILE_ANIMATION_OFFSET = -100;

    private Toolbar mToolbar;
    private ImageView mAppBackgroundIv;
    private ImageView mAppLogoIv;
    private TextView mAppNameTv;
    private AppBarLayout mAppBar;
    private FrameLayout mTimeTableLayout;
    private LinearLayout mBusinessTermsContainer;
    private ConstraintLayout mStatusContainer;

    /**
     * True while the logo is scaled to zero, so that each offset callback past the threshold does
     * not start the same animation again.
     */
    private boolean mIsPhotoHidden;

    /**
     * Builds the fragment with the base class's argument bundle for the given type only.
     */
    public static BaseAboutUsFragment newInstance(AboutUsType type) {
        BlueberryAboutUsFragment fragment = new BlueberryAboutUsFragment();
        fragment.setArguments(getArgumentsBundle(type));
        return fragment;
    }

    public static BaseAboutUsFragment newInstance(int appIndex, String appFolder, AboutUsType type) {
        BlueberryAboutUsFragment fragment = new BlueberryAboutUsFragment();
        fragment.setArguments(getArgumentsBundle(appIndex, appFolder, type));
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses mToolbar, so onViewInflated must already have found it.
        ToolbarInitializer.initCollapsingToolbar(mMenuController, mToolbarLayout, mToolbar);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Refresh is allowed only at offset 0, when the bar is fully expanded; at any partial
        // collapse a downward swipe expands the bar instead of refreshing.
        mSwipeRefreshLayout.setEnabled(verticalOffset == 0);

        // Example: an offset of -150 with the logo shown scales it to zero; a later offset of -50
        // with the logo hidden scales it back to 1.
        if (verticalOffset < PROFILE_ANIMATION_OFFSET && !mIsPhotoHidden) {
            mAppLogoIv.animate()
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .start();
            mIsPhotoHidden = true;
        } else if (verticalOffset >= PROFILE_ANIMATION_OFFSET && mIsPhotoHidden) {
            mAppLogoIv.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .start();
            mIsPhotoHidden = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag on each start means the next offset below -100 runs the hide animation
        // again.
        mIsPhotoHidden = false;
    }

    @Override
    protected void onViewInflated(View view) {
        // R here is the imported com.google.android.gms.R, so the app's own ids are written with
        // their full package.
        mToolbar = view.findViewById(R.id.toolbar);
        mAppBackgroundIv = view.findViewById(com.ralvevex.app2449.R.id.app_background_iv);
        mAppLogoIv = view.findViewById(com.ralvevex.app2449.R.id.app_logo_iv);
        mAppNameTv = view.findViewById(com.ralvevex.app2449.R.id.app_name_tv);
        mAppBar = view.findViewById(com.ralvevex.app2449.R.id.appbar);
        mTimeTableLayout = view.findViewById(com.ralvevex.app2449.R.id.timetable_labels);
        mBusinessTermsContainer = view.findViewById(com.ralvevex.app2449.R.id.business_terms_container);
        mStatusContainer = view.findViewById(com.ralvevex.app2449.R.id.status_container);
        // Without this registration onOffsetChanged is never called and neither refresh gating nor
        // the logo animation happens.
        mAppBar.addOnOffsetChangedListener(this);
        // The bottom button container gets a filled rounded background in the parsed menu config
        // colour.
        mBottomButtonContainer.setBackground(ButtonStyleFactoryKt.filledRoundedButtonBg(
                mBottomButtonContainer.getResources(), mMenuController.menuConfigStorage().menuConfig().parsedColor()));
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected int getLayoutRes() {
        return com.ralvevex.app2449.R.layout.fragment_about_us;
    }

    @Override
    protected void initAppName(String appName) {
        mAppNameTv.setText(appName);
    }

    @Override
    protected void hideBusinessTerms() {
        mBusinessTermsContainer.setVisibility(View.GONE);
    }

    @Override
    protected void hideStatusContainer() {
        mStatusContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initAboutUsNotificationView() {
        // Hides the same business terms container as hideBusinessTerms.
        mBusinessTermsContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onAppDetailsReceived() {
        ImageDownloader imageDownloader = mMenuController.getImageDownloader();
        // The logo is loaded from the icon name, with a round placeholder shown until it arrives.
        imageDownloader.downloadArtyGeekImage(
                mAppDetails.imageIconName(),
                com.ralvevex.app2449.R.drawable.round_image_placeholder,
                mAppLogoIv);

        String coverPhoto = mAppDetails.getCoverPhoto();
        // With no cover photo, a fixed drawable is set as the view's background rather than its
        // image; otherwise the cover is downloaded into the image.
        if (Utils.isEmpty(coverPhoto)) {
            mAppBackgroundIv.setBackgroundResource(com.ralvevex.app2449.R.drawable.about_logo_background);
        } else {
            imageDownloader.downloadArtyGeekImage(
                    coverPhoto,
                    com.ralvevex.app2449.R.drawable.image_placeholder,
                    mAppBackgroundIv);
        }
    }

    @Override
    protected void initStatusView(ShopSchedule shopSchedule) {
        // The status view is made visible first, then given open or closed text and the matching
        // colour, depending on whether the schedule says the shop is open now.
        mStatusTv.setVisibility(View.VISIBLE);
        if (ShopScheduleHelper.isShopOpenNow(shopSchedule)) {
            mStatusTv.setText(com.ralvevex.app2449.R.string.OPEN_NOW);
            mStatusTv.setTextColor(mNowOpenColor);
        } else {
            mStatusTv.setText(com.ralvevex.app2449.R.string.CLOSE_NOW);
            mStatusTv.setTextColor(mClosedColor);
        }
    }

    @Override
    protected void customizeAboutBusinessButton() {
        int brandColor = mMenuController.getBrandColor();
        // Both link buttons take the same brand colour, each with its own icon and pressed icon.
        customizeAppLinksButtons(mOurAppContainerView, mOurAppTextView, com.ralvevex.app2449.R.drawable.ic_our_app,
                com.ralvevex.app2449.R.drawable.our_app_button_pressed, brandColor);
        customizeAppLinksButtons(mOurWebsiteContainerView, mOurWebsiteTextView,
                com.ralvevex.app2449.R.drawable.ic_website,
                com.ralvevex.app2449.R.drawable.website_button_pressed, brandColor);
    }

    /**
     * Styles one link button: a bordered background and text colour derived from the brand colour,
     * plus an icon drawable built from the normal and pressed resources.
     */
    private void customizeAppLinksButtons(View appLinkButton, TextView nameTextView,
                                          @DrawableRes int iconId, @DrawableRes int pressedIconId,
                                          @ColorInt int brandColor) {
        appLinkButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(appLinkButton.getResources(), brandColor));
        nameTextView.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
        Drawable drawable = ButtonStyleFactoryKt.addAboutIcon(nameTextView.getContext(), iconId, pressedIconId, brandColor);
        // The icon goes in the left slot at its intrinsic size; the other three slots are cleared.
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
