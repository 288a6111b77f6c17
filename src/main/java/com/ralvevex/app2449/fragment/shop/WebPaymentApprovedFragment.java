/*
 * Shows the screen that confirms a finished web payment and, when the thanks button is tapped,
 * reports the outcome through PaymentCompletionHelper. The fromShop flag that newInstance stores
 * in the arguments decides whether that report is a completed purchase or a completed booking. The
 * host activity is obtained as a MenuController in onAttach and is then used for toolbar styling,
 * the brand colour of the button and the completion call. The view fields are filled by
 * ButterKnife in onCreateView, so onViewCreated and onResume depend on that binding having run
 * first.
 */
package com.ralvevex.app2449.fragment.shop;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.activity.menu.PaymentCompletionHelper;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;

import timber.log.Timber;

public class WebPaymentApprovedFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = "WebPaymentApprovedFragment";

    private static final String EXTRA_FROM_SHOP = "EXTRA_FROM_SHOP";

    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.statusBar)
    View mStatusBar;

    @BindView(R.id.thanks_btn)
    View mThanksButton;

    private MenuController mMenuController;

    /**
     * Keeps the flag in the arguments bundle rather than in a field, so it is still there when the
     * framework re-creates the fragment from saved state.
     */
    public static WebPaymentApprovedFragment newInstance(boolean fromShop) {
        WebPaymentApprovedFragment fragment = new WebPaymentApprovedFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FROM_SHOP, fromShop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Stored here because onAttach runs before onCreateView, onViewCreated and any click, and
        // all of those read mMenuController.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_payment_approved, container, false);
        // Fills mToolbar, mStatusBar and mThanksButton and wires the thanks button to
        // onThanksClicked through the generated WebPaymentApprovedFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.thanks_btn)
    void onThanksClicked() {
        Timber.d("onThanksClicked");
        Bundle args = getArguments();
        // true routes to purchase completion; false, and also a bundle without the key because
        // getBoolean then defaults to false, routes to booking completion.
        if (args.getBoolean(EXTRA_FROM_SHOP)) {
            PaymentCompletionHelper.onPurchaseCompleted(mMenuController);
        } else {
            PaymentCompletionHelper.onBookingCompleted(mMenuController);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        // The filled rounded background is built at run time from the host's brand colour and
        // replaces whatever background the layout gave the button.
        StateListDrawable buttonBg = ButtonStyleFactoryKt.filledRoundedButtonBg(getResources(), mMenuController.getBrandColor());
        mThanksButton.setBackground(buttonBg);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Set in onResume rather than once at creation, so the title is applied again each time
        // the fragment returns to the foreground.
        mToolbar.setTitle(R.string.PAYMENT);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
