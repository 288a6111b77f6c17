package com.ralvevex.app2449.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.ralvevex.app2449.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class BitmapUtils {

    /** The watermark's width as a part of the image's width. */
    private static final float WATERMARK_WIDTH_RATIO = 0.2f;
    /**
     * Paint alpha runs from 0 to 255, so 180 is about 70% opaque.
     */
    private static final int WATERMARK_ALPHA = 180;
    /**
     * JPEG quality on the 0 to 100 scale of Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * Draws a vector (or any) drawable into a bitmap for a map marker.
     */
    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // createBitmap throws for a zero or negative size, and a drawable with no intrinsic size
        // reports -1. So each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Loads the image (blocking, off the main thread) scaled down to fit width x height.
     */
    public static Bitmap getResizedBitmap(Context context, Uri uri, int width, int height) throws IOException {
        // Picasso's get is synchronous and throws on the main thread. With centerInside the aspect
        // ratio is kept, e.g. 4000x3000 into 1000x1000 gives 1000x750. onlyScaleDown leaves
        // smaller images at their own size.
        return Picasso.with(context).load(uri).resize(width, height).centerInside().onlyScaleDown().get();
    }

    /**
     * A copy of the bitmap with the logo in its bottom-right corner; without a logo file the
     * app's logo drawable is used.
     */
    public static Bitmap addWaterMark(Context context, Bitmap source, File logoFile) {
        // A logo file that fails to decode also falls back to the drawable.
        Bitmap logo = logoFile != null ? BitmapFactory.decodeFile(logoFile.getAbsolutePath()) : null;
        if (logo == null) {
            logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        }
        // Canvas needs a mutable bitmap, so the source is copied and left unchanged.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (logo == null) {
            // When no logo can be decoded, the plain copy is returned.
            return result;
        }
        // Example: a 1000 px wide image gives a 200 px logo and a 20 px margin. A 400x100 logo
        // becomes 200x50 and is drawn at x 780. The max of 1 keeps very narrow images from a zero
        // size, which createScaledBitmap rejects.
        int logoWidth = Math.max(1, (int) (result.getWidth() * WATERMARK_WIDTH_RATIO));
        // Multiplying before dividing keeps the logo's aspect ratio in integer maths.
        int logoHeight = Math.max(1, logo.getHeight() * logoWidth / logo.getWidth());
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(WATERMARK_ALPHA);
        int margin = logoWidth / 10;
        new Canvas(result).drawBitmap(scaledLogo, result.getWidth() - logoWidth - margin,
                result.getHeight() - logoHeight - margin, paint);
        return result;
    }

    /**
     * Writes the bitmap as JPEG to the path; null when it can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // If the folders can't be made, the stream fails with FileNotFoundException and null is
        // returned.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return file;
        } catch (IOException e) {
            Timber.e(e, "saveBitmap " + path);
            return null;
        }
    }

    /**
     * Lets the media store index the file so that the gallery and share targets see it.
     */
    @SuppressWarnings("deprecation")
    public static void notifyMediaStorage(Context context, File file) {
        // A null file is ignored, so saveBitmap's result can be passed straight in.
        if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    public static Bitmap getThumbnailFromVideo(String videoPath) {
        // MINI_KIND asks for a 512x384 thumbnail. The result is null when the video can't be read.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
