/*
 * Plays one server video full screen. The preview image is downloaded into a placeholder while the
 * VideoView streams the address from ServerUrlBuilder.videoUrl. Once the player is prepared, the
 * placeholder is hidden and playback starts. Both names come in as the extras set by start.
 */
package com.ralvevex.app2449.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.util.ServerUrlBuilder;

import timber.log.Timber;

/**
 * Plays one server video over the whole screen; its preview image shows until playback starts.
 */
public class FullscreenVideoPlayerActivity extends BaseActivity {

    private static final String IMAGE_NAME_EXTRA = "IMAGE_NAME_EXTRA";
    private static final String VIDEO_NAME_EXTRA = "VIDEO_NAME_EXTRA";

    public static void start(Activity activity, ImageView sharedImage, String imageName, String videoName) {
        Intent intent = new Intent(activity, FullscreenVideoPlayerActivity.class);
        intent.putExtra(IMAGE_NAME_EXTRA, imageName);
        intent.putExtra(VIDEO_NAME_EXTRA, videoName);
        // Uses the single-image screen's helper, so a null sharedImage gives the default
        // transition.
        activity.startActivity(intent, FullscreenImageActivity.scaleUpOptions(sharedImage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video_player);
        String imageName = getIntent().getStringExtra(IMAGE_NAME_EXTRA);
        String videoName = getIntent().getStringExtra(VIDEO_NAME_EXTRA);
        Timber.d("onCreate, imageName " + imageName + ", videoName " + videoName);

        ImageView placeholder = (ImageView) findViewById(R.id.placeholder_image);
        getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.image_placeholder_black, placeholder);

        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // The MediaController gives play, pause and seek controls over the video.
        videoView.setMediaController(new MediaController(this));
        // Registered before setVideoURI, so preparation cannot finish before the listener is in
        // place.
        videoView.setOnPreparedListener(player -> {
            // Hiding the placeholder uncovers the video surface beneath it.
            placeholder.setVisibility(View.GONE);
            videoView.start();
        });
        videoView.setVideoURI(Uri.parse(ServerUrlBuilder.videoUrl(videoName)));
    }
}
