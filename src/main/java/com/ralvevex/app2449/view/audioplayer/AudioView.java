/*
 * A play/stop button with a remaining-time label and a Lottie animation, driving an ExoAudioPlayer
 * that is set from outside. setPlayer, setPlayingFileSource and setOnPlayPauseClickListener must
 * be called before the first click. play registers the view for player progress and animation
 * frames; each progress update rewrites the label and stops the view at the end. stop unregisters
 * both and resets the button and the label, and while playing the animation loops its middle
 * section.
 */
package com.ralvevex.app2449.view.audioplayer;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.geekapps.geekmedia.audio.ExoAudioPlayer;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AudioView extends LinearLayout implements AudioViewController {

    /**
     * While playing, reaching EXIT_ANIMATION_VALUE jumps the animation back to
     * ENTER_ANIMATION_VALUE, so the stretch from 0.25 to 0.75 repeats.
     */
    private static final float ENTER_ANIMATION_VALUE = 0.25f;
    private static final float EXIT_ANIMATION_VALUE = 0.75f;
    private static final float END_ANIMATION_VALUE = 1.f;

    private AudioPlayerState mState = AudioPlayerState.NONE;
    /**
     * Track length in milliseconds, known only once the player reports it is prepared; it is 0
     * until then.
     */
    private int mDurationValue = 0;
    /**
     * Colour reapplied whenever the icon is swapped; 0 counts as no colour set.
     */
    private int mPlayPauseIvColor;

    private ImageView mPlayPauseIv;
    private TextView mDurationTv;
    private LottieAnimationView mPlayingView;
    private OnPlayPauseClickListener mOnPlayPauseClickListener;
    private ExoAudioPlayer mPlayer;
    private String mAudioSource;

    public AudioView(Context context) {
        super(context);
        init(context);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.content_audio_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        // Lets child views such as the animation draw outside their own bounds.
        setClipChildren(false);
        mPlayPauseIv = findViewById(R.id.play_pause_iv);
        mDurationTv = findViewById(R.id.audio_file_time_tv);
        mPlayingView = findViewById(R.id.animation_view);

        // Any state other than PLAY starts playback; a click while playing stops rather than
        // pauses.
        mPlayPauseIv.setOnClickListener(view -> {
            if (mState != AudioPlayerState.PLAY) {
                play();
            } else {
                stop();
            }
        });
    }

    @Override
    public void play() {
        Timber.d("play");
        mPlayer.addOnProgressChangeListener(this);
        mPlayingView.addAnimatorUpdateListener(this);
        // Swapping the image brings in a new drawable, so the stored colour is applied again.
        mPlayPauseIv.setImageResource(R.drawable.ic_pause_audio);
        if (mPlayPauseIvColor != 0) {
            setPlayButtonColor(mPlayPauseIvColor);
        }
        mPlayingView.playAnimation();
        mState = AudioPlayerState.PLAY;
        // Listener is notified on every play and must not be null.
        // It stops the view that played before, and with it the shared player: so before play.
        mOnPlayPauseClickListener.onPlayPauseClicked(this);
        mPlayer.play(mAudioSource);
        // Once prepared, the length is stored and the label slides in; passing the full length
        // makes the label read 00:00 until progress arrives.
        mPlayer.addOnPreparedListener(() -> {
            final int duration = mPlayer.getDuration();
            mDurationValue = duration;
            mDurationTv.setVisibility(VISIBLE);
            mDurationTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up));
            invalidateProgress(duration);
        });
    }

    @Override
    public void stop() {
        Timber.d("stop");
        mPlayer.removeOnProgressChangeListener(this);
        mPlayingView.removeUpdateListener(this);
        mPlayPauseIv.setImageResource(R.drawable.ic_play_audio);
        if (mPlayPauseIvColor != 0) {
            setPlayButtonColor(mPlayPauseIvColor);
        }
        mState = AudioPlayerState.NONE;

        mPlayer.stop();
        // Progress 1 shows the animation's last frame; the state is already NONE and the listener
        // was removed, so the loop does not pull it back.
        mPlayingView.setProgress(1);
        // Passing the full length leaves 0 seconds, so the label reads 00:00 before it slides out
        // and hides while keeping its space.
        setDuration(mDurationValue);
        if (mDurationTv.getVisibility() == VISIBLE) {
            mDurationTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down));
            mDurationTv.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setDuration(int duration) {
        invalidateProgress(duration);
    }

    @SuppressLint("DefaultLocale")
    private void invalidateProgress(long millis) {
        final int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        final int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes));
        final int durationMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(mDurationValue);
        final int durationSeconds =
                (int) (TimeUnit.MILLISECONDS.toSeconds(mDurationValue) - TimeUnit.MINUTES.toSeconds(durationMinutes));
        final int leftSeconds = (durationMinutes * 60 + durationSeconds) - (minutes * 60 + seconds);
        // display left time
        mDurationTv.setText(String.format("%02d:%02d", leftSeconds / 60, leftSeconds % 60));
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener onPlayPauseClickListener) {
        this.mOnPlayPauseClickListener = onPlayPauseClickListener;
    }

    /**
     * Only the first non-null player is kept; later calls are ignored, so the view stays bound to
     * the player it got first.
     */
    public void setPlayer(ExoAudioPlayer mPlayer) {
        if (this.mPlayer == null) {
            this.mPlayer = mPlayer;
        }
    }

    public void setPlayingFileSource(String mPlayingFileSource) {
        this.mAudioSource = mPlayingFileSource;
    }

    @Override
    public void onProgressChanged(int progress) {
        // progress is treated as milliseconds played; once it reaches the player's length, the
        // view stops itself.
        int duration = mPlayer.getDuration();
        setDuration(progress);
        if (progress >= duration)
            stop();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float current = (float) valueAnimator.getAnimatedValue();
        if (mState == AudioPlayerState.PLAY && current >= EXIT_ANIMATION_VALUE)
            mPlayingView.setProgress(ENTER_ANIMATION_VALUE);
    }

    public void setDurationViewTextColor(int color) {
        mDurationTv.setTextColor(color);
    }

    public void setLottieAnimation(@RawRes int lottieAnimation) {
        mPlayingView.setAnimation(lottieAnimation);
    }

    /**
     * Stores the colour for later icon swaps and tints the current drawable.
     */
    public void setPlayButtonColor(int mPlayPauseIvColor) {
        this.mPlayPauseIvColor = mPlayPauseIvColor;

        ColorFilterHelper.colorifyDrawable(mPlayPauseIv.getDrawable(), mPlayPauseIvColor);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioView)) {
            return false;
        }

        AudioView audioView = (AudioView) o;

        if (mDurationValue != audioView.mDurationValue) {
            return false;
        }
        if (mPlayPauseIv != null ? !mPlayPauseIv.equals(audioView.mPlayPauseIv) : audioView.mPlayPauseIv != null) {
            return false;
        }
        if (mDurationTv != null ? !mDurationTv.equals(audioView.mDurationTv) : audioView.mDurationTv != null) {
            return false;
        }
        if (mPlayingView != null ? !mPlayingView.equals(audioView.mPlayingView) : audioView.mPlayingView != null) {
            return false;
        }
        if (mState != audioView.mState) {
            return false;
        }
        if (mOnPlayPauseClickListener != null ? !mOnPlayPauseClickListener.equals(audioView.mOnPlayPauseClickListener)
                : audioView.mOnPlayPauseClickListener != null) {
            return false;
        }
        if (mPlayer != null ? !mPlayer.equals(audioView.mPlayer) : audioView.mPlayer != null) {
            return false;
        }
        return mAudioSource != null ? mAudioSource.equals(audioView.mAudioSource) : audioView.mAudioSource == null;
    }

    /**
     * Called on every play before the player starts, with the view that is being played.
     */
    public interface OnPlayPauseClickListener {
        void onPlayPauseClicked(AudioView audioView);
    }
}
