/*
 * ButterKnife binding for TermsAndConditionsFragment: the constructor assigns mTermsText from the
 * inflated view, and unbind clears it. unbind works only once, because it nulls the target and a
 * second call throws IllegalStateException.
 */
package com.ralvevex.app2449.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class TermsAndConditionsFragment_ViewBinding implements Unbinder {
  private TermsAndConditionsFragment target;

  @UiThread
  public TermsAndConditionsFragment_ViewBinding(final TermsAndConditionsFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no terms_text view or it is not a TextView.
    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.terms_text, "field 'mTermsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final TermsAndConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsText = null;
  }
}
