/*
 * Connects QRScanningFragment's annotated fields to views inside the inflated layout and routes
 * the try-again button's clicks to onTryAgainClicked. ButterKnife.bind in the fragment creates
 * this object. The constructor looks up each id in source, casts the view to the field's widget
 * type, and keeps the clicked view so that unbind can detach its listener. unbind releases every
 * reference; calling it a second time throws.
 */
package com.ralvevex.app2449.fragment.store.qrscanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class QRScanningFragment_ViewBinding implements Unbinder {
  private QRScanningFragment target;

  /**
   * Holds the try-again view separately because unbind nulls the fragment's own field before
   * removing the listener.
   */
  private View view2131297379;

  @UiThread
  public QRScanningFragment_ViewBinding(final QRScanningFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is not in the layout; the quoted text names the field in
    // that failure's message.
    target.mScanSuccessView = Utils.findRequiredView(source, R.id.scan_success_include, "field 'mScanSuccessView'");
    // The AsType variant also casts the found view to the given class, so a layout widget of the
    // wrong type fails here rather than later.
    target.mScannedAppIv = Utils.findRequiredViewAsType(source, R.id.scanned_app_logo_iv, "field 'mScannedAppIv'", ImageView.class);
    target.mScannedAppTv = Utils.findRequiredViewAsType(source, R.id.scanned_app_name_tv, "field 'mScannedAppTv'", TextView.class);
    target.mDownloadScannedAppBtn = Utils.findRequiredViewAsType(source, R.id.download_scanned_app_tv, "field 'mDownloadScannedAppBtn'", Button.class);
    target.mGoToHomePage = Utils.findRequiredViewAsType(source, R.id.go_to_home_page_tv, "field 'mGoToHomePage'", TextView.class);
    target.mScanFailView = Utils.findRequiredView(source, R.id.scan_fail_include, "field 'mScanFailView'");
    // A single lookup serves both the field and the click binding, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.try_again_scan_tv, "field 'mTryAgainScanBtn' and method 'onTryAgainClicked'");
    // castView converts the view already found instead of searching the layout again.
    target.mTryAgainScanBtn = Utils.castView(view, R.id.try_again_scan_tv, "field 'mTryAgainScanBtn'", Button.class);
    view2131297379 = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap does not start the scan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClicked();
      }
    });
    target.mFailScanGoToHomePage = Utils.findRequiredViewAsType(source, R.id.fail_scan_go_to_home_page_tv, "field 'mFailScanGoToHomePage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanningFragment target = this.target;
    // A second unbind fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mScanSuccessView = null;
    target.mScannedAppIv = null;
    target.mScannedAppTv = null;
    target.mDownloadScannedAppBtn = null;
    target.mGoToHomePage = null;
    target.mScanFailView = null;
    target.mTryAgainScanBtn = null;
    target.mFailScanGoToHomePage = null;

    // Removing the listener breaks the button's reference to the fragment through the anonymous
    // click handler.
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
  }
}
