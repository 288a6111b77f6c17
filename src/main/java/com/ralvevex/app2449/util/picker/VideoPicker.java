/*
 * Builds chooser intents for recording or picking a video, listing every app IntentUtils resolves.
 * It returns null when no app is found, and the callers then skip the launch.
 */
package com.ralvevex.app2449.util.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

class VideoPicker {

    static Intent getVideoCameraIntent(Context context, Uri fileToUri) {
        final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // MediaStore takes this duration limit in seconds. It matches the 15-second threshold
        // above which VideoPickerOpener sends a clip to the trimmer.
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // The camera writes to this Uri instead of returning it in the result. That is why
        // VideoPickerOpener falls back to its stored Uri.
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileToUri);
        return getChooserIntent(context, takeVideoIntent);
    }

    static Intent getVideoGalleryPickerIntent(Context context) {
        Intent videoPickerIntent = new Intent();
        videoPickerIntent.setTypeAndNormalize("video/*");
        videoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        videoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        videoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        return getChooserIntent(context, videoPickerIntent);
    }

    @Nullable
    private static Intent getChooserIntent(Context context, Intent takeVideoIntent) {
        List<Intent> videoPackages = IntentUtils.addIntentsToList(context, new ArrayList<>(), takeVideoIntent);
        if (videoPackages.size() > 0) {
            // The last resolved intent becomes the chooser's target and the others go in
            // EXTRA_INITIAL_INTENTS, so each app appears once. For example, with three intents the
            // chooser wraps the third, and the first two become the initial list.
            Intent mainIntent = Intent.createChooser(videoPackages.remove(videoPackages.size() - 1), context.getString(R.string.CHOOSE_OPTION));
            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, videoPackages.toArray(new Parcelable[0]));
            return mainIntent;
        }
        return null;
    }
}
