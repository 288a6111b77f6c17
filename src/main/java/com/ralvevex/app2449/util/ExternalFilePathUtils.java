/*
 * Saves an HTTP response body into the app's first external files directory and rebuilds the saved
 * file's path from its name. writeResponseBodyToDisk streams the bytes and returns the path or
 * null; saveResponseToFile calls it and, on success, returns the path string that getFileUri
 * builds for the same name.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class ExternalFilePathUtils {

    /**
     * Returns null when there is no external files directory or when any read, write or close
     * fails; the path is set only after every byte is written and flushed. An existing file with
     * the same name is overwritten, since FileOutputStream truncates it.
     */
    public static String writeResponseBodyToDisk(Context context, String fileName, ResponseBody body) {
        String path = null;
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
        if (externalFilesDirs == null || externalFilesDirs.length == 0) {
            return path;
        }
        File externalFile = externalFilesDirs[0];
        try {
            File file = new File(externalFile, fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                path = file.getPath();
            } catch (IOException e) {
                return path;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /**
     * Returns null when the write fails, otherwise the path of the written file.
     */
    public static String saveResponseToFile(Context context, String fileName, ResponseBody body) {
        String written = ExternalFilePathUtils.writeResponseBodyToDisk(context, fileName, body);
        if (written == null) {
            return null;
        }
        return getFileUri(context, fileName);
    }

    /**
     * Joins the directory, the separator and fileName without touching the disk, so it returns a
     * path even if the file was never written; null when there is no first external files
     * directory.
     */
    public static String getFileUri(Context context, String fileName) {
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
        if (externalFilesDirs == null || externalFilesDirs.length == 0 || externalFilesDirs[0] == null) {
            return null;
        }
        File file = externalFilesDirs[0];
        return file.getPath() + File.separator + fileName;
    }
}
