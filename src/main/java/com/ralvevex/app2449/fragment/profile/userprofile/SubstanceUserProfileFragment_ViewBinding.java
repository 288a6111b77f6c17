/*
 * Binds the substance toolbar and the title layout after the base binding has set up the send
 * button and the title string. On unbind it nulls them before delegating, so teardown runs from
 * subclass to base. Each lookup throws if the layout lacks that id or holds another view type.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceTitleLayout;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceUserProfileFragment_ViewBinding extends BaseUserProfileFragment_ViewBinding {

    private SubstanceUserProfileFragment target;

    @UiThread
    public SubstanceUserProfileFragment_ViewBinding(SubstanceUserProfileFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
        target.mSubstanceTitleLayout = Utils.findRequiredViewAsType(source, R.id.substance_title_layout, "field 'mSubstanceTitleLayout'", SubstanceTitleLayout.class);
    }

    @Override
    public void unbind() {
        SubstanceUserProfileFragment target = this.target;
        // A repeated unbind throws here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubstanceToolbar = null;
        target.mSubstanceTitleLayout = null;

        super.unbind();
    }
}
