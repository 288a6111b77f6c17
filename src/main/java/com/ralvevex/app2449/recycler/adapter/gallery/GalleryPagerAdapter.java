/*
 * Feeds album files to a RecyclerView used as a pager, one file per row. Each holder gets the menu
 * controller and the zoom listener passed to the constructor, so zoom events from any page reach
 * the same listener. addAll swaps in a whole new file list.
 */
package com.ralvevex.app2449.recycler.adapter.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.gallery.pager.GalleryPagerFragment;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.recycler.holder.gallery.GalleryPagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends RecyclerView.Adapter<GalleryPagerViewHolder> {
    private final MenuController mMenuController;
    /**
     * Owned by the adapter and changed only through addAll, so getItemCount and binding always
     * read this list.
     */
    private final List<AlbumFile> mItems = new ArrayList<>();
    private final GalleryPagerFragment.OnImageZoomListener mOnImageZoomListener;

    public GalleryPagerAdapter(MenuController menuController, GalleryPagerFragment.OnImageZoomListener onImageZoomListener) {
        mMenuController = menuController;
        mOnImageZoomListener = onImageZoomListener;
    }

    @Override
    public GalleryPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_pager, parent, false);
        return new GalleryPagerViewHolder(v, mMenuController, mOnImageZoomListener);
    }

    @Override
    public void onBindViewHolder(GalleryPagerViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Clears before adding, so calling this twice with the same files shows them once rather than
     * twice.
     */
    public void addAll(List<AlbumFile> files) {
        mItems.clear();
        mItems.addAll(files);
        notifyDataSetChanged();
    }
}
