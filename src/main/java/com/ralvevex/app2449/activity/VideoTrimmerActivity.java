/*
 * Previews a local video and, on confirmation, remuxes its start into a new MP4 in the cache
 * folder using MediaExtractor and MediaMuxer. Samples are copied as they are, so the output keeps
 * the source codecs. The new file goes back as the result's data Uri. Any IOException or
 * RuntimeException while trimming leaves no result, and the caller sees a cancel.
 */
package com.ralvevex.app2449.activity;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.VideoView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Shortens a local video to the 15 seconds a post may hold: it previews the clip and on
 * confirmation copies its first 15 seconds into a new file, whose file Uri goes back as the
 * result's data.
 */
public class VideoTrimmerActivity extends BaseActivity {

    private static final String VIDEO_URI_EXTRA = "VIDEO_URI_EXTRA";
    /**
     * 15 seconds in microseconds, the unit getSampleTime returns.
     */
    private static final long MAX_DURATION_US = 15_000_000L;

    private Uri mVideoUri;

    public static void startForResult(Fragment fragment, int requestCode, Uri fileUri) {
        Intent intent = new Intent(fragment.getContext(), VideoTrimmerActivity.class);
        // Passed as a Parcelable Uri and read back with getParcelableExtra.
        intent.putExtra(VIDEO_URI_EXTRA, fileUri);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        mVideoUri = getIntent().getParcelableExtra(VIDEO_URI_EXTRA);
        Timber.d("onCreate, " + mVideoUri);

        VideoView videoView = (VideoView) findViewById(R.id.trim_video_view);
        videoView.setVideoURI(mVideoUri);
        videoView.setOnPreparedListener(player -> videoView.start());
        findViewById(R.id.trim_done_button).setOnClickListener(view -> onTrimDone());
    }

    private void onTrimDone() {
        try {
            // Expects a file Uri: only its path is handed to MediaExtractor, as a file path.
            File trimmed = trim(mVideoUri.getPath());
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(trimmed)));
        } catch (IOException | RuntimeException e) {
            // Nothing usable: back to the caller without a result.
            Timber.e("onTrimDone, " + e);
        }
        // Closes in both outcomes; only success has set a result.
        finish();
    }

    /**
     * Copies every track's samples up to MAX_DURATION_US, without re-encoding.
     */
    private File trim(String sourcePath) throws IOException {
        File output = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(sourcePath);
        MediaMuxer muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Entry i holds the muxer's index for extractor track i.
        int[] outputTracks = new int[extractor.getTrackCount()];
        for (int i = 0; i < outputTracks.length; i++) {
            // Selecting every track makes readSampleData return the samples of all tracks
            // interleaved in time order.
            extractor.selectTrack(i);
            // Every track has to be added before muxer.start.
            outputTracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
        }
        muxer.start();
        // Each sample must fit into this 1 MiB buffer.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Stops at the end of the data, where readSampleData returns a negative size, or at the
        // first sample after the limit. Since tracks are interleaved, one track passing 15 s ends
        // all of them. For example, a sample at 15_000_000 µs is still copied, while one at
        // 15_020_000 µs stops the loop.
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0
                && extractor.getSampleTime() <= MAX_DURATION_US) {
            info.offset = 0;
            info.presentationTimeUs = extractor.getSampleTime();
            // The extractor's sync flag has the codec's key frame value.
            info.flags = extractor.getSampleFlags();
            // Maps the extractor's track of this sample to its muxer track.
            muxer.writeSampleData(outputTracks[extractor.getSampleTrackIndex()], buffer, info);
            extractor.advance();
        }
        // stop finishes the MP4 file; the releases then free both native objects.
        muxer.stop();
        muxer.release();
        extractor.release();
        return output;
    }
}
