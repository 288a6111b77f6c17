/*
 * Connects a BaseCommentViewHolder to its layout. The constructor finds R.id.comment_view in the
 * source view and assigns it to the holder's field. unbind clears that field and can succeed only
 * once.
 */
package com.ralvevex.app2449.recycler.holder.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.comment.BaseCommentView;

public class BaseCommentViewHolder_ViewBinding implements Unbinder {
    private BaseCommentViewHolder target;

    @UiThread
    public BaseCommentViewHolder_ViewBinding(BaseCommentViewHolder target, View source) {
        this.target = target;

        // Fails at bind time, naming the field, if the layout lacks this id or the view is not a
        // BaseCommentView.
        target.mBaseCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mBaseCommentView'", BaseCommentView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCommentViewHolder target = this.target;
        // target acts as the bound flag: the first unbind sets it to null, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseCommentView = null;
    }
}
