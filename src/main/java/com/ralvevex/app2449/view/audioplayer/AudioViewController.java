/*
 * Play, stop and time display for an audio view that also listens to animation frames and player
 * progress.
 */
package com.ralvevex.app2449.view.audioplayer;

import android.animation.ValueAnimator;

import com.geekapps.geekmedia.OnProgressChangeListener;

public interface AudioViewController extends ValueAnimator.AnimatorUpdateListener, OnProgressChangeListener {

    void play();

    void stop();

    void setDuration(int duration);
}
