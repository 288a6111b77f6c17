/*
 * Fills and releases EventDialogBuilder's bound view fields. The constructor looks up each id in
 * the source view and casts it. It throws if a required view is missing or has the wrong type.
 * unbind() nulls those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.ralvevex.app2449.util.builder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class EventDialogBuilder_ViewBinding implements Unbinder {
    private EventDialogBuilder target;

    @UiThread
    public EventDialogBuilder_ViewBinding(EventDialogBuilder target, View source) {
        this.target = target;

        // The quoted field name identifies the field in the error raised for a missing or mistyped
        // view.
        target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageView'", ImageView.class);
        target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescriptionTv'", TextView.class);
        target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'mActionBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDialogBuilder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so any later unbind fails at the
        // check above.
        this.target = null;

        target.mCloseIv = null;
        target.mTitleTv = null;
        target.mImageView = null;
        target.mDescriptionTv = null;
        target.mActionBtn = null;
    }
}
