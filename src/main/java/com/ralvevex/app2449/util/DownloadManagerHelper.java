/*
 * Downloads a file through the system DownloadManager into the public Downloads folder, but only
 * once the controller has obtained write access to external storage. The public download wraps the
 * work in a PermissionHelper, which calls the private Context overload on grant and shows a toast
 * on denial.
 */
package com.ralvevex.app2449.util;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.util.permission.PermissionHelper;

public class DownloadManagerHelper {

    /**
     * Returns at once; the download starts, if at all, from the permission callback. The lambda
     * captures the activity as a Context, so it resolves to the private overload.
     */
    public static void download(final MenuController controller, final String fileName, final String fileUrl) {
        final Context context = controller.getActivity();
        PermissionHelper helper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                () -> DownloadManagerHelper.download(context, fileName, fileUrl),
                PermissionHelper.Companion.createToastOnDeniedListener(context, R.string.PERMISSION_STORAGE_TO_DOWNLOAD));
        controller.requestPermission(helper);
    }

    /**
     * fileName serves both as the notification title and as the file name under Downloads. From
     * Honeycomb on, the finished file is offered to the media scanner and a notification stays
     * after completion. If no DownloadManager is available the request is dropped without notice.
     */
    private static void download(Context context, String fileName, String fileUrl) {
        Uri uri = Uri.parse(fileUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
        }
    }
}
