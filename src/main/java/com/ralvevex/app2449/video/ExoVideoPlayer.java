/*
 * Plays one server video at a time through an Android MediaPlayer that draws onto a Surface built
 * from the given SurfaceTexture. play first calls stop to release any earlier player, then builds
 * a new one, applies the stored looping flag and surface, and prepares it asynchronously. The
 * prepared callback starts playback, notifies the prepared listeners and starts a main-thread loop
 * that reports the position to the progress listeners. mPrepared gates pause, resume, seekTo,
 * isPlaying and getDuration, and stop is the only place that clears it, cancels the loop and
 * releases the player.
 */
package com.ralvevex.app2449.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ralvevex.app2449.util.ServerUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Video player on a SurfaceTexture (MediaPlayer underneath) that streams a server video by file
 * name and reports prepare, progress (every 200 ms, in milliseconds) and video size.
 */
public class ExoVideoPlayer {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress);
    }

    public interface OnVideoPlayerSizeChangeListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private static final int PROGRESS_INTERVAL_MS = 200;

    private final Context mContext;
    /**
     * Bound to the main looper, so progress callbacks arrive on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnPreparedListener> mPreparedListeners = new ArrayList<>();
    private final List<OnProgressChangeListener> mProgressListeners = new ArrayList<>();
    private final List<OnVideoPlayerSizeChangeListener> mSizeListeners = new ArrayList<>();

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private boolean mLooping;
    private boolean mPrepared;

    /**
     * Reports the current position, then schedules itself again. The chain ends on the first run
     * after stop has released the player or cleared mPrepared. While paused it keeps running and
     * repeats the same position.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared) {
                int position = mMediaPlayer.getCurrentPosition();
                // Iterates over a copy, so a listener can add or remove listeners during the
                // callback without a ConcurrentModificationException.
                for (OnProgressChangeListener listener : new ArrayList<>(mProgressListeners)) {
                    listener.onProgressChanged(position);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public ExoVideoPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Stored so the next player built by play picks it up, and applied to the current player if
     * there is one.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * Kept in a field because play creates a new MediaPlayer each time and has to attach the
     * surface again.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    /**
     * Starts streaming the server video with this file name from the beginning.
     */
    public void play(String videoName) {
        // Drops any earlier player and its progress loop before building a new one, so at most one
        // player exists at a time.
        stop();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(mLooping);
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            for (OnPreparedListener listener : new ArrayList<>(mPreparedListeners)) {
                listener.onPrepared();
            }
            // The first progress tick runs right after start, and later ticks follow every
            // PROGRESS_INTERVAL_MS, which is five per second.
            mHandler.post(mProgressRunnable);
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (OnVideoPlayerSizeChangeListener listener : new ArrayList<>(mSizeListeners)) {
                // MediaPlayer reports only width and height, so the rotation passed on is always 0
                // and the pixel ratio always 1.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Timber.e("Video error %d %d", what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            return true;
        });
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(ServerUrlBuilder.videoUrl(videoName)));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Timber.e(e, "Cannot play %s", videoName);
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    public void seekTo(int positionMs) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Returns 0 until preparation has finished.
     */
    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public void addOnPreparedListener(OnPreparedListener listener) {
        mPreparedListeners.add(listener);
    }

    public void removeOnPreparedListener(OnPreparedListener listener) {
        mPreparedListeners.remove(listener);
    }

    public void addOnProgressChangeListener(OnProgressChangeListener listener) {
        mProgressListeners.add(listener);
    }

    public void removeOnProgressChangeListener(OnProgressChangeListener listener) {
        mProgressListeners.remove(listener);
    }

    public void addOnVideoPlayerSizeChangeListener(OnVideoPlayerSizeChangeListener listener) {
        mSizeListeners.add(listener);
    }

    public void removeOnVideoPlayerSizeChangeListener(OnVideoPlayerSizeChangeListener listener) {
        mSizeListeners.remove(listener);
    }
}
