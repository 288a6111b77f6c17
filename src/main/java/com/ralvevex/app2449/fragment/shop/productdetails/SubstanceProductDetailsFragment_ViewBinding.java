/*
 * Wires three views of the Substance product layout to their click handlers: the photo card to
 * onPhotoClicked, the options label to onOptionsLabelClicked and the filter image to
 * onPickerClicked. Each view is kept in its field so that unbind can detach its listener, after
 * which the base binding unbinds.
 */
package com.ralvevex.app2449.fragment.shop.productdetails;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment_ViewBinding;

public class SubstanceProductDetailsFragment_ViewBinding extends BaseProductDetailsFragment_ViewBinding {
    private SubstanceProductDetailsFragment target;

    private View view2131297038;
    private View view2131296948;
    private View view2131296708;

    @UiThread
    public SubstanceProductDetailsFragment_ViewBinding(final SubstanceProductDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each findRequiredView call fails with its quoted description when the id is missing, so
        // the layout must contain all three views.
        view = Utils.findRequiredView(source, R.id.product_photo_cv, "method 'onPhotoClicked'");
        view2131297038 = view;
        // The debouncing listener forwards the click to the fragment's handler; the same pattern
        // repeats for the other two views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.options_label, "method 'onOptionsLabelClicked'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionsLabelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_image_iv, "method 'onPickerClicked'");
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickerClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws; all three listeners and view references are cleared before the
        // base binding's unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297038.setOnClickListener(null);
        view2131297038 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;

        super.unbind();
    }
}
