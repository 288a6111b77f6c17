/*
 * Layers a VideoView, a preview image, a play icon and a spinner in one frame; children added
 * later are drawn on top. play sets the video address and starts loading with the spinner showing
 * while the preview stays on top. Once the player is prepared it loops silently, and the spinner
 * and preview are hidden. stop, or any playback error, puts the preview and play icon back. A tap
 * on the frame toggles between playing and stopped, using the last file name given to play.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ServerUrlBuilder;

/**
 * Muted looping video with a preview picture: the preview shows until the video is prepared and
 * again after stop; a spinner in the brand colour shows while it loads.
 */
public class ExoVideoView extends FrameLayout {

    /**
     * Added first, so the preview, icon and spinner are drawn over it.
     */
    private VideoView mVideoView;
    private ImageView mPreviewView;
    private ImageView mPlayIcon;
    private ProgressBar mProgressBar;
    /**
     * Last file given to play; it stays null until the first play, so a tap before then does
     * nothing.
     */
    private String mFileName;

    public ExoVideoView(Context context) {
        super(context);
        init();
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mVideoView = new VideoView(getContext());
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPreviewView = new ImageView(getContext());
        mPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayIcon = new ImageView(getContext());
        mPlayIcon.setImageResource(R.drawable.ic_play);
        addView(mPlayIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mVideoView.setOnPreparedListener(mediaPlayer -> {
            // Looping and zero volume are set once the player is prepared, because the MediaPlayer
            // exists only from this point.
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            mProgressBar.setVisibility(GONE);
            // Hiding the preview here, not in play, keeps the picture on screen until the first
            // video frame can appear.
            mPreviewView.setVisibility(GONE);
        });
        mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own; the view simply goes back to its stopped look.
            stop();
            return true;
        });
        setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                stop();
            } else if (mFileName != null) {
                play(mFileName);
            }
        });
    }

    public void setBrandColor(int color) {
        // Tints both the spinner and the play icon with the same colour.
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        mPlayIcon.setColorFilter(color);
    }

    /**
     * The image view the caller loads the preview picture into.
     */
    public ImageView preview() {
        return mPreviewView;
    }

    public void play(String fileName) {
        mFileName = fileName;
        mPlayIcon.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mVideoView.setVideoURI(Uri.parse(ServerUrlBuilder.videoUrl(fileName)));
        mVideoView.start();
    }

    /**
     * mFileName is kept, so the next tap replays the same file.
     */
    public void stop() {
        mVideoView.stopPlayback();
        mProgressBar.setVisibility(GONE);
        mPreviewView.setVisibility(VISIBLE);
        mPlayIcon.setVisibility(VISIBLE);
    }
}
