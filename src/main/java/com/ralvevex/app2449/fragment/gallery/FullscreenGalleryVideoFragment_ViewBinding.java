/*
 * Binds the video fragment's views without a base binding. The constructor looks up eight required
 * views by id, checking the type where the field is not a plain View. It also reads the short
 * animation duration from a system integer resource through the source view's context. unbind sets
 * each view field to null and throws if called twice; mShortAnimationDuration is a plain int and
 * keeps its value.
 */
package com.ralvevex.app2449.fragment.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.AspectRatioFrameLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FullscreenGalleryVideoFragment_ViewBinding implements Unbinder {

    private FullscreenGalleryVideoFragment target;

    @UiThread
    public FullscreenGalleryVideoFragment_ViewBinding(FullscreenGalleryVideoFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if an id is absent, so the layout must
        // contain every one of these views.
        target.mPlaceholderContainer = Utils.findRequiredViewAsType(source, R.id.placeholder_container, "field 'mPlaceholderContainer'", FrameLayout.class);
        target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.placeholder_image, "field 'mPlaceholderImage'", ImageView.class);

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircularProgressView.class);
        target.mSurfaceHolder = Utils.findRequiredViewAsType(source, R.id.surface_holder, "field 'mSurfaceHolder'", AspectRatioFrameLayout.class);
        target.mTexture = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mTexture'", TextureView.class);
        target.mVideoController = Utils.findRequiredView(source, R.id.video_view_controller, "field 'mVideoController'");
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mPlayPause = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPause'");

        // Not a view lookup: the value comes from android.R.integer.config_shortAnimTime, and
        // hidePlaceholder uses it as the fade duration.
        target.mShortAnimationDuration = source.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @CallSuper @Override
    public void unbind() {
        FullscreenGalleryVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlaceholderContainer = null;
        target.mPlaceholderImage = null;
        target.mProgressBar = null;
        target.mSurfaceHolder = null;
        target.mTexture = null;
        target.mVideoController = null;
        target.mSeekBar = null;
        target.mPlayPause = null;
    }
}
