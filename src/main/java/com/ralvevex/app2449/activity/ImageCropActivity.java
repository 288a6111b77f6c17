/*
 * Takes a picked image Uri, decodes the whole image and keeps its largest centred square in
 * memory. Confirming writes that square as a JPEG into the cache folder and returns both Uris. If
 * reading the input or writing the output fails, the screen closes without setting a result, so
 * the caller receives RESULT_CANCELED.
 */
package com.ralvevex.app2449.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Crops a picked image to its centred square. The caller gets the new file's Uri under
 * EXTRA_CROPPED_IMAGE and the original Uri under EXTRA_ORIGINAL_IMAGE, both as strings.
 */
public class ImageCropActivity extends BaseActivity {

    /**
     * The request code under which BaseNewPostFragment reads the result.
     */
    private static final int REQUEST_CODE = 10;
    /**
     * Carries the picked Uri both into this screen and back out in the result.
     */
    private static final String EXTRA_ORIGINAL_IMAGE = "EXTRA_ORIGINAL_IMAGE";
    private static final String EXTRA_CROPPED_IMAGE = "EXTRA_CROPPED_IMAGE";

    /**
     * Kept from onCreate so the result can echo it back.
     */
    private Uri mOriginalUri;
    /**
     * The full-resolution square held until the user confirms. onCropDone relies on onCreate
     * having set it.
     */
    private Bitmap mCropped;

    public static void show(Fragment fragment, Uri imageUri) {
        Intent intent = new Intent(fragment.getContext(), ImageCropActivity.class);
        // Sent as a string and parsed back in onCreate.
        intent.putExtra(EXTRA_ORIGINAL_IMAGE, imageUri.toString());
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        mOriginalUri = Uri.parse(getIntent().getStringExtra(EXTRA_ORIGINAL_IMAGE));
        Timber.d("onCreate, " + mOriginalUri);

        try (InputStream input = getContentResolver().openInputStream(mOriginalUri)) {
            // decodeStream returns null for data it cannot decode. The getWidth call below then
            // throws a NullPointerException, which the RuntimeException branch catches.
            Bitmap original = BitmapFactory.decodeStream(input);
            // For a 4000x3000 image, side is 3000 and the square starts at x (4000-3000)/2 = 500,
            // y 0. With an odd difference the division rounds down, leaving the extra pixel on the
            // right or bottom.
            int side = Math.min(original.getWidth(), original.getHeight());
            mCropped = Bitmap.createBitmap(original, (original.getWidth() - side) / 2,
                    (original.getHeight() - side) / 2, side, side);
        } catch (IOException | RuntimeException e) {
            // An unreadable image leaves nothing to crop: back to the caller without a result.
            Timber.e("onCreate, can't read " + mOriginalUri + ": " + e);
            // Returning keeps the views from being wired after finish.
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(mCropped);
        findViewById(R.id.crop_done_button).setOnClickListener(view -> onCropDone());
    }

    private void onCropDone() {
        // The timestamp gives each crop its own file name in the cache folder.
        File croppedFile = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream output = new FileOutputStream(croppedFile)) {
            // JPEG quality 90 on the 0 to 100 scale.
            mCropped.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } catch (IOException e) {
            Timber.e("onCropDone, " + e);
            // A failed write closes the screen without setting a result.
            finish();
            return;
        }
        Intent result = new Intent();
        // A file scheme Uri pointing at the cache file just written.
        result.putExtra(EXTRA_CROPPED_IMAGE, Uri.fromFile(croppedFile).toString());
        result.putExtra(EXTRA_ORIGINAL_IMAGE, mOriginalUri.toString());
        setResult(RESULT_OK, result);
        finish();
    }
}
