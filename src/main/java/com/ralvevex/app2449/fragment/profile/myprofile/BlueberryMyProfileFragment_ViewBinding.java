/*
 * Binds BlueberryMyProfileFragment's header views and its logout and edit buttons on top of the
 * inherited bindings. Each button gets a debouncing click listener that calls the matching
 * fragment method through the final target parameter. The clicked views are kept in fields so that
 * unbind can detach those listeners before clearing the inherited bindings.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlueberryMyProfileFragment_ViewBinding extends BaseMyProfileFragment_ViewBinding {
    private BlueberryMyProfileFragment target;

    /**
     * Held only so that unbind can remove the logout button's listener.
     */
    private View view2131296868;
    /**
     * Held only so that unbind can remove the edit button's listener.
     */
    private View view2131296645;

    @UiThread
    public BlueberryMyProfileFragment_ViewBinding(final BlueberryMyProfileFragment target, View source) {
        // target is final so the anonymous listeners can call it; they keep reaching the fragment
        // until unbind removes them, even though this.target is cleared first.
        super(target, source);

        this.target = target;

        target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'mPhotoContainer'", FrameLayout.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", CircleImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundView'", ImageView.class);
        target.mUserLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'mUserLocation'", TextView.class);
        target.mUserDataLayout = Utils.findRequiredViewAsType(source, R.id.user_data_layout, "field 'mUserDataLayout'", LinearLayout.class);

        View view;

        // findRequiredView only checks that the view is present, since the button is used just as
        // a click source; its string names the method in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.logout_profile_button, "method 'onLogoutClicked'");
        view2131296868 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // double tap triggers logout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogoutClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.edit_profile_button, "method 'onEditProfileClicked'");
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditProfileClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BlueberryMyProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoContainer = null;
        target.mPhotoView = null;
        target.mUserNameView = null;
        target.mBackgroundView = null;
        target.mUserLocation = null;
        target.mUserDataLayout = null;

        // Removing the listeners stops later taps from reaching a fragment whose bindings are
        // cleared.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296645.setOnClickListener(null);
        view2131296645 = null;

        // Runs after this class's fields and listeners are cleared, continuing up through the
        // my-profile and base bindings.
        super.unbind();
    }
}
