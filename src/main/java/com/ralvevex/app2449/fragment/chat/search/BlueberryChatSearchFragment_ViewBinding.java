/*
 * Adds the status-bar binding on top of the base binding, which binds the shared fields first in
 * its constructor.
 */
package com.ralvevex.app2449.fragment.chat.search;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryChatSearchFragment_ViewBinding extends BaseChatSearchFragment_ViewBinding {

    private BlueberryChatSearchFragment target;

    @UiThread
    public BlueberryChatSearchFragment_ViewBinding(BlueberryChatSearchFragment target, View source) {
        super(target, source);
        this.target = target;
        
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    }

    @Override
    public void unbind() {
        BlueberryChatSearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        // Clears this class's field and then lets the base clear its own; a repeated call throws
        // before the base fields are touched.
        target.mStatusBar = null;
        
        super.unbind();
    }
}
