/*
 * Looks up the status bar view and the toolbar of an AllBusinessesMapFragment by id and assigns
 * them to its fields. unbind clears both fields again. Each lookup throws if the id is missing, or
 * for the toolbar if the view is not a Toolbar, and the message names the field.
 */
package com.ralvevex.app2449.fragment.about.allbusinessesmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class AllBusinessesMapFragment_ViewBinding implements Unbinder {
  private AllBusinessesMapFragment target;

  @UiThread
  public AllBusinessesMapFragment_ViewBinding(AllBusinessesMapFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBusinessesMapFragment target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbar = null;
  }
}
