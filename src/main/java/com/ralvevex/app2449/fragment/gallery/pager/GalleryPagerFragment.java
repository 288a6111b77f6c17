/*
 * Arguments carry a copy of the file list and the start index from newInstance to onViewCreated.
 * onViewCreated builds a horizontal, snapping RecyclerView from them and fills it. The adapter
 * reports zoom changes through OnImageZoomListener into mIsZoomed, and the layout manager checks
 * that flag each time it is asked whether it can scroll horizontally. The drawer is off, and the
 * presenter is a plain BasePresenter.
 */
package com.ralvevex.app2449.fragment.gallery.pager;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.recycler.adapter.gallery.GalleryPagerAdapter;
import com.ralvevex.app2449.util.CastHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The album's files one page each, swiped sideways, opened at the tapped file. Swiping stops
 * while an image is zoomed, so that dragging moves the image instead.
 */
public class GalleryPagerFragment extends BaseFragment implements OnDrawerOptionEnabled {

    public static final String TAG = GalleryPagerFragment.class.getSimpleName();

    private static final String ITEMS_EXTRA = "ITEMS_EXTRA";
    private static final String POSITION_EXTRA = "POSITION_EXTRA";

    /**
     * Told when an image's zoom changes.
     */
    public interface OnImageZoomListener {
        void onZoomed(boolean isZoomed);
    }

    private MenuController mMenuController;
    /**
     * Written by the adapter's zoom callback and read by the layout manager. It starts false, so
     * swiping works until an image reports a zoom.
     */
    private boolean mIsZoomed;
    private final BasePresenter mPresenter = new BasePresenter();

    public static GalleryPagerFragment newInstance(List<AlbumFile> items, int position) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and the given
        // List type need not be one.
        args.putSerializable(ITEMS_EXTRA, new ArrayList<>(items));
        args.putInt(POSITION_EXTRA, position);
        GalleryPagerFragment fragment = new GalleryPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken from the host activity here; the adapter built in onViewCreated needs it, and
        // onAttach runs before that in the fragment lifecycle.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_pager, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        List<AlbumFile> items = (List<AlbumFile>) getArguments().getSerializable(ITEMS_EXTRA);
        RecyclerView pager = view.findViewById(R.id.gallery_pager_recycler);
        pager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Returning false while zoomed blocks horizontal scrolling, so the page can't
                // change under a pan of the image.
                return !mIsZoomed && super.canScrollHorizontally();
            }
        });
        // Makes each drag or fling settle on one whole page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(mMenuController, isZoomed -> mIsZoomed = isZoomed);
        pager.setAdapter(adapter);
        adapter.addAll(items);
        // Jumps straight to the tapped file without animation. This comes after addAll, so the
        // adapter already holds that position.
        pager.scrollToPosition(getArguments().getInt(POSITION_EXTRA));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
