/*
 * Binds the phone text field and routes taps on the phone view to onPhoneClicked. Taps go through
 * a debouncing listener that ignores quick repeat taps. unbind clears the field and removes that
 * listener, and throws if it is called a second time.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class PhoneNumberViewHolder_ViewBinding implements Unbinder {
  private PhoneNumberViewHolder target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view2131296975;

  @UiThread
  public PhoneNumberViewHolder_ViewBinding(final PhoneNumberViewHolder target, View source) {
    this.target = target;

    View view;
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "method 'onPhoneClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listener, so a repeated unbind fails the check above.
    this.target = null;

    target.mPhoneText = null;

    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
