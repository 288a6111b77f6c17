/*
 * Plays one gallery video full screen and shows its still image as a placeholder until playback is
 * prepared. Views are bound and the placeholder is loaded in onViewCreated. A new ExoVideoPlayer
 * is created on every onResume and wired to the seek bar and the TextureView surface, then stopped
 * and detached in onPause. mShouldPlay carries the play or pause intent across these cycles into
 * onPrepared, which pauses a freshly prepared video if playback had been paused. The host activity
 * must implement BaseContract.
 */
package com.ralvevex.app2449.fragment.gallery;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.video.ExoPlaySeekBarChangeListener;
import com.ralvevex.app2449.video.ExoVideoPlayer;
import com.ralvevex.app2449.view.AspectRatioFrameLayout;
import com.ralvevex.app2449.view.SeekBarUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class FullscreenGalleryVideoFragment extends Fragment implements ExoVideoPlayer.OnProgressChangeListener,
        ExoVideoPlayer.OnPreparedListener, ExoVideoPlayer.OnVideoPlayerSizeChangeListener, TextureView.SurfaceTextureListener {

    private static final String ARTYGEEK_FILE_EXTRA = "ARTYGEEK_FILE_EXTRA";

    private BaseContract mBaseContract;
    private ExoVideoPlayer mPlayer;
    /**
     * Holds the play intent across pause and resume. It starts true so a first prepare plays, and
     * pause or resume set it when no player exists yet.
     */
    private boolean mShouldPlay = true;

    @BindView(R.id.surface)
    TextureView mTexture;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.video_view_controller)
    View mVideoController;
    @BindView(R.id.progress_bar)
    CircularProgressView mProgressBar;
    @BindView(R.id.surface_holder)
    AspectRatioFrameLayout mSurfaceHolder;
    @BindView(R.id.placeholder_container)
    FrameLayout mPlaceholderContainer;
    @BindView(R.id.placeholder_image)
    ImageView mPlaceholderImage;
    @BindView(R.id.play_pause)
    View mPlayPause;
    @BindInt(android.R.integer.config_shortAnimTime)
    int mShortAnimationDuration;

    /**
     * Shared with ExoPlaySeekBarChangeListener; while it is set, onProgressChanged leaves the seek
     * bar alone.
     */
    private final AtomicBoolean mDragFlag = new AtomicBoolean();

    private GeekFile mFile;

    public static FullscreenGalleryVideoFragment newInstance(GeekFile file) {
        FullscreenGalleryVideoFragment videoFragment = new FullscreenGalleryVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARTYGEEK_FILE_EXTRA, file);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");

        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable(ARTYGEEK_FILE_EXTRA);
            mFile = (GeekFile) serializable;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View v = inflater.inflate(R.layout.fragment_fullscreen_video, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Timber.d("onViewCreated");
        ButterKnife.bind(this, view);
        // mFile is read in onCreate; its image name feeds the placeholder, which stays until
        // onPrepared fades it out.
        mBaseContract.getImageDownloader().downloadArtyGeekImage(mFile.imageName(),
                R.drawable.image_placeholder_black, mPlaceholderImage);

        initProgressBar();
        initPlayPause();
    }

    /**
     * play() is called before the listeners are added and before initTexture in onResume attaches
     * a surface. The aspect ratio from the file's media size is applied first, and
     * onVideoSizeChanged replaces it only when that size is missing or invalid.
     */
    private void initPlayer() {
        mPlayer = new ExoVideoPlayer(getContext());
        mPlayer.setLooping(true);

        if (mFile.mediaSize() != null)
            mSurfaceHolder.setAspectRatio(mFile.mediaSize().aspectRatio());

        play();
        mPlayer.addOnProgressChangeListener(this);
        mPlayer.addOnPreparedListener(this);
        mPlayer.addOnVideoPlayerSizeChangeListener(this);
    }

    private void initProgressBar() {
        mProgressBar.setColor(mBaseContract.getBrandColor());
    }

    private void initPlayPause() {
        // Uses mPlayer, which exists only after onResume. The toggle reads the player's own state,
        // not mShouldPlay.
        mPlayPause.setOnClickListener(view -> {
            if (mPlayer.isPlaying())
                pause();
            else
                resume();
        });
    }

    /**
     * If the TextureView already has a surface, it goes straight to the new player. Otherwise
     * onSurfaceTextureAvailable hands it over once the surface is created.
     */
    private void initTexture() {
        if (mTexture.getSurfaceTexture() == null)
            mTexture.setSurfaceTextureListener(this);
        else
            mPlayer.setSurfaceTexture(mTexture.getSurfaceTexture());
    }

    private void initSeekBar() {
        SeekBarUtils.applyColor(mSeekBar, getResources().getColor(android.R.color.white));
        mSeekBar.setOnSeekBarChangeListener(new ExoPlaySeekBarChangeListener(mPlayer, mDragFlag));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume, shouldPlay " + mShouldPlay);
        // Order matters: initSeekBar and initTexture both use the player that initPlayer creates.
        initPlayer();
        initSeekBar();
        initTexture();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recorded before stopping, since stop would make isPlaying false; a video not prepared
        // yet keeps the earlier intent.
        if (mPlayer != null && mPlayer.getDuration() > 0)
            mShouldPlay = mPlayer.isPlaying();
        Timber.d("onPause, shouldPlay " + mShouldPlay);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.removeOnProgressChangeListener(this);
            mPlayer.removeOnPreparedListener(this);
            mPlayer.removeOnVideoPlayerSizeChangeListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPlayer.removeOnProgressChangeListener(this);
        mPlayer.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        mPlayer.stop();
    }

    @Override
    public void onProgressChanged(int progress) {
        if (!mDragFlag.get()) {
            mSeekBar.setProgress(progress);
        }
    }

    /**
     * The seek bar maximum is set to the player's duration here, once it is known. If playback was
     * paused before the video was ready (mShouldPlay false), the video is paused right after the
     * placeholder starts fading and the controls slide in.
     */
    @Override
    public void onPrepared() {
        mSeekBar.setMax(mPlayer.getDuration());
        hidePlaceholder();
        slideUpVideoController();
        if (!mShouldPlay)
            pause();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (mFile.mediaSize() == null || !mFile.mediaSize().isValid()) {
            // Fallback ratio from the decoded frame: width 1920, height 1080 and pixel ratio 1
            // give about 1.78. A zero height would divide by zero, so 1 is used instead.
            float aspectRatio = height == 0 ? 1f : (width * pixelWidthHeightRatio) / height;
            mSurfaceHolder.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mPlayer.setSurfaceTexture(surface);
    }

    /**
     * Returning true lets the TextureView release the surface itself when it is destroyed.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        //do nothing
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        //do nothing
    }

    public void play() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.play(mFile.videoName());
        }
    }

    /**
     * Without a player, only the intent is stored, and onPrepared of the next player reads it.
     * With a player, the button background switches to the pause icon.
     */
    public void resume() {
        Timber.d("play");
        if (mPlayer != null) {
            mPlayer.resume();
            mPlayPause.setBackgroundResource(R.drawable.ic_pause_white_24dp);
        } else
            mShouldPlay = true;
    }

    public void pause() {
        Timber.d("pause");
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayPause.setBackgroundResource(R.drawable.ic_play);
        } else
            mShouldPlay = false;
    }

    private void hidePlaceholder() {
        Timber.d("hidePlaceholder");
        // Fades out over config_shortAnimTime, then GONE takes the container out of the layout so
        // it no longer covers the video.
        mPlaceholderContainer.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .withEndAction(() -> mPlaceholderContainer.setVisibility(View.GONE));
    }

    private void slideUpVideoController() {
        // Runs only while the controller is still hidden. post waits for layout so getHeight
        // returns the measured height. The controller starts shifted down by its own height and
        // animates to 0, sliding up into place.
        if (mVideoController.getVisibility() != View.VISIBLE) {
            mVideoController.setVisibility(View.VISIBLE);
            mVideoController.post(() -> {
                mVideoController.setTranslationY(mVideoController.getHeight());
                mVideoController.animate().translationY(0);
            });
        }
    }

    public ExoVideoPlayer getPlayer() {
        return mPlayer;
    }
}
