/*
 * Connects a SubProductViewHolder to its layout. It looks up the photo, title, price and counter
 * views in source, then resolves two colours and the free label from the context's resources into
 * the holder. unbind clears only the four view fields and may be called once; the resolved colours
 * and string stay set.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.BaseIntCounterView;

public class SubProductViewHolder_ViewBinding implements Unbinder {
  private SubProductViewHolder target;

  @UiThread
  public SubProductViewHolder_ViewBinding(SubProductViewHolder target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.subproduct_photo, "field 'mPhotoView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.subproduct_title, "field 'mTitleView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.subproduct_price, "field 'mPriceView'", TextView.class);
    // The counter must be a BaseIntCounterView, or the lookup throws.
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.quantity_picker, "field 'mQuantityView'", BaseIntCounterView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved to int values once here, so later bind calls reuse them without going
    // back to resources.
    target.mSubproductFreeColor = ContextCompat.getColor(context, R.color.color_subproduct_free);
    target.mSubProductPriceColor = ContextCompat.getColor(context, R.color.text_dark_blue_grey);
    target.mStrFree = res.getString(R.string.FREE);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of running twice.
    this.target = null;

    target.mPhotoView = null;
    target.mTitleView = null;
    target.mPriceView = null;
    target.mQuantityView = null;
  }
}
