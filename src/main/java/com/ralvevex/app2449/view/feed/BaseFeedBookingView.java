/*
 * Feed row for a booking entry. Each constructor runs init, which inflates the subclass layout,
 * fills BaseFeedView's shared fields (media container, user info, social options), and finds the
 * photo, the duration/price line, the title and the booking button. bindModel runs the superclass
 * binding, lets the subclass style the booking button, loads the booking image and builds the
 * "duration/price" text. It also wires the button to the booking calendar. A photo click opens the
 * image full screen, using the feed stored by the latest bind.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.util.DurationUtils;
import com.ralvevex.app2449.util.PriceUtils;

import java.util.ArrayList;

public abstract class BaseFeedBookingView extends BaseFeedView implements View.OnClickListener {

    private FeedModel mFeed;
    private ImageView mPhotoView;
    private TextView mServiceDurationMoneyView; //it's in xml called duration_money
    private TextView mServiceTitleView;
    private TextView mBookNowView;

    public BaseFeedBookingView(Context context) {
        super(context);
        init();
    }

    public BaseFeedBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs during construction, so layoutId() is called before any subclass field initializers
     * have run; subclasses should return a constant resource id.
     */
    protected void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mMediaContainer = root.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView)root.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView)root.findViewById(R.id.social_options);
        mPhotoView = (ImageView)root.findViewById(R.id.photo);
        mServiceDurationMoneyView = (TextView) root.findViewById(R.id.duration_money);
        mServiceTitleView = (TextView) root.findViewById(R.id.service_title);
        mBookNowView = (TextView) root.findViewById(R.id.book_now);
        mPhotoView.setOnClickListener(BaseFeedBookingView.this);
    }

    @LayoutRes
    protected abstract int layoutId();

    protected abstract void initBookNowButton(TextView bookNowButton);

    @Override
    public void bindModel(final FeedModel feed, SparseBooleanArray showedMap, int pos) {
        super.bindModel(feed, showedMap, pos);
        initBookNowButton(mBookNowView);
        // Stored so that onClick, which runs after binding, can read the image name of the item
        // currently shown.
        mFeed = feed;
        mMenuController.getImageDownloader().downloadArtyGeekImage(feed.getBooking().getImageName(),
                R.drawable.image_placeholder, mPhotoView);
        String serviceDuration = DurationUtils.INSTANCE.getBookingServiceDuration(getContext(), feed.getBooking().getDuration());

        // Stays empty when the booking has no prices; the formatter's result may also be empty.
        // Either way no slash is appended. With duration text D and price text P the line reads
        // "D/P", and with no price it reads just "D".
        String price = "";
        if (!feed.getBooking().getPrices().isEmpty()) {
            price = PriceUtils.INSTANCE.getBookingServiceFormattedPrice(mMenuController.getCurrency(),
                    feed.getBooking().getPrices());
        }
        if (!price.isEmpty()) {
            serviceDuration += "/" + price;
        }

        mServiceDurationMoneyView.setText(serviceDuration);
        mServiceTitleView.setText(feed.getBooking().getDescription());
        // The listener is replaced on every bind, so a recycled row opens the calendar for the
        // appointment id of the feed it currently shows. An empty list is passed as the second
        // argument.
        mBookNowView.setOnClickListener(v -> mMenuController.getNavigationController()
                .goBookingCalendar(feed.getBooking().getAppointmentId(), new ArrayList<>()));
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        switch (clickId) {
            // The photo is the only view registered with this listener, so this is the only case.
            case R.id.photo:
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView, mFeed.getBooking().getImageName());
        }
    }
}
