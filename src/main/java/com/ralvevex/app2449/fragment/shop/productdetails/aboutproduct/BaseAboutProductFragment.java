/*
 * Abstract fragment that shows a product's title and description entries in a vertical recycler,
 * while subclasses choose the layout, menu, toolbar views and how the title is shown. A subclass
 * factory stores the list with getArgumentsBundle. onCreateView inflates the subclass layout,
 * binds the recycler and passes the root to onViewInflated. onViewCreated then reads the list
 * back, sets the title and fills the adapter. The attached activity is cast to MenuController,
 * which is shared with subclasses and supplies the cart counter and the row layout.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.shop.productdetails.Description;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAboutProductFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = BaseAboutProductFragment.class.getName();

    /**
     * Argument key shared by getArgumentsBundle and onViewCreated; the list arrives only if both
     * use this same key.
     */
    private static final String DETAILS_LIST_PREF =  "DETAILS_LIST_PREF";

    @BindView(R.id.about_product_recycler) RecyclerView mAboutProductRecycler;

    /**
     * Assigned in onAttach, before any view callback, so onPrepareOptionsMenu, the adapter and the
     * subclasses' toolbar setup can all rely on it.
     */
    protected MenuController mMenuController;

    private List<Description> mAboutProductModels;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called, and neither
        // the cart menu nor its counter would appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(getLayoutId(), container, false);
        // Binding first means mAboutProductRecycler is assigned before subclasses look up their
        // own views in onViewInflated.
        ButterKnife.bind(this, inflatedView);
        onViewInflated(inflatedView);
        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments built by getArgumentsBundle. The cast is unchecked, so elements are
        // only used as Description when rows are bound.
        mAboutProductModels = (List<Description>) getArguments().getSerializable(DETAILS_LIST_PREF);
        // setTitle writes to views that the subclass captured in onViewInflated, which already ran
        // inside onCreateView.
        setTitle(getString(R.string.DETAILS));
        initRecycler();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the cart counter shows the current count rather
        // than the count from when the menu was inflated.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer is reported as disabled for this screen.
        return false;
    }

    private void initRecycler() {
        // When Utils.isEmpty reports the list empty, the recycler gets no layout manager or
        // adapter and stays blank.
        if (!Utils.isEmpty(mAboutProductModels)) {
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            AboutProductRecyclerAdapter aboutProductsRecyclerAdapter =
                    new AboutProductRecyclerAdapter(mMenuController);
            mAboutProductRecycler.setLayoutManager(layoutManager);
            mAboutProductRecycler.setAdapter(aboutProductsRecyclerAdapter);
            // The entries are handed over after setAdapter. updateList copies them and calls
            // notifyDataSetChanged, so the recycler redraws with the full list.
            aboutProductsRecyclerAdapter.updateList(mAboutProductModels);
        }
    }

    @NonNull
    protected static Bundle getArgumentsBundle(List<Description> models) {
        Bundle args = new Bundle();
        // The cast requires the list object itself to be Serializable, for example an ArrayList; a
        // list that is not throws ClassCastException here.
        args.putSerializable(DETAILS_LIST_PREF, (Serializable) models);
        return args;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @MenuRes
    protected abstract int getMenuId();

    protected abstract void onViewInflated(View rootView);

    protected abstract void setTitle(String title);

    /**
     * Row holder for one entry; its two text views are assigned by the generated binding through
     * ButterKnife.bind.
     */
    public static class AboutProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_about_product_title_tv) TextView mAboutProductTitleTv;

        @BindView(R.id.item_about_product_description_tv)
        TextView mAboutProductDescriptionTv;

        AboutProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows one entry's title and text; the adapter calls it for each visible position.
         */
        public void bind(Description about) {
            mAboutProductTitleTv.setText(about.getTitle());
            mAboutProductDescriptionTv.setText(about.getText());
        }
    }

    /**
     * Adapter over its own copy of the entries. The row layout id is read from the controller's
     * shop template each time a row is inflated.
     */
    private static class AboutProductRecyclerAdapter extends
            RecyclerView.Adapter<AboutProductViewHolder> {

        /**
         * Starts empty, so getItemCount returns 0 until updateList is called.
         */
        private List<Description> mAboutProductList = new ArrayList<>();

        private MenuController mMenuController;

        AboutProductRecyclerAdapter(MenuController menuController) {
            mMenuController = menuController;
        }

        void updateList(List<Description> aboutProductList) {
            // Clear then addAll keeps an independent list: later changes to the caller's list do
            // not reach the adapter unless updateList is called again.
            mAboutProductList.clear();
            mAboutProductList.addAll(aboutProductList);
            notifyDataSetChanged();
        }

        @Override
        public AboutProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(mMenuController.getShopTemplate().aboutProductItemLayoutId(), parent, false);
            return new AboutProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AboutProductViewHolder holder, int position) {
            holder.bind(mAboutProductList.get(position));
        }

        @Override
        public int getItemCount() {
            return mAboutProductList.size();
        }

    }

}
