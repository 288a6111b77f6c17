/*
 * Connects the product details fragment's fields to the views of its layout and routes taps on
 * five views to the fragment's click handlers. The constructor looks up each view in the given
 * root with ButterKnife's helpers, which throw if a required view is missing or has the wrong
 * type. Each tap goes through a debouncing listener before it reaches the handler. Views that have
 * a listener are also kept here, so that unbind can remove the listeners and null every bound
 * field on the fragment.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.ItemPickerView;

/**
 * The Unbinder returned by ButterKnife.bind in onCreateView and released in onDestroyView.
 */
public class BaseProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second unbind then throws.
   */
  private BaseProductDetailsFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131296812;

  private View view2131297033;

  private View view2131297030;

  private View view2131297028;

  private View view2131296447;

  @UiThread
  public BaseProductDetailsFragment_ViewBinding(final BaseProductDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the picker field and its click handler, so the cast uses the view
    // that was already found.
    view = Utils.findRequiredView(source, R.id.item_picker, "field 'mItemPickerView' and method 'onChooseDimensionsClicked'");
    target.mItemPickerView = Utils.castView(view, R.id.item_picker, "field 'mItemPickerView'", ItemPickerView.class);
    view2131296812 = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChooseDimensionsClicked();
      }
    });
    // Views without a handler are found and cast in one step.
    target.mAddToCartButton = Utils.findRequiredViewAsType(source, R.id.add_to_car_button, "field 'mAddToCartButton'", Button.class);
    target.mProgressViewFlipper = Utils.findRequiredViewAsType(source, R.id.product_details_progress_flipper, "field 'mProgressViewFlipper'", ViewFlipper.class);
    target.mPropositionRecycler = Utils.findRequiredViewAsType(source, R.id.propositions_recycler, "field 'mPropositionRecycler'", RecyclerView.class);
    target.mOutOfStockTv = Utils.findRequiredViewAsType(source, R.id.out_of_stock_tv, "field 'mOutOfStockTv'", TextView.class);
    target.mProductTitleView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitleView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPriceView'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPriceView'", TextView.class);
    target.mProductDescriptionView = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'mProductDescriptionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_wish_btn, "field 'mWishFab' and method 'onWishListClicked'");
    target.mWishFab = Utils.castView(view, R.id.product_details_wish_btn, "field 'mWishFab'", ImageView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWishListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_share_btn, "field 'mShareFab' and method 'onShareClicked'");
    // The field is a plain View, so no cast is needed.
    target.mShareFab = view;
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClicked();
      }
    });
    target.mPropositionTitleTv = Utils.findRequiredViewAsType(source, R.id.our_proposition_title, "field 'mPropositionTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_container, "field 'mProductDetailsContainer' and method 'onProductDetailsClicked'");
    target.mProductDetailsContainer = view;
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProductDetailsClicked();
      }
    });
    // The chat button has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onChatClicked'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChatClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProductDetailsFragment target = this.target;
    // Unbinding twice is rejected with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so that the fragment holds no views after its view is destroyed.
    target.mItemPickerView = null;
    target.mAddToCartButton = null;
    target.mProgressViewFlipper = null;
    target.mPropositionRecycler = null;
    target.mOutOfStockTv = null;
    target.mProductTitleView = null;
    target.mOldPriceView = null;
    target.mProductPriceView = null;
    target.mProductDescriptionView = null;
    target.mWishFab = null;
    target.mShareFab = null;
    target.mPropositionTitleTv = null;
    target.mProductDetailsContainer = null;

    // Removes each listener so that the views no longer call into the fragment, then drops the
    // reference.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
