/*
 * Generated ButterKnife binding for WebPaymentFragment that looks up the status bar, toolbar, web
 * view and progress view by id in the inflated layout. unbind clears those fields again and can
 * run only once; no click listeners are attached, so there is nothing else to undo.
 */
package com.ralvevex.app2449.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.R;

public class WebPaymentFragment_ViewBinding implements Unbinder {
  private WebPaymentFragment target;

  @UiThread
  public WebPaymentFragment_ViewBinding(WebPaymentFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.statusBar, "field 'mStatusBar'");
    // The toolbar id comes from the imported com.google.android.gms.R, while the other ids are
    // qualified with the app's R; the typed lookups throw if the view found is not of the
    // requested class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.progress_bar, "field 'mProgressBar'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPaymentFragment target = this.target;
    // Guards against a double unbind; the first call nulls target, so the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
