/*
 * Shows a private copy of nearby apps as cards and tracks one selected index: the selected card is
 * drawn fully opaque and the others at 0.6 alpha. updateList replaces the copy and resets the
 * selection to the first card. updateItemByPosition moves the selection and redraws only the two
 * cards it affects. Install taps on any card go to the single listener, which may be set or
 * cleared at any time.
 */
package com.ralvevex.app2449.recycler.adapter.store.nearby;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.recycler.holder.store.nearby.NearbyAppViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal cards of nearby apps; one card is the selected one (shown raised and opaque) and
 * a tap on a card's install icon is reported.
 */
public class NearbyAppAdapter extends RecyclerView.Adapter<NearbyAppViewHolder> {

    public interface OnInstallClickListener {
        void onInstallClick(App app);
    }

    private static final float UNSELECTED_ALPHA = 0.6f;

    private final List<App> mApps = new ArrayList<>();
    private final ImageDownloader mImageDownloader;
    private OnInstallClickListener mOnInstallClickListener;
    private int mSelectedPosition;

    public NearbyAppAdapter(ImageDownloader imageDownloader) {
        mImageDownloader = imageDownloader;
    }

    public void setOnInstallClickListener(OnInstallClickListener listener) {
        mOnInstallClickListener = listener;
    }

    public void updateList(List<App> apps) {
        mApps.clear();
        mApps.addAll(apps);
        // Resetting to 0 keeps the index inside a new list that is not empty; with an empty list,
        // getSelectedApp returns null because 0 is not below size 0.
        mSelectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Makes the card at this position the selected one.
     */
    public void updateItemByPosition(int position) {
        // Out-of-range positions are ignored, and reselecting the current card skips a needless
        // redraw; e.g. moving from 2 to 5 notifies items 2 and 5 only.
        if (position < 0 || position >= mApps.size() || position == mSelectedPosition) {
            return;
        }
        int previous = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public App getSelectedApp() {
        return mSelectedPosition < mApps.size() ? mApps.get(mSelectedPosition) : null;
    }

    /**
     * Redraws the selected card, e.g. after its app's install state changed.
     */
    public void updateCurrentCard() {
        notifyItemChanged(mSelectedPosition);
    }

    @NonNull
    @Override
    public NearbyAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_nearby_app, parent, false);
        return new NearbyAppViewHolder(view, mImageDownloader);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyAppViewHolder holder, int position) {
        App app = mApps.get(position);
        holder.bind(app);
        boolean selected = position == mSelectedPosition;
        holder.itemView.setAlpha(selected ? 1f : UNSELECTED_ALPHA);
        // The listener field is read when the tap happens, not when the card is bound, so a
        // listener set after binding still gets taps; the captured app is the one bound at this
        // position.
        holder.itemView.findViewById(R.id.install).setOnClickListener(v -> {
            if (mOnInstallClickListener != null) {
                mOnInstallClickListener.onInstallClick(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }
}
