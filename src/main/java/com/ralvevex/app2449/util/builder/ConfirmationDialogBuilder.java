/*
 * Builds a two-button confirmation dialog from a custom layout styled by the MenuController's main
 * template. The constructor inflates the view, finds its title, description and buttons, and
 * attaches the view to an AlertDialog builder. The fluent setters reveal and fill each part, and
 * show() creates and displays the dialog. The button callbacks receive the dialog made by show(),
 * which is null before then.
 */
package com.ralvevex.app2449.util.builder;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.view.Window;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;

import timber.log.Timber;

public class ConfirmationDialogBuilder {

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;
    private final MenuController mMenuController;

    private TextView mTitleView;
    private TextView mDescriptionView;
    private Button mConfirmButton;
    private Button mDeclineButton;

    /**
     * Stays null until show() runs. Both click callbacks pass this field.
     */
    private Dialog mDialog;

    public ConfirmationDialogBuilder(Context context, MenuController menuController) {
        mContext = context;
        mMenuController = menuController;
        mBuilder = new AlertDialog.Builder(mContext);

        initView();
    }

    private void initView() {
        View dialogView = View.inflate(mContext, R.layout.dialog_confirmation, null);

        mTitleView = (TextView) dialogView.findViewById(R.id.title);
        mDescriptionView = (TextView) dialogView.findViewById(R.id.description);
        mConfirmButton = (Button) dialogView.findViewById(R.id.confirm_button);
        mDeclineButton = (Button) dialogView.findViewById(R.id.decline_button);

        // Both buttons are styled through the template before the view is handed to the builder.
        mMenuController.getMainTemplate().initButton(mConfirmButton, mMenuController);
        mMenuController.getMainTemplate().initStrokeButton(mDeclineButton, mMenuController);

        mBuilder.setView(dialogView);
    }

    public ConfirmationDialogBuilder setTitle(@StringRes int title) {
        // Each setter makes its view visible, so parts that are never set keep whatever visibility
        // the layout gives them.
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(title);

        return this;
    }

    public ConfirmationDialogBuilder setDescription(@StringRes int description) {
        mDescriptionView.setVisibility(View.VISIBLE);
        mDescriptionView.setText(description);

        return this;
    }

    public ConfirmationDialogBuilder setNegativeButton(@StringRes int title, final OnButtonClickListener decline) {
        mDeclineButton.setVisibility(View.VISIBLE);
        mDeclineButton.setText(title);
        // The callback runs only if one was given. Nothing here dismisses the dialog, so the
        // callback has to dismiss it.
        mDeclineButton.setOnClickListener(v -> {
            Timber.d("onDeclineButtonClick");

            if (decline != null) {
                decline.onClick(mDialog);
            }
        });

        return this;
    }

    public ConfirmationDialogBuilder setPositiveButton(@StringRes int title, final OnButtonClickListener confirm) {
        mConfirmButton.setVisibility(View.VISIBLE);
        mConfirmButton.setText(title);
        mConfirmButton.setOnClickListener(v -> {
            Timber.d("onConfirmButtonClick");

            if (confirm != null) {
                confirm.onClick(mDialog);
            }
        });

        return this;
    }

    public void show() {
        // Each call creates a fresh dialog and replaces mDialog, so later clicks pass the newest
        // one.
        mDialog = mBuilder.create();
        // requestWindowFeature must come before the dialog's content is installed, which happens
        // during show(), so the title bar is removed in between.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

}
