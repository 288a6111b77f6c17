/*
 * Binds the two substance header views after the base binding has bound its own fields. On unbind
 * it clears them before delegating to the base, so teardown runs from subclass to base. Butter
 * Knife's findRequiredViewAsType throws if the layout lacks the id or the view has another type.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceTitleLayout;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceMyProfileFragment_ViewBinding extends BaseMyProfileFragment_ViewBinding {

    private SubstanceMyProfileFragment target;

    @UiThread
    public SubstanceMyProfileFragment_ViewBinding(SubstanceMyProfileFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar,
                "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
        target.mSubstanceTitleLayout = Utils.findRequiredViewAsType(source, R.id.substance_title_layout,
                "field 'mSubstanceTitleLayout'", SubstanceTitleLayout.class);
    }

    @Override
    public void unbind() {
        SubstanceMyProfileFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call always reaches the check above.
        this.target = null;
        target.mSubstanceToolbar = null;
        target.mSubstanceTitleLayout = null;
        super.unbind();
    }
}
