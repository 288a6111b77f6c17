/*
 * Binds an IngredientCartViewHolder to its row view. The constructor finds the photo, title and
 * price views and reads the FREE string from resources. unbind clears the three view references
 * and may run only once.
 */
package com.ralvevex.app2449.recycler.holder.shop.ingredients;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class IngredientCartViewHolder_ViewBinding implements Unbinder {

    private IngredientCartViewHolder target;

    @UiThread
    public IngredientCartViewHolder_ViewBinding(IngredientCartViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or the view has another
        // type, so the layout must keep all three ids.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.subproduct_photo, "field 'mPhotoView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.subproduct_title, "field 'mTitleView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.subproduct_price, "field 'mPriceView'", TextView.class);

        Resources res = source.getContext().getResources();
        // The string is resolved through the item view's context resources, so it follows that
        // context's locale.
        target.mStrFree = res.getString(R.string.FREE);
    }

    @CallSuper
    @Override
    public void unbind() {
        IngredientCartViewHolder target = this.target;
        // Calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhotoView = null;
        target.mTitleView = null;
        target.mPriceView = null;
    }

}
