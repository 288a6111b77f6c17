/*
 * Binds the fragment's WebView and progress bar from the inflated layout and clears both
 * references on unbind. ButterKnife.bind in the fragment's onCreateView creates it.
 */
package com.ralvevex.app2449.fragment.account.websociallogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class WebSocialLoginFragment_ViewBinding implements Unbinder {
  private WebSocialLoginFragment target;

  @UiThread
  public WebSocialLoginFragment_ViewBinding(WebSocialLoginFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent or of the wrong type, and the quoted field name
    // appears in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSocialLoginFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
