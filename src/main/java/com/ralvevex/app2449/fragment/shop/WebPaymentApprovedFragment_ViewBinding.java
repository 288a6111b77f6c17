/*
 * Generated ButterKnife binding for WebPaymentApprovedFragment: the constructor looks up the
 * status bar, toolbar and thanks button in the inflated view and attaches a click listener that
 * calls onThanksClicked. unbind reverses each of those steps and may run only once.
 */
package com.ralvevex.app2449.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class WebPaymentApprovedFragment_ViewBinding implements Unbinder {
  private WebPaymentApprovedFragment target;

  private View thanksButtonView;

  @UiThread
  public WebPaymentApprovedFragment_ViewBinding(final WebPaymentApprovedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field in that exception message.
    target.mStatusBar = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.statusBar, "field 'mStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.thanks_btn, "field 'mThanksButton' and method 'onThanksClicked'");
    target.mThanksButton = view;
    thanksButtonView = view;
    // DebouncingOnClickListener drops further clicks until it re-arms on the main thread, so a
    // quick double tap calls onThanksClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onThanksClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPaymentApprovedFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbar = null;
    target.mThanksButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // still-living view.
    thanksButtonView.setOnClickListener(null);
    thanksButtonView = null;
  }
}
