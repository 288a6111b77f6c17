/*
 * Requests and releases long-lived audio focus for music playback, running a callback only when
 * focus is granted.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper {

    public void requestAudioFocus(Context context, Runnable success, final AudioManager.OnAudioFocusChangeListener focusCallback) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(focusCallback,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // Only a granted request runs success; a failed or delayed request runs nothing and the
        // caller is not told.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            success.run();
        }
    }

    /**
     * Android matches the request to abandon by listener, so the same listener passed to
     * requestAudioFocus must be passed here.
     */
    public void abandonAudioFocus(Context context, final AudioManager.OnAudioFocusChangeListener focusCallback) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusCallback);
    }
}
