/*
 * Builds each page on demand as a FrameLayout holding the picture and, for video files, a centered
 * play button. The play buttons of pages that currently exist are kept in a list: instantiateItem
 * adds to it, and destroyItem removes from it. showPlayButtonAnimation pulses that list and sets a
 * flag, so pages built later pulse as they are made. Picture loading goes through the menu
 * controller's image downloader.
 */
package com.ralvevex.app2449.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.file.GeekFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the product's pictures; videos (type 1) and YouTube links (type 6) get a play button.
 * A tap on a page reports the picture view and its position.
 */
public class ProductDetailsPhotosAdapter extends PagerAdapter {

    public interface OnProductPhotoClickedListener {
        void onPhotoClicked(ImageView sender, int startPosition);
    }

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_YOUTUBE = 6;
    /**
     * Length of the grow-in in milliseconds, the unit setDuration takes.
     */
    private static final int PULSE_DURATION = 400;

    private final List<GeekFile> mFiles;
    private final OnProductPhotoClickedListener mListener;
    private final MenuController mMenuController;
    /**
     * Only buttons of live pages are kept, so pulsing never touches views the pager has already
     * dropped.
     */
    private final List<View> mPlayButtons = new ArrayList<>();
    /**
     * Nothing in this class clears this flag once set, so every video page built after the first
     * call pulses.
     */
    private boolean mAnimatePlayButtons;

    public ProductDetailsPhotosAdapter(List<GeekFile> files, OnProductPhotoClickedListener listener,
                                       MenuController menuController) {
        mFiles = files;
        mListener = listener;
        mMenuController = menuController;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GeekFile file = mFiles.get(position);
        // The picture is added as child 0 and a play button as child 1; destroyItem finds the
        // button by that index.
        FrameLayout page = new FrameLayout(container.getContext());
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder shows until the download fills the ImageView, so a page is never blank
        // while it loads.
        mMenuController.getImageDownloader().downloadArtyGeekImage(file.imageName(), R.drawable.image_placeholder, imageView);
        if (file.type() == TYPE_VIDEO || file.type() == TYPE_YOUTUBE) {
            ImageView playButton = new ImageView(container.getContext());
            playButton.setImageResource(R.drawable.ic_play);
            page.addView(playButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mPlayButtons.add(playButton);
            if (mAnimatePlayButtons) {
                pulse(playButton);
            }
        }
        // The lambda captures this page's position, so each page reports its own index however far
        // the user has swiped.
        page.setOnClickListener(v -> mListener.onPhotoClicked(imageView, position));
        // PagerAdapter leaves attaching the view to instantiateItem; the page itself is returned
        // as the key that isViewFromObject matches.
        container.addView(page);
        return page;
    }

    /**
     * Play buttons, now and on pages made later, grow in from nothing with a short bounce.
     */
    public void showPlayButtonAnimation() {
        mAnimatePlayButtons = true;
        for (View playButton : mPlayButtons) {
            pulse(playButton);
        }
    }

    private void pulse(View playButton) {
        // Scale is reset to 0 first, so a second call on a button that already pulsed replays the
        // full grow-in.
        playButton.setScaleX(0f);
        playButton.setScaleY(0f);
        playButton.animate().scaleX(1f).scaleY(1f).setDuration(PULSE_DURATION)
                .setInterpolator(new android.view.animation.OvershootInterpolator()).start();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        container.removeView(page);
        // Only video pages have a second child; a page with just the picture has one child, so the
        // list is left alone.
        if (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 1) {
            mPlayButtons.remove(((ViewGroup) page).getChildAt(1));
        }
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
