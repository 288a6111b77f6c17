/*
 * Feed row for an event entry. Each constructor runs init, which inflates the subclass layout,
 * fills BaseFeedView's shared fields and the event-specific views, and then calls onViewInflated
 * so subclasses can pick up extra views. bindModel runs the superclass binding, lets the subclass
 * style the details button, sets the title, formats the start date and hands it with the address
 * to the subclass. It also chooses the photo's scale type, loads the image and installs click
 * listeners for details, map and full-screen photo.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.maps.MapActivity;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.util.TimeUtilsKt;
import com.ralvevex.app2449.util.Utils;

public abstract class BaseFeedEventView extends BaseFeedView {

    private FeedModel mFeed;
    private ImageView mPhotoView;
    private TextView mEventTitle;
    private TextView mDetailsButton;
    private View mLocation;

    public BaseFeedEventView(Context context) {
        super(context);
        init();
    }

    public BaseFeedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) root.findViewById(R.id.social_options);
        mPhotoView = (ImageView)root.findViewById(R.id.photo);
        mEventTitle = (TextView)root.findViewById(R.id.event_title);
        mDetailsButton = (TextView)root.findViewById(R.id.details_button);
        mLocation = root.findViewById(R.id.location);
        // Called last, once every field above is set, so a subclass can read them or find its own
        // views in root.
        onViewInflated(root);
    }

    @LayoutRes
    protected abstract int layoutId();

    protected abstract void onViewInflated(View rootView);

    protected abstract void initDetailsButton(TextView detailsbutton);

    @Override
    public void bindModel(FeedModel feed, SparseBooleanArray showedMap, int pos) {
        super.bindModel(feed, showedMap, pos);
        initDetailsButton(mDetailsButton);
        mFeed = feed;
        mEventTitle.setText(feed.getEventModel().getDescription());
        // The formatted date and the address go to the subclass, which decides how they are
        // displayed.
        String startDate = TimeUtilsKt.getDefaultDate(feed.getEventModel().getStartDate());
        initTimeAndPlace(startDate, feed.getEventModel().getLocation().address());

        // An event with an image is cropped to fill the photo view. Without one, the placeholder
        // is fitted whole with FIT_CENTER so it is not cut off.
        boolean isLogoDefined = !Utils.isEmpty(feed.getEventModel().getImage());
        ImageView.ScaleType scaleType = isLogoDefined
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
        mPhotoView.setScaleType(scaleType);

        mMenuController.getImageDownloader().downloadArtyGeekImage(feed.getEventModel().getImage(),
                getPlaceholderId(), mPhotoView);

        // These lambdas capture this bind's feed, and each bind replaces them, so a recycled row
        // always acts on its current event.
        mDetailsButton.setOnClickListener(v -> mMenuController.getNavigationController().goEventDetails(feed.getEventModel().getId()));
        mLocation.setOnClickListener(v -> MapActivity.start(getContext(), feed.getEventModel().getLocation(), 1));
        // The full-screen check uses the feed's first file name, not the event image loaded above;
        // when that name is empty a click does nothing.
        mPhotoView.setOnClickListener(v -> {
            if (!Utils.isEmpty(mFeed.firstFileName())) {
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView, mFeed.firstFileName());
            }
        });
    }

    @DrawableRes
    protected abstract int getPlaceholderId();

    protected abstract void initTimeAndPlace(String dateTime, String address);
}
