/*
 * Profile tab with an icon and a divider that switches between two colour schemes. setSelected
 * fills the card with the brand colour, or a blueberry blue fallback, and turns the icon, title,
 * divider and counter white. setDefault restores a white card with grey-blue text, icon and a
 * light grey divider. Gradient backgrounds are ignored.
 */
package com.ralvevex.app2449.view.profiletab;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.util.ColorFilterHelper;

public class BlueberryProfileTabView extends BaseProfileTabView {

    private ImageView mIcon;
    private View mDivider;

    public BlueberryProfileTabView(Context context) {
        super(context);
    }

    public BlueberryProfileTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BlueberryProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init() {
        super.init();
        // Runs from the base constructor, before this class's constructor body. The two fields
        // have no initializers, so these lookups are not reset afterwards.
        mIcon = (ImageView) findViewById(R.id.icon);
        mDivider = findViewById(R.id.divider);
    }

    @Override
    public void setCardGradientBackground(BrandGradient gradient) { }

    @Override
    public void setSelected() {
        // A brand colour of 0 counts as unset. For example, before setBrandColor is called the
        // selected card uses blueberry_blue_color.
        mRoot.setCardBackgroundColor(mBrandColor != 0 ? mBrandColor :
                ContextCompat.getColor(getContext(), R.color.blueberry_blue_color));
        // Tinting is skipped when no icon has been set through setIcon, since the image view then
        // has no drawable.
        if (mIcon.getDrawable() != null) {
            ColorFilterHelper.colorifyDrawable(mIcon.getDrawable(), ContextCompat.getColor(getContext(), android.R.color.white));
        }
        mTitle.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mCounter.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }


    @Override
    public void setDefault() {
        mRoot.setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        // Same null check as in setSelected, so a tab without an icon can still switch to its
        // default colours.
        if (mIcon.getDrawable() != null) {
            ColorFilterHelper.colorifyDrawable(mIcon.getDrawable(), ContextCompat.getColor(getContext(), R.color.text_blue_grey_2));
        }
        mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_blue_grey));
        mDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_light_gray));
        mCounter.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_blue_grey));
    }

    @Override
    public void setIcon(int iconRes) {
        // The icon is loaded without a tint, so it keeps its own colours until setDefault or
        // setSelected runs again.
        mIcon.setImageDrawable(ContextCompat.getDrawable(mIcon.getContext(), iconRes));
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_tab_blueberry;
    }
}
