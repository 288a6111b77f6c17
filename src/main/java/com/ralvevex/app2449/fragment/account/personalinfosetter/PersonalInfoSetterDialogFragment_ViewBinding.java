/*
 * Connects the dialog fragment's annotated fields to views in the inflated layout and routes
 * cancel and done clicks to its handler methods; ButterKnife.bind in onCreateDialog creates it.
 * The constructor fills the fields. unbind clears them and the two click listeners, after which
 * the binding cannot be used again.
 */
package com.ralvevex.app2449.fragment.account.personalinfosetter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class PersonalInfoSetterDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private PersonalInfoSetterDialogFragment target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View cancelView;
    private View doneView;

    @UiThread
    public PersonalInfoSetterDialogFragment_ViewBinding(PersonalInfoSetterDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method if the layout lacks
        // this id, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onCancelClicked'");
        target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "field 'mDoneView' and method 'onDoneClicked'");
        target.mDoneView = Utils.castView(view, R.id.done, "field 'mDoneView'", TextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClicked();
            }
        });
        // The blocks and input wrappers are bound as plain View, while the edit fields are checked
        // and cast to EditText.
        target.mUserNameBlock = Utils.findRequiredView(source, R.id.user_name_block, "field 'mUserNameBlock'");
        target.mFirstNameInput = Utils.findRequiredView(source, R.id.first_name_input, "field 'mFirstNameInput'");
        target.mFirstNameEdit = Utils.findRequiredViewAsType(source, R.id.first_name_edit, "field 'mFirstNameEdit'", EditText.class);
        target.mLastNameInput = Utils.findRequiredView(source, R.id.last_name_input, "field 'mLastNameInput'");
        target.mLastNameEdit = Utils.findRequiredViewAsType(source, R.id.last_name_edit, "field 'mLastNameEdit'", EditText.class);
        target.mEmailBlock = Utils.findRequiredView(source, R.id.email_block, "field 'mEmailBlock'");
        target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
        target.mPhoneBlock = Utils.findRequiredView(source, R.id.phone_block, "field 'mPhoneBlock'");
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalInfoSetterDialogFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelView = null;
        target.mDoneView = null;
        target.mUserNameBlock = null;
        target.mFirstNameInput = null;
        target.mFirstNameEdit = null;
        target.mLastNameInput = null;
        target.mLastNameEdit = null;
        target.mEmailBlock = null;
        target.mEmailEdit = null;
        target.mPhoneBlock = null;
        target.mPhoneEdit = null;

        // Removing the listeners stops the handlers from being called on a fragment whose fields
        // are now null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
