/*
 * Shows one gallery image full screen in a zoomable TouchImageView, loaded by link through the
 * image downloader of the host activity. onAttach casts the host to BaseContract, onCreate reads
 * the link from the arguments, and onViewCreated starts the download, so the host must implement
 * BaseContract. When the fragment is reported as not visible, the image's zoom is reset.
 */
package com.ralvevex.app2449.fragment.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.view.TouchImageView;

import timber.log.Timber;

public class FullscreenGalleryImageFragment extends Fragment {

    private static final String IMAGE_LINK_EXTRA = "IMAGE_LINK_EXTRA";

    private TouchImageView mTouchImage;
    private String mImageLink;

    private BaseContract mBaseContract;

    public static FullscreenGalleryImageFragment newInstance(String imageLink) {
        FullscreenGalleryImageFragment fragment = new FullscreenGalleryImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_LINK_EXTRA, imageLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String imageLink = arguments.getString(IMAGE_LINK_EXTRA);
            // With no link in the arguments, mImageLink stays null and is passed to the downloader
            // as it is.
            if (imageLink != null)
                mImageLink = imageLink;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fullscreen_image_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTouchImage = (TouchImageView) view.findViewById(R.id.touch_image);
        mBaseContract.getImageDownloader().downloadArtyGeekImage(mImageLink, R.drawable.image_placeholder_black, mTouchImage);
    }

    /**
     * This can arrive before onViewCreated, while mTouchImage is still null, hence the check. Only
     * the hidden case resets the zoom, so a page that becomes visible keeps its state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint, isVisibleToUser " + isVisibleToUser + ", mTouchImage " + mTouchImage);
        if (!isVisibleToUser && mTouchImage != null)
            mTouchImage.resetZoom();
    }
}
