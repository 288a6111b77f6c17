/*
 * Renders one notification row: bind chooses where the avatar comes from, then fills the name, the
 * action text and a relative time from the model. With no avatar name the row uses a bundled
 * placeholder drawable; otherwise the image is requested through the menu controller's image
 * downloader. Views are wired once in the constructor and every field is set again on each bind.
 */
package com.ralvevex.app2449.recycler.holder.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.MyNotificationModel;
import com.ralvevex.app2449.util.TimeUtilsKt;
import com.ralvevex.app2449.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileNotificationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binder in this package can assign it.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.profile_user_avatar)
    CircleImageView mUserAvatarView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.profile_user_full_name)
    TextView mUserFullNameView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.profile_action_description)
    TextView mActionDescriptionView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.profile_action_time)
    TextView mActionTimeView;

    private final MenuController mMenuController;

    public ProfileNotificationViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        
        mMenuController = menuController;
    }

    public void bind(MyNotificationModel model) {
        // The empty branch sets a local drawable and makes no download request.
        if (Utils.isEmpty(model.getUserAvatarName())) {
            mUserAvatarView.setImageResource(R.drawable.placeholder_user_image);
            
        } else {
            // The downloader writes into this row's avatar view; its placeholder is
            // image_placeholder, not the user placeholder used in the empty branch.
            mMenuController.getImageDownloader().downloadArtyGeekImage(model.getUserAvatarName(), R.drawable.image_placeholder, mUserAvatarView);
        }
        
        mUserFullNameView.setText(model.fullName());
        
        mActionDescriptionView.setText(model.getAction());
        mActionTimeView.setText(TimeUtilsKt.getRelativeTime(model.getActionTime()));
    }
}
