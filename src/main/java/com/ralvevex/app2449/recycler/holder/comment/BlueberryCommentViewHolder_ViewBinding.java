/*
 * Extends the base comment binding to also bind the swipe layout and to attach click listeners to
 * the edit and delete views. Those listeners call onEditClick and onDeleteClick on the holder.
 * unbind clears this class's field and listeners, then calls super.unbind so the base comment view
 * field is cleared too.
 */
package com.ralvevex.app2449.recycler.holder.comment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryCommentViewHolder_ViewBinding extends BaseCommentViewHolder_ViewBinding {
    private BlueberryCommentViewHolder target;

    /**
     * Edit view, kept so unbind can remove its click listener.
     */
    private View view2131296643;
    /**
     * Delete view, kept so unbind can remove its click listener.
     */
    private View view2131296575;

    @UiThread
    public BlueberryCommentViewHolder_ViewBinding(final BlueberryCommentViewHolder target, View source) {
        // Runs first, so the base comment view is bound before this class binds its own views.
        super(target, source);
        this.target = target;

        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit, "method 'onEditClick'");
        view2131296643 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not post the edit event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
        view2131296575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        BlueberryCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;

        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296575.setOnClickListener(null);
        view2131296575 = null;

        // Runs after this class's fields are cleared; the base binding keeps its own target
        // reference, so its null check is separate from the one above.
        super.unbind();
    }
}
