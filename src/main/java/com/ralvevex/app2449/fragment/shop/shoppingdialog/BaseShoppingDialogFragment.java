/*
 * Shows a title-less alert dialog offering to continue shopping or go to the cart, with subclasses
 * supplying the layout and button styling. The MenuController is taken from the host activity in
 * onAttach. The layout is inflated and bound in onCreateDialog, and only then is initButton
 * called, so subclasses can use both the bound buttons and mMenuController. Each button dismisses
 * the dialog and posts an EventBus event for its destination.
 */
package com.ralvevex.app2449.fragment.shop.shoppingdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app2449.model.shop.GoToCartEvent;
import com.ralvevex.app2449.util.CastHelper;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseShoppingDialogFragment extends DialogFragment {

    public static final String TAG = BaseShoppingDialogFragment.class.getCanonicalName();

    @BindView(R.id.go_to_cart_btn)
    Button mGoToCartBtn;
    @BindView(R.id.continue_shopping_btn)
    Button mContinueShoppingBtn;

    protected MenuController mMenuController;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Set before onCreateDialog runs, which is why initButton in subclasses can rely on it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated without a parent because the AlertDialog attaches the view itself through
        // setView.
        View root = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        // Must follow ButterKnife.bind, since it styles the buttons that binding just filled in.
        initButton();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(root);
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Requested before the dialog is shown, because window features cannot be requested once
        // content is set.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initButton();

    @OnClick(R.id.continue_shopping_btn)
    public void onContinueShoppingClicked() {
        dismiss();
        // The dialog is dismissed first, then the event is posted to the default bus for whichever
        // component subscribes to it.
        EventBus.getDefault().post(new GoToShopCategoriesEvent());
    }

    @OnClick(R.id.go_to_cart_btn)
    public void onGoToCartClicked() {
        dismiss();
        EventBus.getDefault().post(new GoToCartEvent());
    }
}
