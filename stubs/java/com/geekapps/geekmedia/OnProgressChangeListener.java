// Stand-in for geekmedia's OnProgressChangeListener (the platform maker's own media library,
// com.geekapps.geekmedia), written for this project: the library is not served here.
package com.geekapps.geekmedia;

public interface OnProgressChangeListener {

    /** Playback position in milliseconds; the duration itself once the track ends. */
    void onProgressChanged(int progress);
}
