package com.ralvevex.app2449.view;

import android.app.Dialog;
import android.os.Bundle;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.base.dialogfragment.BaseDialogFragment;

/**
 * Dialog fragment whose window slides in and out with the app's dialog animation.
 */
public abstract class AnimatedDialogFragment extends BaseDialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window can be absent, and then no animation is set. The attributes are
        // changed in place on the window.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }
}
