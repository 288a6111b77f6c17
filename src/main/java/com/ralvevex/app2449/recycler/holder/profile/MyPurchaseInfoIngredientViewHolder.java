/*
 * Shows one purchased product line: an image, its name, a price formatted with its currency, and a
 * quantity line. bindModel goes to initContent, which starts the image request first and then
 * fills the text views. The request always goes through the menu controller's downloader, using
 * the main template's placeholder image.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.PurchaseAppProduct;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.Utils;

public class MyPurchaseInfoIngredientViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.ingredient_image)
    ImageView mIngredientImage;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.ingredient_title)
    TextView mIngredientTitle;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.ingredient_price)
    TextView mIngredientPrice;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.ingredients_amount)
    TextView mIngredientsAmount;
    
    /**
     * Supplies both the image downloader and the main template whose placeholder initPic passes
     * along.
     */
    private MenuController mMenuController;

    public MyPurchaseInfoIngredientViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        
        mMenuController = menuController;
    }

    public void bindModel(PurchaseAppProduct product) {
        initContent(product);
    }

    private void initContent(PurchaseAppProduct product) {
        initPic(product);
        
        mIngredientTitle.setText(product.getName());
        mIngredientPrice.setText(PriceFormatter.format(product.getCurrency(), product.getPrice()));
        // The amount fills the format argument of Q_TY_WITH_NUMBER, and the resources come from
        // the view's own context, so the holder stores no context.
        mIngredientsAmount.setText(mIngredientsAmount.getContext().getResources().getString(R.string.Q_TY_WITH_NUMBER, product.getAmount()));
    }

    /**
     * imageName stays empty unless the product has files, so getImageName is never called for a
     * product without files; such a product asks the downloader for "".
     */
    private void initPic(PurchaseAppProduct product) {
        String imageName = "";
        if (!Utils.isEmpty(product.getFiles())) {
            imageName = product.getImageName();
        }
        
        // Runs in both cases, so an empty name still reaches the downloader together with the
        // template placeholder.
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, mMenuController.getMainTemplate().getPlaceholderImage(), mIngredientImage);
    }
}
