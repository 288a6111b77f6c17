package com.ralvevex.app2449.video;

import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Seeks the player when the user lets go of the seek bar; the drag flag is up while dragging so
 * progress updates do not move the thumb under the finger.
 */
public class ExoPlaySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final ExoVideoPlayer mPlayer;
    private final AtomicBoolean mDragFlag;

    public ExoPlaySeekBarChangeListener(ExoVideoPlayer player, AtomicBoolean dragFlag) {
        mPlayer = player;
        mDragFlag = dragFlag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeking happens once, on release.
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragFlag.set(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mPlayer.seekTo(seekBar.getProgress());
        mDragFlag.set(false);
    }
}
