/*
 * Wires the staff row's circular avatar and two text views into the holder by id, and clears them
 * again on unbind. Construction throws if a view is missing or of the wrong type, and unbind
 * throws if it has already run.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBookingStaffViewHolder_ViewBinding implements Unbinder {
    private MyBookingStaffViewHolder target;

    /**
     * staff_image must be a CircleImageView in the layout, since it is cast to that type.
     */
    @UiThread
    public MyBookingStaffViewHolder_ViewBinding(MyBookingStaffViewHolder target, View source) {
        this.target = target;

        target.mStaffImage = Utils.findRequiredViewAsType(source, R.id.staff_image, "field 'mStaffImage'", CircleImageView.class);
        target.mStaffUserName = Utils.findRequiredViewAsType(source, R.id.staff_user_name, "field 'mStaffUserName'", TextView.class);
        target.mStaffComment = Utils.findRequiredViewAsType(source, R.id.staff_comment, "field 'mStaffComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookingStaffViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the holder reference first lets the null check above catch a second call.
        this.target = null;

        target.mStaffImage = null;
        target.mStaffUserName = null;
        target.mStaffComment = null;
    }
}
