/*
 * Playback states for AudioView, which starts in NONE.
 */
package com.ralvevex.app2449.view.audioplayer;

public enum AudioPlayerState {
    NONE,
    PLAY,
    PAUSE
}
