/*
 * Binds the four blueberry header views after the base binding has set up the send button and the
 * title string. On unbind it nulls them before delegating, so teardown runs from subclass to base.
 * Each lookup throws if the layout lacks that id or the view there has another type.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlueberryUserProfileFragment_ViewBinding extends BaseUserProfileFragment_ViewBinding {

    private BlueberryUserProfileFragment target;

    @UiThread
    public BlueberryUserProfileFragment_ViewBinding(BlueberryUserProfileFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundView'", ImageView.class);
        target.mUserDataLayout = Utils.findRequiredViewAsType(source, R.id.user_data_layout, "field 'mUserDataLayout'", LinearLayout.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", CircleImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    }

    @Override
    public void unbind() {
        BlueberryUserProfileFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first guarantees any repeated call fails at the check above.
        this.target = null;

        target.mBackgroundView = null;
        target.mUserDataLayout = null;
        target.mPhotoView = null;
        target.mUserNameView = null;
        super.unbind();
    }
}
