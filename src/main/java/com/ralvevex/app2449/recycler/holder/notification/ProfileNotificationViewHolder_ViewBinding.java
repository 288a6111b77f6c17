/*
 * Binds and releases the four views of a notification row. The constructor looks up the circular
 * avatar and three text views by id and stores them in the holder, and unbind nulls them. A
 * missing or mistyped view stops construction with an exception that names the field, and a binder
 * can be unbound only once.
 */
package com.ralvevex.app2449.recycler.holder.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileNotificationViewHolder_ViewBinding implements Unbinder {
    private ProfileNotificationViewHolder target;

    /**
     * UI thread only; the avatar is cast to CircleImageView, so profile_user_avatar must be that
     * widget in the layout.
     */
    @UiThread
    public ProfileNotificationViewHolder_ViewBinding(ProfileNotificationViewHolder target, View source) {
        this.target = target;

        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.profile_user_avatar, "field 'mUserAvatarView'", CircleImageView.class);
        target.mUserFullNameView = Utils.findRequiredViewAsType(source, R.id.profile_user_full_name, "field 'mUserFullNameView'", TextView.class);
        target.mActionDescriptionView = Utils.findRequiredViewAsType(source, R.id.profile_action_description, "field 'mActionDescriptionView'", TextView.class);
        target.mActionTimeView = Utils.findRequiredViewAsType(source, R.id.profile_action_time, "field 'mActionTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileNotificationViewHolder target = this.target;
        // Target is cleared before the fields, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAvatarView = null;
        target.mUserFullNameView = null;
        target.mActionDescriptionView = null;
        target.mActionTimeView = null;
    }
}
