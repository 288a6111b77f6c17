/*
 * Binds the send-message button and the USER_ACCOUNT string onto the base user-profile fragment,
 * on top of the generic profile bindings from the superclass. Clicks on the button reach
 * onSendMessageClicked through Butter Knife's debouncing listener, which filters rapid repeat
 * clicks. Unbind clears the button field, detaches the listener and then delegates to the
 * superclass.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.profile.BaseProfileFragment_ViewBinding;

public class BaseUserProfileFragment_ViewBinding extends BaseProfileFragment_ViewBinding {

    private BaseUserProfileFragment target;

    private View sendMessageView;

    @UiThread
    public BaseUserProfileFragment_ViewBinding(BaseUserProfileFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.send_message_button, "field 'mSendMessageButton' and method 'onSendMessageClicked'");
        target.mSendMessageButton = Utils.castView(view, R.id.send_message_button, "field 'mSendMessageButton'", Button.class);
        // Keeps the clicked view so unbind can remove its listener after the field on target has
        // been nulled.
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSendMessageClicked();
            }
        });
        Resources res = source.getContext().getResources();
        // The string is resolved once at bind time from the resources of the source view's
        // context.
        target.mDefaultTitle = res.getString(R.string.USER_ACCOUNT);
    }

    @Override
    public void unbind() {
        BaseUserProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendMessageButton = null;

        // Removing the listener stops later clicks from calling into a fragment whose bindings are
        // gone.
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;

        super.unbind();
    }
}
