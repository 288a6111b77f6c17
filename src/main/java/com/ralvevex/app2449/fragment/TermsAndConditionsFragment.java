/*
 * Shows either the privacy policy or the terms and conditions text in an untitled AlertDialog with
 * a single Cancel button. newInstance stores which text to show as a boolean argument.
 * onCreateDialog inflates the layout, binds it with ButterKnife, picks the text and builds the
 * dialog. onStart then colours the Cancel button, which only exists once the dialog has been
 * shown.
 */
package com.ralvevex.app2449.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;

import timber.log.Timber;

public class TermsAndConditionsFragment extends DialogFragment {

    public static final String TAG = "TermsAndConditionsFragment";

    private static final String IS_POLICY_EXTRA = "IS_POLICY_EXTRA";

    @BindView(R.id.terms_text) TextView mTermsText;

    /**
     * @param isPolicy true, if open privacy policy
     *                 false, if open terms and conditions
     */
    public static TermsAndConditionsFragment newInstance(boolean isPolicy) {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_POLICY_EXTRA, isPolicy);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Timber.d("onCreateDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.CANCEL, (dialog, which) -> dialog.dismiss());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_terms_and_conditions, null);
        // Binding has to come before setText, because mTermsText stays null until ButterKnife
        // assigns it from the inflated view.
        ButterKnife.bind(this, view);
        if (getArguments().getBoolean(IS_POLICY_EXTRA)) {
            mTermsText.setText(R.string.PRIVACY_POLICY_TEXT);
        } else {
            mTermsText.setText(R.string.TERMS_AND_CONDITIONS_TEXT);
        }
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Window features must be requested before the window's content is set. An AlertDialog
        // installs its content when first shown, so this call has to sit between create() and
        // showing.
        requestFeature(dialog);
        return dialog;
    }

    private void requestFeature(AlertDialog dialog) {
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        AlertDialog dialog = (AlertDialog) getDialog();
        // super.onStart shows the dialog, so by this point the button exists; before showing,
        // getButton would return null.
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#999999"));
    }
}
