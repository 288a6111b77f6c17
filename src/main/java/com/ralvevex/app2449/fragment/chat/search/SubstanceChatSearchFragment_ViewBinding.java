/*
 * Adds the Substance toolbar binding on top of the base binding, which binds the shared views and
 * string first in its constructor.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceChatSearchFragment_ViewBinding extends BaseChatSearchFragment_ViewBinding {

    private SubstanceChatSearchFragment target;

    @UiThread
    public SubstanceChatSearchFragment_ViewBinding(SubstanceChatSearchFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    }

    @Override
    public void unbind() {
        SubstanceChatSearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears this class's field and then lets the base clear its own; a repeated call throws
        // before the base fields are touched.
        target.mSubstanceToolbar = null;

        super.unbind();
    }
}
