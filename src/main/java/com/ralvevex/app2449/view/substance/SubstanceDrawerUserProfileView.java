/*
 * Drawer header that shows the signed-in user's photo and name, or a log-in prompt when there is
 * no account. Each constructor inflates its layout and looks up its views. setMenuController must
 * be called before setUserAccount gets an account with a non-empty image name, because the photo
 * is loaded through the controller's image downloader. setNoUserAccount needs no controller.
 */
package com.ralvevex.app2449.view.substance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.util.Utils;

public class SubstanceDrawerUserProfileView extends LinearLayout {

    private ImageView mUserPhotoView;
    private ImageView mNoUserPhotoView;
    private TextView mUserNameView;

    private MenuController mMenuController;

    public SubstanceDrawerUserProfileView(Context context) {
        super(context);
        init();
    }

    public SubstanceDrawerUserProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubstanceDrawerUserProfileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        Context context = getContext();
        View rootView = inflate(context, R.layout.substance_drawer_user_profile_layout, this);

        mUserPhotoView = (ImageView) rootView.findViewById(R.id.user_photo);
        mNoUserPhotoView = (ImageView) rootView.findViewById(R.id.no_user_photo);
        mUserNameView = (TextView) rootView.findViewById(R.id.user_name);
    }

    public void setMenuController(MenuController mc) {
        mMenuController = mc;
    }

    public void setUserAccount(Account account) {
        String imageUrl = account.imageName();
        // With a non-empty image name the photo view is shown and handed to the downloader to
        // fill. Otherwise it is hidden, so no earlier user's photo stays on screen.
        if (!Utils.isEmpty(imageUrl)) {
            mUserPhotoView.setVisibility(VISIBLE);
            mMenuController.getImageDownloader().downloadArtyGeekImage(imageUrl, mUserPhotoView);
        } else {
            mUserPhotoView.setVisibility(GONE);
        }
        mUserNameView.setText(account.userName());
    }

    public void setNoUserAccount() {
        // Hiding the photo keeps a previous account's picture from showing beside the log-in text.
        mUserPhotoView.setVisibility(GONE);
        mUserNameView.setText(R.string.LOG_IN);
    }

}
