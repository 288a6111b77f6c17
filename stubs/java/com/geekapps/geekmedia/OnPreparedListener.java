// Stand-in for geekmedia's prepared callback (the platform maker's own media library,
// com.geekapps.geekmedia), written for this project: the library is not served here.
package com.geekapps.geekmedia;

public interface OnPreparedListener {

    /** The track is loaded, its duration known, and it starts playing. */
    void onPrepared();
}
