/*
 * Shows store search results from a private copy of the app list, one row per app, each built with
 * the image downloader taken from BaseContract. updateList and clearList replace the copy and
 * redraw everything. updateInstallState flips one app's install flag and redraws only its row.
 */
package com.ralvevex.app2449.recycler.adapter.store.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.recycler.holder.store.SearchResultViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps found by the store search, each with an install toggle.
 */
public class SearchResultAppAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {

    private final List<App> mApps = new ArrayList<>();
    private final BaseContract mBaseContract;

    public SearchResultAppAdapter(BaseContract baseContract) {
        mBaseContract = baseContract;
    }

    public void updateList(List<App> apps) {
        mApps.clear();
        mApps.addAll(apps);
        notifyDataSetChanged();
    }

    public void clearList() {
        mApps.clear();
        notifyDataSetChanged();
    }

    /**
     * Undoes the install toggle of this app after a failed request and redraws its row.
     */
    public void updateInstallState(App app) {
        // The flag is flipped on the passed object first. indexOf then finds the row through App's
        // equals, and the row's own object is set to the same value, which covers a row holding an
        // equal but distinct instance. If the app is not in the list, only the passed object
        // changes.
        app.setIsInstalled(!app.isInstalled());
        int position = mApps.indexOf(app);
        if (position >= 0) {
            mApps.get(position).setIsInstalled(app.isInstalled());
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_search_result, parent, false);
        return new SearchResultViewHolder(view, mBaseContract.getImageDownloader());
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        holder.bind(mApps.get(position));
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }
}
