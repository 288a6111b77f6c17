/*
 * Shows one social link as an icon whose background is tinted with the menu's brand color, and
 * opens the link's URL when tapped.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.about.SocialModel;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.IntentUtils;

public class ItemSocialLinkViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.social_link_iv)
    ImageView mSocialLinkIv;

    private MenuController mMenuController;

    public ItemSocialLinkViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(SocialModel socialModel) {
        mSocialLinkIv.setImageResource(socialModel.getSocialIconDrawableRes());
        // The brand color is read on every bind, so a changed color from the controller appears on
        // the next bind.
        ColorFilterHelper.colorifyBackgroundShape(mSocialLinkIv, mMenuController.getBrandColor());
        // A new listener replaces the old one on each bind and captures this socialModel, so a
        // recycled holder opens only the link of the item it now shows.
        mSocialLinkIv.setOnClickListener(view -> IntentUtils.openUrl(mSocialLinkIv.getContext(), socialModel.getLink()));
    }
}
