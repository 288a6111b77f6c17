/*
 * Extends the base comments binding by finding the status bar view in the layout and assigning it
 * to the fragment, then clearing it on unbind before the base bindings are cleared.
 */
package com.ralvevex.app2449.fragment.comments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryCommentsFragment_ViewBinding extends BaseCommentsFragment_ViewBinding {

    private BlueberryCommentsFragment target;

    @UiThread
    public BlueberryCommentsFragment_ViewBinding(BlueberryCommentsFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    }

    @Override
    public void unbind() {
        BlueberryCommentsFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;

        super.unbind();
    }
}
