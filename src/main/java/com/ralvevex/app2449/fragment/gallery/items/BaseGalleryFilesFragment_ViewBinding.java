/*
 * Fills BaseGalleryFilesFragment's title field from the PHOTO_GALLERY string resource. It binds no
 * views, so unbinding has nothing to clear.
 */
package com.ralvevex.app2449.fragment.gallery.items;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ralvevex.app2449.R;

public class BaseGalleryFilesFragment_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public BaseGalleryFilesFragment_ViewBinding(BaseGalleryFilesFragment target, View source) {
        // Delegates to the Context constructor, using the view's context.
        this(target, source.getContext());
    }

    @UiThread
    public BaseGalleryFilesFragment_ViewBinding(BaseGalleryFilesFragment target, Context context) {
        target.title  = context.getResources().getString(R.string.PHOTO_GALLERY);
    }

    @Override
    @CallSuper
    public void unbind() {}
}
