/*
 * Connects GalleryPagerViewHolder's touch image and video view to their layout ids on
 * construction, and clears both fields on unbind. No click listeners are set here; the holder
 * attaches its own in bind.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.ExoVideoView;
import com.ralvevex.app2449.view.TouchImageView;

public class GalleryPagerViewHolder_ViewBinding implements Unbinder {
    private GalleryPagerViewHolder target;

    @UiThread
    public GalleryPagerViewHolder_ViewBinding(GalleryPagerViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.touch_image, "field 'mImage'", TouchImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", ExoVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryPagerViewHolder target = this.target;
        // The first call nulls target, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mVideoView = null;
    }
}
