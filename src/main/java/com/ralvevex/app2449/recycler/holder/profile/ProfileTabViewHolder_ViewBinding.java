/*
 * Connects the profile tab holder to its row. The constructor finds tab_item, stores it cast as
 * BaseProfileTabView, attaches a click listener that calls onCategoryClicked, and loads the title
 * array. unbind clears the field and detaches the listener. The tab view is also kept in this
 * binder so unbind can still reach it after the holder's field is nulled.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.profiletab.BaseProfileTabView;

public class ProfileTabViewHolder_ViewBinding implements Unbinder {
    private ProfileTabViewHolder target;

    private View tabItemView;

    @UiThread
    public ProfileTabViewHolder_ViewBinding(final ProfileTabViewHolder target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click method, which is why the message
        // names both; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.tab_item, "field 'mBaseProfileTabView' and method 'onCategoryClicked'");
        target.mBaseProfileTabView = Utils.castView(view, R.id.tab_item, "field 'mBaseProfileTabView'", BaseProfileTabView.class);
        tabItemView = view;
        // ButterKnife's debouncing listener drops clicks that follow too quickly after one being
        // handled, so a fast double tap calls onCategoryClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCategoryClicked();
            }
        });

        // Loaded from resources rather than a view, so unbind leaves it in place.
        target.mDefaultTitles = source.getContext().getResources().getStringArray(R.array.profile_category_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileTabViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseProfileTabView = null;

        // Detaching the listener releases the anonymous class, which holds the holder through its
        // final target parameter.
        tabItemView.setOnClickListener(null);
        tabItemView = null;
    }
}
