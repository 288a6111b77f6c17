/*
 * Profile tab whose two looks hinge on the card's selected state. setSelected and setDefault
 * toggle the root's selected flag and swap the title and counter text between a dark substance
 * colour and white. The card background is a brand gradient drawable, and no icon is shown.
 */
package com.ralvevex.app2449.view.profiletab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;

public class SubstanceProfileTabView extends BaseProfileTabView {

    public SubstanceProfileTabView(Context context) {
        super(context);
    }

    public SubstanceProfileTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubstanceProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_tab_substance;
    }

    @Override
    public void setDefault() {
        // This calls View's setSelected(boolean) on the card, not this class's no-argument
        // setSelected. Any change to the card's own look depends on drawables that react to the
        // selected state.
        mRoot.setSelected(false);

        mTitle.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mCounter.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }

    @Override
    public void setSelected() {
        mRoot.setSelected(true);

        mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.substance_profile_black_text));
        mCounter.setTextColor(ContextCompat.getColor(getContext(), R.color.substance_profile_black_text));
    }

    @Override
    public void setCardGradientBackground(BrandGradient gradient) {
        // Replaces the card's background with a gradient running from top left to bottom right, so
        // any background colour set earlier is lost.
        mRoot.setBackground(ButtonStyleFactoryKt.substanceTabViewBg(getResources(), gradient, GradientDrawable.Orientation.TL_BR));
    }

    @Override
    public void setIcon(int iconRes) {}
}
