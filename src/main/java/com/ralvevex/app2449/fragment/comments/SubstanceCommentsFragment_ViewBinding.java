/*
 * Adds the substance toolbar lookup to the base comments binding. The constructor finds the view
 * by id and checks that it is a SubstanceToolbarLayout before assigning it to the fragment. unbind
 * sets it to null before handing off to the base unbind.
 */
package com.ralvevex.app2449.fragment.comments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceCommentsFragment_ViewBinding extends BaseCommentsFragment_ViewBinding {

    private SubstanceCommentsFragment target;

    @UiThread
    public SubstanceCommentsFragment_ViewBinding(SubstanceCommentsFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    }

    @Override
    public void unbind() {
        SubstanceCommentsFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubstanceToolbar = null;

        super.unbind();
    }
}
