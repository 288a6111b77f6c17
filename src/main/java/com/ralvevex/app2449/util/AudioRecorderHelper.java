/*
 * Records microphone audio as AAC in an MPEG-4 file through MediaRecorder. Callers set the output
 * path, and optionally a maximum duration, with chained setters, then call startRecording and
 * later stopRecording. stopRecording releases the recorder and can be called when nothing is
 * recording.
 */
package com.ralvevex.app2449.util;

import android.media.MediaRecorder;

import java.io.IOException;

import timber.log.Timber;

public class AudioRecorderHelper {

    /**
     * The value -1 means no limit; startRecording only applies the limit when another value was
     * set.
     */
    private int mMaxDurationMs = -1;
    private String mOutputFilePath;
    private MediaRecorder mRecorder;

    public AudioRecorderHelper setOutputFilePath(String filePath) {
        mOutputFilePath = filePath;
        return this;
    }

    public AudioRecorderHelper setMaxDuration(int maxDurationMs) {
        mMaxDurationMs = maxDurationMs;
        return this;
    }

    public void startRecording() {
        // Recording cannot begin without a destination, so a missing path fails before any
        // recorder is created.
        if (mOutputFilePath == null) {
            throw new IllegalStateException("Please call setOutputFilePath(String filePath)");
        }

        mRecorder = new MediaRecorder();
        // MediaRecorder needs source, output format, output file and encoder set in this order
        // before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mOutputFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        if (mMaxDurationMs != -1) {
            mRecorder.setMaxDuration(mMaxDurationMs);
        }

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Timber.e("prepare() failed");
            // On a prepare failure the recorder is not started but stays assigned, so
            // stopRecording still releases it.
            return;
        }

        mRecorder.start();
    }

    public void stopRecording() {
        if (mRecorder != null) {
            try {
                // stop throws a RuntimeException when the recorder never started or captured no
                // data; ignoring it lets release always run.
                mRecorder.stop();
            } catch (RuntimeException e) {
                // NOP
            }
            mRecorder.release();
            mRecorder = null;
        }
    }
}
