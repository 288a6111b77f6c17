/*
 * Binds the four views of a purchased product row, the image as an ImageView and the title, price
 * and amount as TextViews, finding each by id in the row and assigning it straight to the holder's
 * field. unbind nulls them along with the holder reference, and may run only once.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class MyPurchaseInfoIngredientViewHolder_ViewBinding implements Unbinder {
    private MyPurchaseInfoIngredientViewHolder target;

    /**
     * UI thread only; each lookup throws with the quoted field name if the id is missing or the
     * view has another type, so construction stops at the first bad view.
     */
    @UiThread
    public MyPurchaseInfoIngredientViewHolder_ViewBinding(MyPurchaseInfoIngredientViewHolder target, View source) {
        this.target = target;

        target.mIngredientImage = Utils.findRequiredViewAsType(source, R.id.ingredient_image, "field 'mIngredientImage'", ImageView.class);
        target.mIngredientTitle = Utils.findRequiredViewAsType(source, R.id.ingredient_title, "field 'mIngredientTitle'", TextView.class);
        target.mIngredientPrice = Utils.findRequiredViewAsType(source, R.id.ingredient_price, "field 'mIngredientPrice'", TextView.class);
        target.mIngredientsAmount = Utils.findRequiredViewAsType(source, R.id.ingredients_amount, "field 'mIngredientsAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPurchaseInfoIngredientViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the check above reject a second unbind.
        this.target = null;

        target.mIngredientImage = null;
        target.mIngredientTitle = null;
        target.mIngredientPrice = null;
        target.mIngredientsAmount = null;
    }
}
