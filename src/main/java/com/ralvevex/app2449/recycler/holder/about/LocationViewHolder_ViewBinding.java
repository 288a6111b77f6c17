/*
 * Binds the address text field and routes taps on the location view to onLocationClicked. Taps go
 * through a debouncing listener that ignores quick repeats. unbind clears the field and removes
 * that listener, and throws if it is called a second time.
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

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view2131296853;

  @UiThread
  public LocationViewHolder_ViewBinding(final LocationViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLocationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'mLocationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'onLocationClicked'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listener, so a repeated unbind fails the check above.
    this.target = null;

    target.mLocationText = null;

    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
