/*
 * Shows one purchase: its id, order date, product list, shipping, discount and total price. The
 * purchase id arrives in the arguments under PURCHASE_ID_EXTRA. onViewCreated creates the
 * presenter, lets the subclass set up the toolbar, configures the product list and requests the
 * purchase. The presenter answers through onPurchaseReceived or showErrorToast, and both switch
 * the ViewFlipper to its content child. Subclasses supply the layout, toolbar handling, string and
 * drawable resource ids, and the text for shipping and discount.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.recycler.adapter.profile.MyPurchaseInfoProductAdapter;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.TimeUtilsKt;

import timber.log.Timber;

public abstract class BaseMyPurchaseInfoFragment extends BaseFragment implements MyPurchaseInfoContract.View {

    /**
     * Public tag taken from this base class's simple name, so it is the same for every subclass.
     */
    public static final String TAG = BaseMyPurchaseInfoFragment.class.getSimpleName();
    /**
     * Key under which subclass factories store the purchase id. It is read back in onViewCreated.
     */
    protected static final String PURCHASE_ID_EXTRA = "PURCHASE_ID_EXTRA";
    /**
     * Index of the ViewFlipper child that onPurchaseReceived and showErrorToast both display.
     */
    private static final int CONTENT_CHILD = 1;

    /**
     * Protected so that subclasses can pass the controller to their toolbar setup. It is set in
     * onAttach, before any view callbacks run.
     */
    protected MenuController mMenuController;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Title string bound from resources. onResume hands it to setToolbarTitle.
     */
    @BindString(R.string.YOUR_PURCHASE_TITLE)
    String mTitle;

    @BindView(R.id.purchase_id)
    TextView mPurchaseId;
    @BindView(R.id.purchase_date)
    TextView mPurchaseDate;
    @BindView(R.id.purchase_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.purchase_total_price)
    TextView mTotalPrice;
    @BindView(R.id.shipping_price)
    TextView mShippingPrice;
    @BindView(R.id.discount_amount)
    TextView mDiscountAmount;
    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;

    private Unbinder mUnbinder;
    private MyPurchaseInfoProductAdapter mRecyclerAdapter;

    /**
     * Stays null until onViewCreated, which also means getPresenter returns null before then.
     */
    private MyPurchaseInfoContract.Presenter mPresenter;

    public BaseMyPurchaseInfoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // The layout comes from the subclass. It must contain every id bound in this class, or
        // binding fails.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Arguments must have been set by a factory, or getArguments() returns null here. If the
        // key is absent, getInt returns 0, and 0 is then requested as the id.
        int purchaseId = getArguments().getInt(PURCHASE_ID_EXTRA);

        mPresenter = new MyPurchaseInfoPresenter(this, mMenuController);

        // The toolbar is set up before the request, so it is ready by the time any reply arrives.
        initToolbar();
        initRecycler();

        mPresenter.requestPurchaseProduct(purchaseId);
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(linearLayoutManager);
        // The divider drawable is chosen by the subclass through getDrawableDividerId.
        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(),
                getDrawableDividerId())));

        // The adapter starts empty. initContent fills it once a purchase arrives.
        mRecyclerAdapter = new MyPurchaseInfoProductAdapter(mMenuController);
        mRecycler.setAdapter(mRecyclerAdapter);
    }

    /**
     * Overrides must call super, because this method fills every shared field and the product
     * adapter. The subclass then adds its own views afterwards.
     */
    @CallSuper
    protected void initContent(PurchaseModel purchase) {
        Currency currency = purchase.currency();

        mRecycler.setVisibility(View.VISIBLE);

        // The subclass string resource is formatted with the purchase id as its argument.
        mPurchaseId.setText(getString(getOrderIdStringRes(), purchase.id()));
        // TimeUtilsKt.getDefaultDate turns the order date into text, which is then placed into the
        // subclass's date string.
        mPurchaseDate.setText(getString(getOrderDateStringRes(), TimeUtilsKt.getDefaultDate(purchase.orderedDate())));

        mShippingPrice.setText(getShipmentPrice(purchase, currency));
        mDiscountAmount.setText(getDiscountAmount(purchase, currency));
        // The total is the purchase price formatted in the purchase's currency. Shipping and
        // discount text come from the subclass hooks above.
        mTotalPrice.setText(PriceFormatter.format(currency, purchase.price()));

        mRecyclerAdapter.setModelList(purchase.getProducts());
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The title is reapplied on every resume, not just once at creation.
        setToolbarTitle(mTitle);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorRes, String message) {
        // On error the content child is still shown, with whatever the views currently hold, while
        // the toast reports the problem.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        ErrorHelper.showToast(getContext(), errorRes, message);
    }

    @Override
    public void onPurchaseReceived(PurchaseModel purchase) {
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        // The flipper switches before the fields are filled. Both steps run on the same call, so
        // the user sees the finished content.
        initContent(purchase);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every view bound in onCreateView. After this, the view fields are null until
        // the next onCreateView.
        mUnbinder.unbind();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * initToolbar runs from onViewCreated. setToolbarTitle runs from every onResume.
     */
    protected abstract void initToolbar();
    protected abstract void setToolbarTitle(String text);
    @LayoutRes protected abstract int getLayoutId();
    /**
     * Both hooks return the full text placed in the shipping and discount views.
     */
    protected abstract String getShipmentPrice(PurchaseModel purchase, Currency currency);
    protected abstract String getDiscountAmount(PurchaseModel purchase, Currency currency);
    @StringRes protected abstract int getOrderIdStringRes();
    @StringRes protected abstract int getOrderDateStringRes();
    @DrawableRes protected abstract int getDrawableDividerId();

}
