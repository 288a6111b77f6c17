/*
 * Draws one liker row with an avatar, a name and a view-profile button. Its fixed height and side
 * padding are set in code. setData fills the row from a LikeModel, loads the avatar through the
 * ImageDownloader when one is set, and wires profile clicks only for clients. setImageDownloader
 * must be called before setData, or a row whose model has an image name keeps its previous avatar.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.feed.LikeModel;
import com.ralvevex.app2449.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikerView extends LinearLayout {

    /**
     * Values are in dp and are converted to pixels in init through dp2px for the current screen
     * density.
     */
    private static final int HEIGHT_DP = 60;
    private static final int SIDE_PADDINGS_DP = 15;

    private ImageDownloader mImageDownloader;

    private CircleImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mViewProfileButton;

    public interface OnProfileClickedListener {
        void onProfileClicked(LikeModel likeModel);
    }

    public LikerView(Context context) {
        super(context);
        init();
    }

    public LikerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        int sidePaddingPx = dp2px(SIDE_PADDINGS_DP);
        setPadding(sidePaddingPx, 0, sidePaddingPx, 0);
        int layoutHeightPx = dp2px(HEIGHT_DP);
        // The row takes the full width of its parent at the fixed pixel height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, layoutHeightPx);
        setLayoutParams(layoutParams);

        View rootView = inflate(getContext(), R.layout.liker_layout, this);

        mUserLogoView = (CircleImageView) rootView.findViewById(R.id.user_logo);
        mUserNameView = (TextView) rootView.findViewById(R.id.user_name);
        mViewProfileButton = (TextView) rootView.findViewById(R.id.view_profile_button);
    }

    public void setImageDownloader(ImageDownloader imageDownloader) {
        mImageDownloader = imageDownloader;
    }

    public void setData(final LikeModel likeModel, final OnProfileClickedListener listener) {
        if (Utils.isEmpty(likeModel.ownerImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            // Without a downloader the avatar is left as it was, so setting data again keeps the
            // earlier image.
            if (mImageDownloader != null) {
                mImageDownloader.downloadArtyGeekImage(likeModel.ownerImageName(), R.drawable.image_placeholder, mUserLogoView);
            }
        }

        // A missing name falls back to a literal, not a string resource.
        mUserNameView.setText(Utils.isEmpty(likeModel.ownerName()) ? "Unknown" : likeModel.ownerName());

        mViewProfileButton.setVisibility(likeModel.isClient() ? VISIBLE : GONE);

        // Listeners are attached only for clients. A non-client row has its avatar and name
        // listeners cleared, and its button is hidden.
        if (likeModel.isClient()) {
            // One listener is shared by the avatar, the name and the button, and each calls back
            // with this row's model.
            View.OnClickListener onClickListener = (View view) -> listener.onProfileClicked(likeModel);
            mUserLogoView.setOnClickListener(onClickListener);
            mUserNameView.setOnClickListener(onClickListener);
            mViewProfileButton.setOnClickListener(onClickListener);
        } else {
            mUserLogoView.setOnClickListener(null);
            mUserNameView.setOnClickListener(null);
        }
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel. At density 2.75, 15dp gives 41.25 + 0.5 = 41.75, which
        // truncates to 41. 60dp gives 165.5, which truncates to 165.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
