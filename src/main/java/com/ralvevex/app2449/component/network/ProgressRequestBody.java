/*
 * Streams a file as an OkHttp request body and reports upload progress to the subscriber as a
 * whole percent. The media type is guessed from the file name, and contentLength reports the file
 * size. writeTo copies the file into the sink in 2048-byte chunks and computes the percent after
 * each chunk. It posts each new percent through a main-looper Handler.
 */
package com.ralvevex.app2449.component.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads a file and reports the percentage sent to the subscriber, on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 2048;
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private final File mFile;
    private final ProgressResponseSubscriber<?> mSubscriber;
    /**
     * Bound to the main looper when the object is built, so progress callbacks run on the main
     * thread whichever thread calls writeTo.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, ProgressResponseSubscriber<?> subscriber) {
        mFile = file;
        mSubscriber = subscriber;
    }

    @Override
    public MediaType contentType() {
        String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
        // The guess returns null for a name with no known extension, and octet-stream is sent in
        // that case.
        return MediaType.parse(contentType != null ? contentType : DEFAULT_CONTENT_TYPE);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        // Starting at -1 means the first chunk always posts a value, even when it rounds down to
        // 0.
        int lastProgress = -1;
        try (InputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Only whole-percent changes are posted, so the main thread is not flooded.
                final int progress = fileLength == 0 ? 100 : (int) (100 * uploaded / fileLength);
                // For a 10000-byte file, the first 2048-byte chunk gives 100 * 2048 / 10000 = 20,
                // so 20 is posted. The multiplication is done in long before the int cast.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // progress is a new final value on each pass, so each posted lambda keeps the
                    // percent of its own chunk.
                    mMainHandler.post(() -> mSubscriber.onProgress(progress));
                }
            }
        }
    }
}
