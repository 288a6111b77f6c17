/*
 * Wires the photo holder's annotated members. The photo view is found, cast and stored, then given
 * a debounced listener that calls onPhotoClicked; the play view is found as an ImageView. unbind
 * nulls both fields, detaches the listener and clears the target, so calling it twice throws
 * IllegalStateException.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SubstanceGalleryPhotoHolder_ViewBinding implements Unbinder {
    private SubstanceGalleryPhotoHolder target;

    private View photoView;

    @UiThread
    public SubstanceGalleryPhotoHolder_ViewBinding(final SubstanceGalleryPhotoHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.photo, "field 'mImageView' and method 'onPhotoClicked'");
        target.mImageView = Utils.castView(view, R.id.photo, "field 'mImageView'", ImageView.class);
        photoView = view;
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a double tap opens a single item.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClicked();
            }
        });
        target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubstanceGalleryPhotoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mPlay = null;

        photoView.setOnClickListener(null);
        photoView = null;
    }
}
