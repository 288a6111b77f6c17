/*
 * Shows one product of a purchase in a details list: its image, name, formatted price and
 * quantity, plus an optional nested list of its components. The constructor binds the views and
 * builds the nested recycler once, so each later bindModel call only hands new data to the
 * existing adapter. initContent is where subclasses add content, and they have to call through to
 * it because it is marked CallSuper.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct;

import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.PurchaseAppProduct;
import com.ralvevex.app2449.recycler.adapter.profile.MyPurchaseInfoIngredientAdapter;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.Utils;

public abstract class BaseMyPurchaseInfoProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_image)
    ImageView mProductImage;

    @BindView(R.id.product_title)
    TextView mProductTitle;

    @BindView(R.id.product_price)
    TextView mProductPrice;

    @BindView(R.id.ingredients_title)
    TextView mIngredientsTitle;

    @BindView(R.id.ingredient_recycler)
    RecyclerView mIngredientRecycler;

    @BindView(R.id.products_amount)
    TextView mProductsAmount;

    /**
     * Created once in initRecycler and reused every time this recycled holder is bound to another
     * product.
     */
    private MyPurchaseInfoIngredientAdapter mRecyclerAdapter;
    private MenuController mMenuController;

    /**
     * The controller is stored before initRecycler runs because the adapter is built with it;
     * calling initRecycler first would hand the adapter a null controller.
     */
    protected BaseMyPurchaseInfoProductViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        initRecycler();
    }

    public void bindModel(PurchaseAppProduct product) {
        initContent(product);
    }

    @CallSuper
    protected void initContent(PurchaseAppProduct product) {
        initPic(product);
        mProductTitle.setText(product.getName());
        mProductPrice.setText(PriceFormatter.format(product.getCurrency(), product.getPrice()));
        mProductsAmount.setText(mProductsAmount.getContext().getResources()
                .getString(R.string.Q_TY_WITH_NUMBER, product.getAmount()));
        // When Utils.isEmpty reports no components, both the title and the nested list are hidden.
        // The other branch sets them visible again because a recycled holder may have hidden them
        // for an earlier product.
        if (Utils.isEmpty(product.getProductComponents())) {
            mIngredientsTitle.setVisibility(View.GONE);
            mIngredientRecycler.setVisibility(View.GONE);
        } else {
            mIngredientsTitle.setVisibility(View.VISIBLE);
            mIngredientRecycler.setVisibility(View.VISIBLE);
            // When the components are empty, the adapter keeps its previous list, but that list is
            // hidden.
            mRecyclerAdapter.setModelList(product.getProductComponents());
        }
    }

    private void initRecycler() {
        // A fixed size tells the recycler that its own size does not change when the adapter
        // content changes.
        mIngredientRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mIngredientRecycler.getContext());
        mIngredientRecycler.setLayoutManager(layoutManager);
        mRecyclerAdapter = new MyPurchaseInfoIngredientAdapter(mMenuController);
        mIngredientRecycler.setAdapter(mRecyclerAdapter);
    }

    private void initPic(PurchaseAppProduct product) {
        // The image name is used only when the product has files; otherwise an empty URL is passed
        // along with the main template's placeholder image.
        String imageUrl = Utils.isEmpty(product.getFiles()) ?  "" : product.getImageName();
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                imageUrl,
                mMenuController.getMainTemplate().getPlaceholderImage(),
                mProductImage);
    }
}
