/*
 * Connects the album holder's annotated fields and click method to views in the source. The
 * constructor finds each required view by id, casts it and stores it on the target, then attaches
 * a debounced listener that calls onAlbumClicked. unbind clears the fields and the listener and
 * nulls the target, so a second call throws.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class GalleryAlbumViewHolder_ViewBinding implements Unbinder {
    private GalleryAlbumViewHolder target;

    private View albumImageView;

    @UiThread
    public GalleryAlbumViewHolder_ViewBinding(final GalleryAlbumViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.album_image, "field 'mImageView' and method 'onAlbumClicked'");
        target.mImageView = Utils.castView(view, R.id.album_image, "field 'mImageView'", ImageView.class);
        // Kept so that unbind can remove the listener from this same view.
        albumImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlbumClicked();
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mTitleView'", TextView.class);
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.album_count, "field 'mCountView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryAlbumViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTitleView = null;
        target.mCountView = null;

        albumImageView.setOnClickListener(null);
        albumImageView = null;
    }
}
