package com.ralvevex.app2449.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;

import timber.log.Timber;

/**
 * Shows one server image over the whole screen; a tap closes it.
 */
public class FullscreenImageActivity extends BaseActivity {

    private static final String IMAGE_NAME_EXTRA = "IMAGE_NAME_EXTRA";

    /**
     * The screen grows out of the tapped thumbnail when there is one.
     */
    public static void show(Activity activity, ImageView sharedImage, String imageName) {
        Intent intent = new Intent(activity, FullscreenImageActivity.class);
        intent.putExtra(IMAGE_NAME_EXTRA, imageName);
        activity.startActivity(intent, scaleUpOptions(sharedImage));
    }

    /**
     * Null without a view, which starts the screen with the default animation.
     */
    static Bundle scaleUpOptions(View sharedView) {
        // The animation scales up from the view's own rectangle: a 120×80 thumbnail starts the
        // screen at 120×80, at its top-left (0, 0). A view that has not been laid out yet has size
        // 0.
        return sharedView == null ? null : ActivityOptionsCompat.makeScaleUpAnimation(sharedView, 0, 0,
                sharedView.getWidth(), sharedView.getHeight()).toBundle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        String imageName = getIntent().getStringExtra(IMAGE_NAME_EXTRA);
        Timber.d("onCreate, imageName " + imageName);

        ImageView imageView = (ImageView) findViewById(R.id.fullscreen_image);
        getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.image_placeholder_black, imageView);
        // A tap on the image closes the screen, with nothing returned to the caller.
        imageView.setOnClickListener(view -> finish());
    }
}
