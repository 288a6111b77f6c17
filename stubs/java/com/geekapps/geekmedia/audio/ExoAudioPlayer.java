// Stand-in for geekmedia's ExoAudioPlayer (the platform maker's own media library,
// com.geekapps.geekmedia), written for this project: the library is not served here. It plays
// through the platform's android.media.MediaPlayer instead of ExoPlayer.
package com.geekapps.geekmedia.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.geekapps.geekmedia.OnPreparedListener;
import com.geekapps.geekmedia.OnProgressChangeListener;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One player per context (from()), playing one track at a time: play() stops the track before.
 * While playing it reports the position to its progress listeners every 100 ms, and the duration
 * when the track ends. Prepared listeners are called once, when the track that play() started is
 * loaded.
 */
public class ExoAudioPlayer {

    private static final String TAG = "ExoAudioPlayer";
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final Map<Context, ExoAudioPlayer> sPlayers = new WeakHashMap<>();

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnProgressChangeListener> mProgressListeners = new CopyOnWriteArrayList<>();
    private final List<OnPreparedListener> mPreparedListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared) {
                notifyProgress(mMediaPlayer.getCurrentPosition());
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private ExoAudioPlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ExoAudioPlayer from(Context context) {
        synchronized (sPlayers) {
            ExoAudioPlayer player = sPlayers.get(context);
            if (player == null) {
                player = new ExoAudioPlayer(context);
                sPlayers.put(context, player);
            }
            return player;
        }
    }

    public void play(String source) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            for (OnPreparedListener listener : mPreparedListeners) {
                listener.onPrepared();
            }
            mPreparedListeners.clear();
            mHandler.post(mProgressTick);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressTick);
            notifyProgress(mp.getDuration());
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "Cannot play " + source + ": " + what + "/" + extra);
            stop();
            return true;
        });
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(source));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Cannot play " + source, e);
            stop();
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mProgressTick);
        mPreparedListeners.clear();
        if (mMediaPlayer != null) {
            MediaPlayer mediaPlayer = mMediaPlayer;
            mMediaPlayer = null;
            try {
                if (mPrepared) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
            mediaPlayer.release();
        }
        mPrepared = false;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /** Length of the loaded track in milliseconds, 0 before it is loaded. */
    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public void addOnProgressChangeListener(OnProgressChangeListener listener) {
        // By identity: listeners may be views with their own equals.
        for (OnProgressChangeListener added : mProgressListeners) {
            if (added == listener) {
                return;
            }
        }
        mProgressListeners.add(listener);
    }

    public void removeOnProgressChangeListener(OnProgressChangeListener listener) {
        for (int i = 0; i < mProgressListeners.size(); i++) {
            if (mProgressListeners.get(i) == listener) {
                mProgressListeners.remove(i);
                return;
            }
        }
    }

    public void addOnPreparedListener(OnPreparedListener listener) {
        mPreparedListeners.add(listener);
    }

    public void removeOnPreparedListener(OnPreparedListener listener) {
        mPreparedListeners.remove(listener);
    }

    private void notifyProgress(int progress) {
        for (OnProgressChangeListener listener : mProgressListeners) {
            listener.onProgressChanged(progress);
        }
    }
}
