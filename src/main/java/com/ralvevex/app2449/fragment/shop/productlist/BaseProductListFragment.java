/*
 * Base of the shop's product-list screens. It reads the category id and name from arguments in
 * onCreate, builds a ProductListPresenter in onViewCreated, and asks for the first page. Later
 * pages are keyed by the id of the last product shown. Answers come back through
 * onProductsReceived for the first page or a refresh and through onGetPaginationProducts for later
 * pages, and mIsLoading and mIsLastPage decide whether scrolling asks for more. Wish-list clicks
 * arrive as EventBus events between onViewCreated and onDestroyView. Text filtering is done in the
 * adapter, and its results are shown through onFilterResult.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app2449.model.shop.CategoryProductsModel;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.ralvevex.app2449.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app2449.util.AppLogoHelper;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.BrandPlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import timber.log.Timber;

/**
 * The products of one shop category, a page at a time (the next page loads when the last item
 * shows), with pull-to-refresh, the cart badge and the wish-list toggle. Subclasses give the
 * layout, its layout manager and the toolbar.
 */
public abstract class BaseProductListFragment extends BaseFragment implements ProductListContract.View {

    public static final String TAG = BaseProductListFragment.class.getSimpleName();

    private static final String CATEGORY_ID_EXTRA = "CATEGORY_ID_EXTRA";
    private static final String CATEGORY_NAME_EXTRA = "CATEGORY_NAME_EXTRA";

    protected MenuController mMenuController;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder)
    BrandPlaceholderView mPlaceholder;

    private int mCategoryId;
    private String mCategoryName;
    private FilteredProductsListAdapter mAdapter;
    private ProductListContract.Presenter mPresenter;
    private Unbinder mUnBinder;
    /**
     * True from sending a request until its answer or error arrives. It stops the scroll listener
     * from sending the same page twice.
     */
    private boolean mIsLoading;
    /**
     * Set from the server's isLast flag on every answer. Once true, scrolling asks for nothing
     * more until a later answer, such as a refresh, sets it false again.
     */
    private boolean mIsLastPage;

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Compared by the scroll listener with the adapter's last index to tell when the end of the
     * list is fully in view.
     */
    protected abstract int findLastCompletelyVisibleItemPosition();

    protected abstract void setTitle(String title);

    @LayoutRes
    public abstract int getLayoutId();

    @MenuRes
    protected abstract int getMenuLayoutId();

    @NonNull
    protected static Bundle getCategoryArgumentsBundle(ShopCategoryModel categoryModel) {
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID_EXTRA, categoryModel.id());
        args.putString(CATEGORY_NAME_EXTRA, categoryModel.name());
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        mCategoryId = getArguments().getInt(CATEGORY_ID_EXTRA);
        mCategoryName = getArguments().getString(CATEGORY_NAME_EXTRA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Fills the @BindView fields. The unbinder is kept so onDestroyView can clear them.
        mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The category's name, else the shop's title from the server's menu.
     */
    protected String toolbarTitle() {
        return !Utils.isEmpty(mCategoryName) ? mCategoryName
                : mMenuController.menuConfigStorage().findNavigationItemTitle(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // A new presenter for each view, so getPresenter returns null before the first
        // onViewCreated.
        mPresenter = new ProductListPresenter(this, mMenuController);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // This fragment is the refresh listener, so a pull calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);

        mPlaceholder.setText(R.string.SHOP_COMING_SOON);
        mPlaceholder.setColor(mMenuController.getBrandColor());
        AppLogoHelper.initLogo(mPlaceholder, mMenuController);
        initRecycler();
        // Registered for each view and unregistered in onDestroyView, so wish-list events only
        // arrive while the views and adapter exist.
        EventBus.getDefault().register(this);
        // Comes last, after the adapter and scroll listener are in place.
        requestFirstPage();
    }

    private void initRecycler() {
        mRecycler.setEmptyView(mPlaceholder);
        mRecycler.setLayoutManager(getLayoutManager());
        mAdapter = mMenuController.getShopTemplate().getProductListAdapter(mMenuController, this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for more only when scrolling down, with nothing loading, more pages left,
                // and the last item fully shown. With 20 items the last index is 19, so the
                // request fires once position 19 is completely visible.
                if (dy > 0 && !mIsLoading && !mIsLastPage
                        && findLastCompletelyVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    requestNextPage();
                }
            }
        });
    }

    private void requestFirstPage() {
        // The flag is set before the request, so scroll events that come in meanwhile send
        // nothing.
        mIsLoading = true;
        // Sends no anchor id; requestNextPage sends the last product's id and true instead.
        mPresenter.requestProductsListByCategory(mCategoryId, null, false);
    }

    private void requestNextPage() {
        List<ProductModel> products = mAdapter.getProducts();
        mIsLoading = true;
        // The id of the last product already shown is the anchor for the page after it.
        mPresenter.requestProductsListByCategory(mCategoryId, products.get(products.size() - 1).getId(), true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Updates the cart badge each time the menu is prepared.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bound fields are null whenever no view is bound, hence the check.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are unbound, so no wish-list event reaches the fragment
        // after its fields are cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        mUnBinder.unbind();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        requestFirstPage();
    }

    @Override
    public void onProductsReceived(CategoryProductsModel categoryProducts) {
        mIsLoading = false;
        mIsLastPage = categoryProducts.isLast();
        mRefreshLayout.setRefreshing(false);
        mAdapter.addAll(categoryProducts.getProducts());
        // The brand placeholder shows only when the list is still empty after this answer.
        if (mAdapter.isEmpty()) {
            mPlaceholder.showBrand();
        }
    }

    @Override
    public void onGetPaginationProducts(CategoryProductsModel categoryProducts) {
        mIsLoading = false;
        mIsLastPage = categoryProducts.isLast();
        // Later pages go to updateList instead of addAll. This page's isLast decides whether
        // scrolling asks for more.
        mAdapter.updateList(categoryProducts.getProducts());
    }

    @Override
    public void onErrorReceived(Integer errorTitle, String errorText) {
        mIsLoading = false;
        mRefreshLayout.setRefreshing(false);
        // After an error, an empty list also gets the brand placeholder; the toast shows in every
        // case.
        if (mAdapter.isEmpty()) {
            mPlaceholder.showBrand();
        }
        ErrorHelper.showToast(getContext(), errorTitle, errorText);
    }

    @Override
    public void toggleWishListButton(ProductModel productModel) {
        // Changes the model in place and redraws the whole list, since the product's position
        // isn't known here.
        productModel.setIsWished(!productModel.getIsWished());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the product's wish state at once and sends the change; a failure flips it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishButtonClicked(WishButtonClickedEvent event) {
        ProductModel product = event.product();
        // The flip happens first, so getIsWished then holds the new state. A product that was not
        // wished becomes wished and is added; a wished one is removed.
        toggleWishListButton(product);
        if (product.getIsWished()) {
            mPresenter.requestAddToWishList(product);
        } else {
            mPresenter.requestRemoveFromWishList(product);
        }
    }

    @Override
    public void onTextChanged(String text) {
        mAdapter.filterList(text);
    }

    @Override
    public void onFilterResult(List<ProductModel> products) {
        mAdapter.setList(products);
        mAdapter.notifyDataSetChanged();
    }
}
