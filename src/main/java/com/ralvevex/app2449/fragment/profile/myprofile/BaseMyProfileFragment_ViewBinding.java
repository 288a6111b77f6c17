/*
 * Adds BaseMyProfileFragment's pager, tab strip and default title to the base profile bindings.
 * The base constructor binds the shared views first, and unbind clears this class's views before
 * handing off to the base unbind.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.profile.BaseProfileFragment_ViewBinding;
import com.ralvevex.app2449.view.NonSwipeableViewPager;

public class BaseMyProfileFragment_ViewBinding extends BaseProfileFragment_ViewBinding {
    /**
     * Separate from the base class's target, so each level detects its own repeated unbind.
     */
    private BaseMyProfileFragment target;

    @UiThread
    public BaseMyProfileFragment_ViewBinding(BaseMyProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'", RecyclerView.class);

        // The default title is read once, from the resources of the layout's context, when the
        // binding is created.
        Resources resources = source.getContext().getResources();
        target.mDefaultTitle = resources.getString(R.string.MY_ACCOUNT);
    }

    @Override
    public void unbind() {
        BaseMyProfileFragment target = this.target;
        // A second unbind throws before super.unbind could run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabRecycler = null;

        super.unbind();
    }
}
