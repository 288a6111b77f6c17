/*
 * Shows a dialog that asks only for the contact details the stored account lacks, and hands what
 * the user types to a presenter. onAttach takes the MenuController from the host activity.
 * onCreateDialog then binds the views, builds the presenter from that controller, colours the
 * buttons and hides each block whose value the account already has, so onAttach must run first.
 * Tapping done passes the field values to the presenter, which calls back through the View methods
 * to mark an invalid field, read block visibility, show an error or close. On success the dialog
 * closes and a FinalizePurchaseEvent is posted on the default EventBus.
 */
package com.ralvevex.app2449.fragment.account.personalinfosetter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.AnimatedDialogFragment;
import com.ralvevex.app2449.view.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PersonalInfoSetterDialogFragment extends AnimatedDialogFragment implements PersonalInfoSetterContract.View{

    public static final String TAG = PersonalInfoSetterDialogFragment.class.getSimpleName();

    /**
     * Created in onCreateDialog, so it stays null until then. It is also returned to the base
     * class through getPresenter.
     */
    private PersonalInfoSetterContract.Presenter mPresenter;

    /**
     * Set in onAttach from the host activity. It supplies the brand colour, the account manager
     * and the request manager.
     */
    private MenuController mMenuController;

    /**
     * The arguments are an empty Bundle, because the dialog reads its state from the stored
     * account instead.
     */
    public static PersonalInfoSetterDialogFragment newInstance() {
        PersonalInfoSetterDialogFragment fragment = new PersonalInfoSetterDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.cancel)
    TextView mCancelView;

    @BindView(R.id.done)
    TextView mDoneView;

    @BindView(R.id.user_name_block)
    View mUserNameBlock;

    @BindView(R.id.first_name_input)
    View mFirstNameInput;
    @BindView(R.id.first_name_edit)
    EditText mFirstNameEdit;

    @BindView(R.id.last_name_input)
    View mLastNameInput;
    @BindView(R.id.last_name_edit)
    EditText mLastNameEdit;

    @BindView(R.id.email_block)
    View mEmailBlock;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;

    @BindView(R.id.phone_block)
    View mPhoneBlock;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Timber.d("onCreateDialog");
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.fragment_personal_info_setter, null);
        // Binding must come before the lines below, which use the bound fields.
        ButterKnife.bind(this, root);

        mPresenter = new PersonalInfoSetterPresenter(this, mMenuController);

        int brandColor = mMenuController.getBrandColor();
        mCancelView.setTextColor(brandColor);
        mDoneView.setTextColor(brandColor);

        Account account = mMenuController.getAccountManager().restoreAccount();

        // A block is shown when any of its values is missing. An account with a first name set but
        // an empty last name still shows both name fields.
        boolean isUserNameNeeded = Utils.isEmpty(account.firstName()) || Utils.isEmpty(account.lastName());
        boolean isPhoneNeeded = Utils.isEmpty(account.phoneNumber());
        boolean isEmailNeeded = Utils.isEmpty(account.email());

        setViewVisibility(mUserNameBlock, isUserNameNeeded);
        setViewVisibility(mPhoneBlock, isPhoneNeeded);
        setViewVisibility(mEmailBlock, isEmailNeeded);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(root);
        Dialog dialog = builder.create();
        // Removes the window's title area so only the inflated layout is shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden block takes no space in the layout.
     */
    private void setViewVisibility(View view, boolean visibility) {
        int visibilityValue = visibility ? View.VISIBLE : View.GONE;
        view.setVisibility(visibilityValue);
    }

    /**
     * A block that is INVISIBLE counts as hidden, the same as GONE.
     */
    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        Timber.d("onCancelClicked");
        closeDialog();
    }

    @OnClick(R.id.done)
    public void onDoneClicked() {
        Timber.d("onDoneClicked");
        // All four values are passed even for hidden blocks; the presenter decides which ones to
        // check and send.
        mPresenter.attemptSetInfo(firstName(), lastName(), phoneNumber(), email());
    }

    /**
     * The name fields go through EditTextUtils.trimEditText, while phone and email below are
     * passed exactly as typed.
     */
    private String firstName() {
        return EditTextUtils.trimEditText(mFirstNameEdit);
    }

    private String lastName() {
        return EditTextUtils.trimEditText(mLastNameEdit);
    }

    private String phoneNumber() {
        return mPhoneEdit.getText().toString();
    }

    private String email() {
        return mEmailEdit.getText().toString();
    }

    @Override
    public void closeDialog() {
        Timber.d("closeDialog");
        // getDialog() returns the dialog built in onCreateDialog.
        getDialog().dismiss();
    }

    @Override
    public void showFirstNameInvalid() {
        showEditTextError(mFirstNameEdit, R.string.WRONG_FIRST_NAME_VALIDATION);
    }

    @Override
    public void showLastNameInvalid() {
        showEditTextError(mLastNameEdit, R.string.WRONG_LAST_NAME_VALIDATION);
    }

    @Override
    public void showPhoneInvalid() {
        showEditTextError(mPhoneEdit, R.string.WRONG_PHONE_NUMBER_VALIDATION);
    }

    @Override
    public void showEmailInvalid() {
        showEditTextError(mEmailEdit, R.string.WRONG_EMAIL_VALIDATION);
    }

    /**
     * True only when all three blocks are enabled, whether they are visible or not. If any block
     * is disabled, the presenter closes the dialog without sending anything.
     */
    @Override
    public boolean isContactInfoEnabled() {
        return mUserNameBlock.isEnabled() && mPhoneBlock.isEnabled() && mEmailBlock.isEnabled();
    }

    @Override
    public boolean isUserNameVisible() {
        return isViewVisible(mUserNameBlock);
    }

    @Override
    public boolean isPhoneVisible() {
        return isViewVisible(mPhoneBlock);
    }

    @Override
    public boolean isEmailVisible() {
        return isViewVisible(mEmailBlock);
    }

    /**
     * Sets the string as the field's error text and moves focus to that field, so the failing
     * field is the one the user sees.
     */
    private void showEditTextError(EditText editText, @StringRes int resId) {
        editText.setError(getResources().getString(resId));
        editText.requestFocus();
    }

    @Override
    public void onChangeContactInfoSuccess() {
        closeDialog();
        EventBus.getDefault().post(new FinalizePurchaseEvent());
    }

    /**
     * Delegates to ErrorHelper with whichever of the resource id or the text the request error
     * supplied.
     */
    @Override
    public void showErrorToast(@StringRes Integer messageId, String message) {
        ErrorHelper.showToast(getActivity(), messageId, message);
    }
}
