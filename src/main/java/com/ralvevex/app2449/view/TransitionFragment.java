/*
 * A fragment base that keeps the container it was placed in and clears that container when its
 * view is destroyed.
 */
package com.ralvevex.app2449.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.base.fragment.BaseFragment;

public abstract class TransitionFragment extends BaseFragment{
    private ViewGroup mContainer;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes every child of the container, not just this fragment's view, then drops the
        // reference.
        mContainer.removeAllViews();
        mContainer = null;
        super.onDestroyView();
    }
}
