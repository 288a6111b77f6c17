package com.ralvevex.app2449.video.processing;

import android.media.MediaMetadataRetriever;

import timber.log.Timber;

/**
 * Reads metadata of local video files.
 */
public class VideoMetadataHelper {

    /**
     * Duration of the video at this path in milliseconds, 0 when the file has none.
     */
    public static long getDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes back as a string of milliseconds. A null value gives 0, and a
            // non-numeric value throws NumberFormatException.
            return duration == null ? 0 : Long.parseLong(duration);
        } finally {
            // Errors from release are only logged, so they neither replace the returned duration
            // nor hide an exception from the try block.
            try {
                retriever.release();
            } catch (Exception e) {
                Timber.w(e, "release");
            }
        }
    }
}
