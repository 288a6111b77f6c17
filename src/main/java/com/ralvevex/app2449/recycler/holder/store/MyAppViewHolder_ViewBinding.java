/*
 * Links a MyAppViewHolder to its row by looking up the downloadable icon and title views, and
 * clears both references on unbind.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.DownloadableIconView;

public class MyAppViewHolder_ViewBinding implements Unbinder {

    private MyAppViewHolder target;

    @UiThread
    public MyAppViewHolder_ViewBinding(MyAppViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view type does not match, so the layout
        // must provide a DownloadableIconView under downloadable_icon and a TextView under title.
        target.mDownloadableView = Utils.findRequiredViewAsType(source, R.id.downloadable_icon, "field 'mDownloadableView'", DownloadableIconView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAppViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDownloadableView = null;
        target.mTitleView = null;
    }

}
