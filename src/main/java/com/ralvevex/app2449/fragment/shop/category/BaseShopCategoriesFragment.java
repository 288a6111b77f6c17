/*
 * Shows one level of the shop category tree, either the root level or the children of one parent
 * category, in a swipe-to-refresh list. The parent id and name travel in the fragment arguments
 * built by getArgumentsBundle; onViewCreated reads them back, creates a ShopCategoriesPresenter
 * and asks it for categories, and the presenter answers through onShopCategoriesRequestSuccess or
 * onShopCategoriesRequestError. The MenuController taken from the host activity in onAttach must
 * exist before onViewCreated, because colors, the shop template, the toolbar title and the cart
 * counter all come from it. Subclasses supply the layout, the menu and their own toolbar setup.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.shop.ShopCategoryModel;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.recycler.adapter.shop.ShopCategoryAdapter;
import com.ralvevex.app2449.util.AppLogoHelper;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.BrandPlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

import timber.log.Timber;

public abstract class BaseShopCategoriesFragment extends BaseFragment implements ShopCategoriesContract.View {

    public static final String TAG = BaseShopCategoriesFragment.class.getSimpleName();

    /**
     * Argument keys written by getArgumentsBundle and read back in onViewCreated.
     */
    protected static final String PARENT_ID_EXTRA = "PARENT_ID_EXTRA";
    protected static final String PARENT_NAME_EXTRA = "PARENT_NAME_EXTRA";
    /**
     * Bundle ints cannot be null, so the root level is stored as -1 and turned back into a null
     * parent id in onViewCreated.
     */
    protected static final int ROOT_CATEGORY_ID = -1;

    /**
     * Host activity seen as a MenuController; set in onAttach and read by nearly every later
     * lifecycle step.
     */
    protected MenuController mMenuController;

    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder)
    BrandPlaceholderView mPlaceholder;
    @BindString(R.string.SHOP_CATEGORIES)
    String mTitle;

    /**
     * Null means the root level, and this value is what the presenter receives as the parent id.
     */
    private Integer mParentId = null;
    private String mParentName = null;
    private ShopCategoryAdapter mAdapter;
    private ShopCategoriesContract.Presenter mPresenter;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment manager never calls onCreateOptionsMenu or
        // onPrepareOptionsMenu below.
        setHasOptionsMenu(true);
    }

    @NonNull
    protected static Bundle getArgumentsBundle(ShopCategoryModel parentCategory) {
        Bundle args = new Bundle();
        args.putInt(PARENT_ID_EXTRA, parentCategory != null ? parentCategory.id() : ROOT_CATEGORY_ID);
        args.putString(PARENT_NAME_EXTRA, parentCategory != null ? parentCategory.name() : null);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @MenuRes
    public abstract int getMenuLayoutId();

    /**
     * Picks the first non-empty value out of three: the parent category name, the navigation title
     * stored in the menu config, and the SHOP_CATEGORIES string. A root-level fragment whose
     * config holds no title therefore shows the string resource.
     */
    protected String toolbarTitle() {
        if (!Utils.isEmpty(mParentName))
            return mParentName;
        // 1 is the navigation item id of the shop
        String menuItem = mMenuController.menuConfigStorage().findNavigationItemTitle(1);
        return !Utils.isEmpty(menuItem) ? menuItem : mTitle;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Requires arguments built with getArgumentsBundle; a fragment created without arguments
        // fails here because getArguments() returns null.
        int parentId = getArguments().getInt(PARENT_ID_EXTRA);
        mParentId = parentId == ROOT_CATEGORY_ID ? null : parentId;
        mParentName = getArguments().getString(PARENT_NAME_EXTRA);
        // A new presenter is built each time the view is created, with this fragment as its view.
        mPresenter = new ShopCategoriesPresenter(this, mMenuController);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment itself is the refresh listener, as ShopCategoriesContract.View extends
        // OnRefreshListener.
        mRefreshLayout.setOnRefreshListener(this);

        mPlaceholder.setText(R.string.SHOP_COMING_SOON);
        AppLogoHelper.initLogo(mPlaceholder, mMenuController);
        // Must run before the isEmpty check, since initRecycler is what assigns mAdapter.
        initRecycler();
        // A request is made only when the adapter holds no items; an adapter that already holds
        // categories is simply redrawn.
        if (mAdapter.isEmpty()) {
            mPresenter.requestShopCategories(mParentId);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs on each menu preparation, so the cart badge follows the current cart contents.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The shop template shapes the list and supplies the adapter, so the item look depends on the
     * active template; the placeholder becomes the list's empty view.
     */
    private void initRecycler() {
        Timber.d("initRecycler");
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        AbstractShopTemplate shopTemplate = mMenuController.getShopTemplate();
        shopTemplate.initShopCategoriesRecycler(mRecycler);
        mAdapter = shopTemplate.getShopCategoriesAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Stops a spinner that is still running when the fragment leaves the foreground; the null
        // check skips the work when the views are not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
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
        // Reloads the same level; results reach the adapter through
        // onShopCategoriesRequestSuccess.
        mPresenter.requestShopCategories(mParentId);
    }

    @Override
    public void onShopCategoriesRequestSuccess(List<ShopCategoryModel> categories) {
        // Either outcome hides the spinner first.
        mRefreshLayout.setRefreshing(false);
        // A null or empty list shows the brand placeholder. A non-empty list is appended with
        // addAll, and the adapter is not cleared beforehand.
        if (categories == null || categories.isEmpty()) {
            mPlaceholder.showBrand();
        } else {
            mAdapter.addAll(categories);
        }
    }

    @Override
    public void onShopCategoriesRequestError(Integer errorCode, String message) {
        mRefreshLayout.setRefreshing(false);
        // The placeholder appears only when nothing is listed yet, so categories that were already
        // loaded stay visible after a failed refresh.
        if (mAdapter.isEmpty())
            mPlaceholder.showBrand();

        ErrorHelper.showToast(getContext(), errorCode, message);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until onCreateView binds them again.
        mUnBinder.unbind();
    }
}
