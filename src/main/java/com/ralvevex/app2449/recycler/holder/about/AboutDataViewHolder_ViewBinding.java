/*
 * Assigns the holder's annotated fields from views found in the source view, and routes taps on
 * the section view to onSectionClicked. The logo lookup is optional and may leave its field null,
 * while the other lookups fail if their view is absent. unbind reverses all of this and may run
 * only once.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class AboutDataViewHolder_ViewBinding implements Unbinder {
  private AboutDataViewHolder target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131296268;

  @UiThread
  public AboutDataViewHolder_ViewBinding(final AboutDataViewHolder target, View source) {
    this.target = target;

    View view;
    target.mSectionIv = Utils.findOptionalViewAsType(source, R.id.section_logo_iv, "field 'mSectionIv'", ImageView.class);
    target.mSectionNameTv = Utils.findRequiredViewAsType(source, R.id.section_name_tv, "field 'mSectionNameTv'", TextView.class);
    target.mDataListTv = Utils.findRequiredViewAsType(source, R.id.data_list_tv, "field 'mDataListTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_section, "method 'onSectionClicked'");
    view2131296268 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onSectionClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSectionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the check above instead of running
    // twice.
    this.target = null;

    target.mSectionIv = null;
    target.mSectionNameTv = null;
    target.mDataListTv = null;

    view2131296268.setOnClickListener(null);
    view2131296268 = null;
  }
}
